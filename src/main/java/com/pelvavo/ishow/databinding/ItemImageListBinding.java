/*
 * Wraps the item_image_list layout: a constraint-layout root with an inner constraint layout, a
 * zoomable TouchImageView, a LoadingView and a text view. inflate inflates the layout and bind
 * finds each child in order. It builds the holder only when all four are found, and otherwise
 * throws naming the first missing ID.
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
import com.pelvavo.ishow.ui.widget.LoadingView;
import com.ortiz.touchview.TouchImageView;

public final class ItemImageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCheck;

  /**
   * TouchImageView comes from an external zoomable-image library; the lookup result is cast to
   * that type.
   */
  @NonNull
  public final TouchImageView ivItem;

  /**
   * LoadingView is the project's widget type; bind makes it non-null like every other field.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView tvCheck;

  private ItemImageListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clCheck,
      @NonNull TouchImageView ivItem, @NonNull LoadingView loadingView,
      @NonNull TextView tvCheck) {
    this.rootView = rootView;
    this.clCheck = clCheck;
    this.ivItem = ivItem;
    this.loadingView = loadingView;
    this.tvCheck = tvCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the layout root comes back for bind; the optional attach happens separately
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each break leaves id set to the last lookup tried. If cl_check and iv_item exist but
    // loading_view does not, the message names loading_view and tv_check is never looked up.
    missingId: {
      // All four IDs in this method come from com.xiangxin.ishow.R rather than the imported R.
      id = com.xiangxin.ishow.R.id.cl_check;
      ConstraintLayout clCheck = rootView.findViewById(id);
      if (clCheck == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_item;
      TouchImageView ivItem = rootView.findViewById(id);
      if (ivItem == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_check;
      TextView tvCheck = rootView.findViewById(id);
      if (tvCheck == null) {
        break missingId;
      }

      // The root cast runs last and throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ItemImageListBinding((ConstraintLayout) rootView, clCheck, ivItem, loadingView,
          tvCheck);
    }
    // Converts the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
