/*
 * Maps the frag_image layout onto typed fields, one of them a TouchImageView from an external
 * library and one the app's LoadingView. inflate builds the tree and calls bind, which finds five
 * children by id before constructing the binding. Any view not found stops binding with a
 * NullPointerException carrying the resource name of its id.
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
import com.pelvavo.ishow.ui.widget.LoadingView;
import com.ortiz.touchview.TouchImageView;

public final class FragImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clChange;

  @NonNull
  public final ImageView ivBack;

  /**
   * Declared as TouchImageView, so the view at this id in the layout must be that class or a
   * subclass, or the typed findViewById in bind throws ClassCastException.
   */
  @NonNull
  public final TouchImageView ivImage;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView tvChange;

  private FragImageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clChange,
      @NonNull ImageView ivBack, @NonNull TouchImageView ivImage, @NonNull LoadingView loadingView,
      @NonNull TextView tvChange) {
    this.rootView = rootView;
    this.clChange = clChange;
    this.ivBack = ivBack;
    this.ivImage = ivImage;
    this.loadingView = loadingView;
    this.tvChange = tvChange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. bind must run on the inflated root, which a
    // true attach flag in this call would not return.
    View root = inflater.inflate(R.layout.frag_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The labelled block sends every missing view to one shared throw after it, and id always
    // names the lookup that failed.
    missingId: {
      id = com.xiangxin.ishow.R.id.cl_change;
      ConstraintLayout clChange = rootView.findViewById(id);
      if (clChange == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_image;
      TouchImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = rootView.findViewById(id);
      if (tvChange == null) {
        break missingId;
      }

      return new FragImageBinding((ConstraintLayout) rootView, clChange, ivBack, ivImage,
          loadingView, tvChange);
    }
    // Resolves the numeric id to its package, type and entry name, so the message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
