/*
 * Binds a popup layout with a ConstraintLayout root holding two ImageViews and two TextViews,
 * named as certified and not certified pairs. inflate builds a standalone root and attaches it to
 * the parent only when asked. bind checks the four child ids before casting the root. getRoot
 * returns the root typed as ConstraintLayout.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class WidgetCrewPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCertified;

  @NonNull
  public final ImageView ivNotCertified;

  @NonNull
  public final TextView tvCertified;

  @NonNull
  public final TextView tvNotCertified;

  private WidgetCrewPopupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCertified,
      @NonNull ImageView ivNotCertified, @NonNull TextView tvCertified,
      @NonNull TextView tvNotCertified) {
    this.rootView = rootView;
    this.ivCertified = ivCertified;
    this.ivNotCertified = ivNotCertified;
    this.tvCertified = tvCertified;
    this.tvNotCertified = tvNotCertified;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is created detached and without LayoutParams
   * derived from a parent.
   */
  @NonNull
  public static WidgetCrewPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCrewPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the new root, not the parent. A non-null
    // parent still supplies LayoutParams for it.
    View root = inflater.inflate(R.layout.widget_crew_popup, parent, false);
    // Attaching is manual. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCrewPopupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Child lookups come first, in the order iv_certified, iv_not_certified, tv_certified,
      // tv_not_certified, and the first missing one is reported.
      id = com.xiangxin.ishow.R.id.iv_certified;
      ImageView ivCertified = rootView.findViewById(id);
      if (ivCertified == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_not_certified;
      ImageView ivNotCertified = rootView.findViewById(id);
      if (ivNotCertified == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_certified;
      TextView tvCertified = rootView.findViewById(id);
      if (tvCertified == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_not_certified;
      TextView tvNotCertified = rootView.findViewById(id);
      if (tvNotCertified == null) {
        break missingId;
      }

      // The root is cast only here, after all four children were found. A root that is not a
      // ConstraintLayout therefore passes the id checks and then throws ClassCastException.
      return new WidgetCrewPopupBinding((ConstraintLayout) rootView, ivCertified, ivNotCertified,
          tvCertified, tvNotCertified);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
