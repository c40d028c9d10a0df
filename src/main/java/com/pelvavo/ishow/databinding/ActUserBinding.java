/*
 * Binds the act_user layout, a ConstraintLayout root exposed as userContainer. inflate builds the
 * tree and passes its root to bind, which rejects null, casts the root and returns a binding that
 * holds it in both fields.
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

public final class ActUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout userContainer;

  private ActUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout userContainer) {
    this.rootView = rootView;
    this.userContainer = userContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // getRoot returns the same view as userContainer.
    return rootView;
  }

  @NonNull
  public static ActUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root; attachment, when
    // requested, happens through addView.
    View root = inflater.inflate(R.layout.act_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActUserBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    ConstraintLayout userContainer = (ConstraintLayout) rootView;

    return new ActUserBinding((ConstraintLayout) rootView, userContainer);
  }
}
