/*
 * Binds the act_play layout, a FrameLayout root that is also exposed as playContainer; inflate
 * builds the tree and bind wraps it without any lookup by id.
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

public final class ActPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout playContainer;

  private ActPlayBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout playContainer) {
    this.rootView = rootView;
    this.playContainer = playContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when attachment is off, so that the root's layout params are
    // generated for that parent's type.
    View root = inflater.inflate(R.layout.act_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPlayBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // playContainer and rootView end up as the same FrameLayout, so changes made through either
    // affect one view.
    FrameLayout playContainer = (FrameLayout) rootView;

    return new ActPlayBinding((FrameLayout) rootView, playContainer);
  }
}
