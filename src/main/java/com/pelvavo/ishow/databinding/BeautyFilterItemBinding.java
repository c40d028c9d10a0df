/*
 * Wraps the beauty_filter_item layout: a ConstraintLayout root holding a circular icon and a name
 * label. bind looks up the icon first and the name second, so if both are missing the exception
 * names the icon. Any holder it returns has both views non-null.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BeautyFilterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The assignment in bind casts the lookup result to CircleImageView, so a view of another class
   * under iv_filter_icon throws ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final CircleImageView ivFilterIcon;

  @NonNull
  public final TextView tvFilterName;

  private BeautyFilterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivFilterIcon, @NonNull TextView tvFilterName) {
    this.rootView = rootView;
    this.ivFilterIcon = ivFilterIcon;
    this.tvFilterName = tvFilterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeautyFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeautyFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.beauty_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeautyFilterItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The order only affects the error message: iv_filter_icon is checked before tv_filter_name.
    missingId: {
      id = R.id.iv_filter_icon;
      CircleImageView ivFilterIcon = rootView.findViewById(R.id.iv_filter_icon);
      if (ivFilterIcon == null) {
        break missingId;
      }

      id = R.id.tv_filter_name;
      TextView tvFilterName = rootView.findViewById(R.id.tv_filter_name);
      if (tvFilterName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws even when both children were
      // found.
      return new BeautyFilterItemBinding((ConstraintLayout) rootView, ivFilterIcon, tvFilterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
