/*
 * Binds the act_mall_detail layout, whose only bound view is its ConstraintLayout root. inflate
 * creates the view tree and bind wraps it, so getRoot and mallDetailContainer return the same
 * view.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class ActMallDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mallDetailContainer;

  private ActMallDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mallDetailContainer) {
    this.rootView = rootView;
    this.mallDetailContainer = mallDetailContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMallDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMallDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps root pointing at the inflated view;
    // letting the inflater attach it would return the parent instead.
    View root = inflater.inflate(R.layout.act_mall_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMallDetailBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup by id is needed because the container is the root; a root of another type throws
    // ClassCastException.
    ConstraintLayout mallDetailContainer = (ConstraintLayout) rootView;

    return new ActMallDetailBinding((ConstraintLayout) rootView, mallDetailContainer);
  }
}
