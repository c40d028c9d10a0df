/*
 * Binds the layout_default_bubble_view layout, whose root is a TCWordBubbleView with no child
 * lookups. bind checks the root for null, casts it, and stores it twice: once as the root and once
 * as SingleTouchView.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;
import com.pelvavo.ishow.ui.shot.subtitle.bubble.ui.bubble.TCWordBubbleView;

/**
 * A view Binding object that describes a single view binding operation.
 */
public final class LayoutDefaultBubbleViewBinding implements ViewBinding {
  @NonNull
  private final TCWordBubbleView rootView;

  /**
   * Same instance as rootView, obtained by casting the root rather than searching for a child.
   */
  @NonNull
  public final TCWordBubbleView SingleTouchView;

  private LayoutDefaultBubbleViewBinding(@NonNull TCWordBubbleView rootView,
      @NonNull TCWordBubbleView SingleTouchView) {
    this.rootView = rootView;
    this.SingleTouchView = SingleTouchView;
  }

  @Override
  @NonNull
  public TCWordBubbleView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDefaultBubbleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDefaultBubbleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the optional addView afterwards keeps the returned view equal
    // to the TCWordBubbleView root.
    View root = inflater.inflate(R.layout.layout_default_bubble_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDefaultBubbleViewBinding bind(@NonNull View rootView) {
    // An explicit check turns a null root into a NullPointerException with the message rootView
    // before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TCWordBubbleView SingleTouchView = (TCWordBubbleView) rootView;

    return new LayoutDefaultBubbleViewBinding((TCWordBubbleView) rootView, SingleTouchView);
  }
}
