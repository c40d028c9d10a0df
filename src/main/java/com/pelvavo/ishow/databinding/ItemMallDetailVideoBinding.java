/*
 * Binds a video item layout that pairs a TXCloudVideoView with a cover image, a play icon, a play
 * container and a play-time label. inflate builds the view tree and delegates to bind, which
 * resolves the five children by id in order and passes them, with the root, to the private
 * constructor. All six references are final, so callers that need a fresh tree must create a new
 * binding rather than reuse this one.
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
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class ItemMallDetailVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A container found inside the root; it is distinct from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clPlay;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final TXCloudVideoView videoView;

  private ItemMallDetailVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPlay, @NonNull ImageView ivPlay, @NonNull ImageView ivVideoCover,
      @NonNull TextView tvPlayTime, @NonNull TXCloudVideoView videoView) {
    this.rootView = rootView;
    this.clPlay = clPlay;
    this.ivPlay = ivPlay;
    this.ivVideoCover = ivVideoCover;
    this.tvPlayTime = tvPlayTime;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMallDetailVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: with no parent there are no layout params from a container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMallDetailVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent would fail at addView, so the two arguments must
    // agree.
    View root = inflater.inflate(R.layout.item_mall_detail_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMallDetailVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup overwrites id before searching, so on break it holds the id that was not found.
    // If cl_play is present but iv_play is missing, the message names iv_play and the later views
    // are never searched.
    missingId: {
      id = com.xiangxin.ishow.R.id.cl_play;
      ConstraintLayout clPlay = rootView.findViewById(id);
      if (clPlay == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_video_cover;
      ImageView ivVideoCover = rootView.findViewById(id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_play_time;
      TextView tvPlayTime = rootView.findViewById(id);
      if (tvPlayTime == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.video_view;
      // findViewById returns the view cast to the declared local type, so a view with this id but
      // of another class throws ClassCastException instead of breaking.
      TXCloudVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new ItemMallDetailVideoBinding((ConstraintLayout) rootView, clPlay, ivPlay,
          ivVideoCover, tvPlayTime, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
