/*
 * Wraps the item_feeds_video layout: a constraint-layout root, an inner constraint layout, two
 * image views and two text views. inflate inflates the layout and bind resolves the five children
 * in declaration order. Construction happens only when all are found; otherwise the first missing
 * ID is reported in a NullPointerException.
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

public final class ItemFeedsVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID, not taken from the root; findViewById also checks the root itself, so it can
   * equal rootView only if the root carries this ID.
   */
  @NonNull
  public final ConstraintLayout clFeedsVideo;

  @NonNull
  public final ImageView ivFeedsVideoCover;

  @NonNull
  public final ImageView ivNewTag;

  @NonNull
  public final TextView tvFeedsVideoTitle;

  @NonNull
  public final TextView tvVideoTime;

  private ItemFeedsVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFeedsVideo, @NonNull ImageView ivFeedsVideoCover,
      @NonNull ImageView ivNewTag, @NonNull TextView tvFeedsVideoTitle,
      @NonNull TextView tvVideoTime) {
    this.rootView = rootView;
    this.clFeedsVideo = clFeedsVideo;
    this.ivFeedsVideoCover = ivFeedsVideoCover;
    this.ivNewTag = ivNewTag;
    this.tvFeedsVideoTitle = tvFeedsVideoTitle;
    this.tvVideoTime = tvVideoTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedsVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the layout root; passing a parent still applies its
    // layout params.
    View root = inflater.inflate(R.layout.item_feeds_video, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedsVideoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run in a fixed order. With cover and title both missing, the break comes at the
    // cover step, so only iv_feeds_video_cover is reported.
    missingId: {
      id = R.id.cl_feeds_video;
      ConstraintLayout clFeedsVideo = rootView.findViewById(id);
      if (clFeedsVideo == null) {
        break missingId;
      }

      id = R.id.iv_feeds_video_cover;
      ImageView ivFeedsVideoCover = rootView.findViewById(id);
      if (ivFeedsVideoCover == null) {
        break missingId;
      }

      // Its lookup is checked like the others; none of the five children is optional.
      id = R.id.iv_new_tag;
      ImageView ivNewTag = rootView.findViewById(id);
      if (ivNewTag == null) {
        break missingId;
      }

      id = R.id.tv_feeds_video_title;
      TextView tvFeedsVideoTitle = rootView.findViewById(id);
      if (tvFeedsVideoTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_time;
      TextView tvVideoTime = rootView.findViewById(id);
      if (tvVideoTime == null) {
        break missingId;
      }

      // The only exit that returns; every path through a break ends at the throw instead.
      return new ItemFeedsVideoBinding((ConstraintLayout) rootView, clFeedsVideo, ivFeedsVideoCover,
          ivNewTag, tvFeedsVideoTitle, tvVideoTime);
    }
    // id still holds the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
