/*
 * Wraps the act_vip layout, whose FrameLayout root is itself the only exposed view. The inflate
 * overloads build the tree and pass it to bind, which casts the root and gives it to the private
 * constructor twice.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class ActVipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout vipContainer;

  private ActVipBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout vipContainer) {
    this.rootView = rootView;
    this.vipContainer = vipContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVipBinding bind(@NonNull View rootView) {
    // Casting null never throws, so without this check a null root would pass the casts below and
    // be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens: vipContainer is the root, so getRoot and vipContainer return the
    // same object, and a root that is not a FrameLayout fails this cast.
    FrameLayout vipContainer = (FrameLayout) rootView;

    return new ActVipBinding((FrameLayout) rootView, vipContainer);
  }
}
