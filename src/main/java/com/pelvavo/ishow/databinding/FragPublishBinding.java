/*
 * Binds the publish screen's layout, which has back and publish buttons, a cover area, a
 * description card with its text field and length counter, an export row, and a loading view. Both
 * inflate overloads funnel into bind. bind looks up thirteen child views in declaration order,
 * stops at the first missing one, and names it in a NullPointerException. The finished object
 * keeps final references, so callers can read the description field and update its length counter,
 * cover or loading state without repeated lookups.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;
import com.pelvavo.ishow.ui.widget.LoadingView;

public final class FragPublishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so bind accepts any view class under the baseline id.
   */
  @NonNull
  public final View baseline;

  @NonNull
  public final ImageView btnBack;

  /**
   * The publish control is a RelativeLayout, not a Button, so the layout must declare that class
   * under btn_publish or the assignment in bind throws.
   */
  @NonNull
  public final RelativeLayout btnPublish;

  /**
   * Three nested ConstraintLayouts besides the root. Each is matched by its own id, not by type.
   */
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clCover;

  @NonNull
  public final ConstraintLayout clMiddle;

  @NonNull
  public final CardView cvDesc;

  /**
   * An EditText, so callers can both read and change the text of this field.
   */
  @NonNull
  public final EditText etDesc;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout layoutExport;

  /**
   * Typed as the app's own LoadingView, so the layout must declare that class under loading_view.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView tvDescLength;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind with all thirteen children non-null.
   */
  private FragPublishBinding(@NonNull ConstraintLayout rootView, @NonNull View baseline,
      @NonNull ImageView btnBack, @NonNull RelativeLayout btnPublish,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clCover,
      @NonNull ConstraintLayout clMiddle, @NonNull CardView cvDesc, @NonNull EditText etDesc,
      @NonNull ImageView ivCover, @NonNull LinearLayout layoutExport,
      @NonNull LoadingView loadingView, @NonNull TextView tvDescLength,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.baseline = baseline;
    this.btnBack = btnBack;
    this.btnPublish = btnPublish;
    this.clBottom = clBottom;
    this.clCover = clCover;
    this.clMiddle = clMiddle;
    this.cvDesc = cvDesc;
    this.etDesc = etDesc;
    this.ivCover = ivCover;
    this.layoutExport = layoutExport;
    this.loadingView = loadingView;
    this.tvDescLength = tvDescLength;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is left detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root. When attachToParent is
    // true, the addView below attaches that root, and a null parent then throws.
    View root = inflater.inflate(R.layout.frag_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPublishBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // id is assigned before each lookup, so the break carries the failing view's id to the shared
    // exit. With btn_back missing, for example, the message names btn_back and none of the other
    // lookups after it runs.
    missingId: {
      id = com.xiangxin.ishow.R.id.baseline;
      // findViewById infers View as its return type here, so this assignment involves no cast and
      // only a null result fails.
      View baseline = rootView.findViewById(com.xiangxin.ishow.R.id.baseline);
      if (baseline == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.btn_back;
      ImageView btnBack = rootView.findViewById(com.xiangxin.ishow.R.id.btn_back);
      if (btnBack == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.btn_publish;
      RelativeLayout btnPublish = rootView.findViewById(com.xiangxin.ishow.R.id.btn_publish);
      if (btnPublish == null) {
        break missingId;
      }

      // The container and card ids come from com.pelvavo.ishow.R, the rest from
      // com.xiangxin.ishow.R. Each must match the id in the inflated layout, or bind throws.
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = rootView.findViewById(R.id.cl_bottom);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_cover;
      ConstraintLayout clCover = rootView.findViewById(R.id.cl_cover);
      if (clCover == null) {
        break missingId;
      }

      id = R.id.cl_middle;
      ConstraintLayout clMiddle = rootView.findViewById(R.id.cl_middle);
      if (clMiddle == null) {
        break missingId;
      }

      id = R.id.cv_desc;
      CardView cvDesc = rootView.findViewById(R.id.cv_desc);
      if (cvDesc == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.et_desc;
      EditText etDesc = rootView.findViewById(com.xiangxin.ishow.R.id.et_desc);
      if (etDesc == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(com.xiangxin.ishow.R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.layout_export;
      LinearLayout layoutExport = rootView.findViewById(com.xiangxin.ishow.R.id.layout_export);
      if (layoutExport == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(com.xiangxin.ishow.R.id.loading_view);
      if (loadingView == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_desc_length;
      TextView tvDescLength = rootView.findViewById(com.xiangxin.ishow.R.id.tv_desc_length);
      if (tvDescLength == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(com.xiangxin.ishow.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Three ConstraintLayout arguments and two TextView arguments sit side by side. Swapping two
      // of the same type still compiles but binds the wrong view, so this order must match the
      // constructor's parameters exactly.
      return new FragPublishBinding((ConstraintLayout) rootView, baseline, btnBack, btnPublish,
          clBottom, clCover, clMiddle, cvDesc, etDesc, ivCover, layoutExport, loadingView,
          tvDescLength, tvTitle);
    }
    // Reached only through a break, with id set to the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
