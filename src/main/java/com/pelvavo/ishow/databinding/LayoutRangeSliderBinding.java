/*
 * Binds the layout_range_slider layout, a LinearLayout containing two ImageViews and a plain
 * middle View. bind resolves them in the order end, start, middle and stops at the first absent
 * one, throwing with its resource name. Otherwise it returns a binding holding all three.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

/**
 * A view Binding object that describes a single view binding operation.
 */
public final class LayoutRangeSliderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEndView;

  @NonNull
  public final ImageView ivStartView;

  /**
   * Declared as a plain View, so any view type with the middle_view id is accepted.
   */
  @NonNull
  public final View middleView;

  private LayoutRangeSliderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEndView,
      @NonNull ImageView ivStartView, @NonNull View middleView) {
    this.rootView = rootView;
    this.ivEndView = ivEndView;
    this.ivStartView = ivStartView;
    this.middleView = middleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRangeSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRangeSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout parameters derived from parent, while
    // still returning the layout root to bind.
    View root = inflater.inflate(R.layout.layout_range_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRangeSliderBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so on a break the error path knows which view was not
    // found. For example, a missing iv_start_view yields a message with that resource name after
    // iv_end_view succeeds.
    missingId: {
      id = R.id.iv_end_view;
      ImageView ivEndView = rootView.findViewById(id);
      if (ivEndView == null) {
        break missingId;
      }

      id = R.id.iv_start_view;
      ImageView ivStartView = rootView.findViewById(id);
      if (ivStartView == null) {
        break missingId;
      }

      id = R.id.middle_view;
      View middleView = rootView.findViewById(id);
      if (middleView == null) {
        break missingId;
      }

      return new LayoutRangeSliderBinding((LinearLayout) rootView, ivEndView, ivStartView,
          middleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
