/*
 * Binds the view_play_interact_options_item layout, whose root must be a ConstraintLayout holding
 * an image, a text view and a RelativeLayout, each found by ID. Unlike the parent-based bindings,
 * inflate creates a fresh root and only optionally adds it to a parent. bind looks up each child
 * in turn and throws with the name of the first missing ID.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class ViewPlayInteractOptionsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvInteractOption;

  @NonNull
  public final RelativeLayout viewBg;

  private ViewPlayInteractOptionsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg, @NonNull TextView tvInteractOption, @NonNull RelativeLayout viewBg) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvInteractOption = tvInteractOption;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayInteractOptionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached item with no parent, so no parent is available to generate layout params
    // for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayInteractOptionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, while a non-null parent still
    // supplies layout params built from the root's XML attributes. Attaching is then done by
    // addView only when asked. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_play_interact_options_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayInteractOptionsItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = com.xiangxin.ishow.R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_interact_option;
      TextView tvInteractOption = rootView.findViewById(id);
      if (tvInteractOption == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.view_bg;
      RelativeLayout viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other class throws
      // ClassCastException here, after all three children were already found.
      return new ViewPlayInteractOptionsItemBinding((ConstraintLayout) rootView, ivBg,
          tvInteractOption, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
