/*
 * Binds the layout_loading_progress layout: a RelativeLayout root with a message TextView and an
 * ImageView. Inflation delegates to bind, which checks msg_tv and then progress_img. It throws
 * with the resource name of the first one not found.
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
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

/**
 * A view Binding object that describes a single view binding operation.
 */
public final class LayoutLoadingProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root itself, cast in bind, not to a child view.
   */
  @NonNull
  public final RelativeLayout layoutProgress;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final ImageView progressImg;

  private LayoutLoadingProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutProgress, @NonNull TextView msgTv,
      @NonNull ImageView progressImg) {
    this.rootView = rootView;
    this.layoutProgress = layoutProgress;
    this.msgTv = msgTv;
    this.progressImg = progressImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here prevents the inflater from attaching and returning parent. Attachment, if asked
    // for, happens through addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_loading_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken by casting before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException ahead of any missing-view check.
      RelativeLayout layoutProgress = (RelativeLayout) rootView;

      id = R.id.msg_tv;
      TextView msgTv = rootView.findViewById(id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.progress_img;
      ImageView progressImg = rootView.findViewById(id);
      if (progressImg == null) {
        break missingId;
      }

      return new LayoutLoadingProgressBinding((RelativeLayout) rootView, layoutProgress, msgTv,
          progressImg);
    }
    // Reached only through a break, with id holding either msg_tv or progress_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
