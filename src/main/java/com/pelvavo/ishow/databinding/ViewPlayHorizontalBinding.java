/*
 * Holds typed references to the views of the view_play_horizontal layout, so callers can reach
 * them without doing their own lookups. inflate adds the layout's views into a given parent and
 * passes that parent to bind. bind searches the parent's subtree for each required ID in turn and
 * passes the results to the private constructor. The first ID not found stops the search and
 * becomes a resource name in a NullPointerException, so a binding object exists only when every
 * view was found. All fields are final and set once.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding, so callers can use getRoot to get the top view of this binding without
 * knowing its concrete class.
 */
public final class ViewPlayHorizontalBinding implements ViewBinding {
  /**
   * The view that bind was given. After inflate this is the caller's own parent, not a view built
   * from the layout, so it may also contain views outside this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnLike;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final ConstraintLayout clLike;

  @NonNull
  public final ConstraintLayout clMore;

  @NonNull
  public final ConstraintLayout clPlay;

  /**
   * Declared as CircleImageView, so bind casts its findViewById result to that type. A different
   * view class under the same ID throws ClassCastException instead of being reported as missing.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivDeleted;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivFollowAdd;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llDeleted;

  @NonNull
  public final RelativeLayout rlFollow;

  @NonNull
  public final SeekBar sbVideo;

  /**
   * Typed as plain View, so any view class under this ID is accepted.
   */
  @NonNull
  public final View shade1;

  @NonNull
  public final View shade2;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNotWifi;

  /**
   * As with the avatar, the lookup fails with a cast error if the layout puts another view class
   * under this ID.
   */
  @NonNull
  public final TXCloudVideoView videoView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. The constructor itself does no checks.
   */
  private ViewPlayHorizontalBinding(@NonNull View rootView, @NonNull ImageView btnLike,
      @NonNull ImageView btnMore, @NonNull ConstraintLayout clLike,
      @NonNull ConstraintLayout clMore, @NonNull ConstraintLayout clPlay,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivBack, @NonNull ImageView ivCover,
      @NonNull ImageView ivDeleted, @NonNull ImageView ivFollow, @NonNull ImageView ivFollowAdd,
      @NonNull ImageView ivLoading, @NonNull ImageView ivPlay, @NonNull LinearLayout llDeleted,
      @NonNull RelativeLayout rlFollow, @NonNull SeekBar sbVideo, @NonNull View shade1,
      @NonNull View shade2, @NonNull TextView tvCurrentTime, @NonNull TextView tvDivider,
      @NonNull TextView tvDuration, @NonNull TextView tvLike, @NonNull TextView tvMore,
      @NonNull TextView tvNotWifi, @NonNull TXCloudVideoView videoView) {
    this.rootView = rootView;
    this.btnLike = btnLike;
    this.btnMore = btnMore;
    this.clLike = clLike;
    this.clMore = clMore;
    this.clPlay = clPlay;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.ivDeleted = ivDeleted;
    this.ivFollow = ivFollow;
    this.ivFollowAdd = ivFollowAdd;
    this.ivLoading = ivLoading;
    this.ivPlay = ivPlay;
    this.llDeleted = llDeleted;
    this.rlFollow = rlFollow;
    this.sbVideo = sbVideo;
    this.shade1 = shade1;
    this.shade2 = shade2;
    this.tvCurrentTime = tvCurrentTime;
    this.tvDivider = tvDivider;
    this.tvDuration = tvDuration;
    this.tvLike = tvLike;
    this.tvMore = tvMore;
    this.tvNotWifi = tvNotWifi;
    this.videoView = videoView;
  }

  /**
   * Returns the same view that bind received, so callers of inflate get back the parent they
   * passed in.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this explicit check fails fast with
    // the message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the layout's views directly to
    // parent, so they become children of parent and the returned view is not kept.
    inflater.inflate(R.layout.view_play_horizontal, parent);
    // Binding the parent rather than a separate inflated root means the lookups in bind search all
    // of parent's descendants, including views that were already there.
    return bind(parent);
  }

  @NonNull
  public static ViewPlayHorizontalBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is reported below.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call. id is assigned
    // before every findViewById, so after a break it still holds the ID that returned null.
    // Lookups follow field order, so if both btn_like and btn_more are absent, only btn_like is
    // reported.
    missingId: {
      id = com.xiangxin.ishow.R.id.btn_like;
      ImageView btnLike = rootView.findViewById(id);
      if (btnLike == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.btn_more;
      ImageView btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.cl_like;
      ConstraintLayout clLike = rootView.findViewById(id);
      if (clLike == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.cl_more;
      ConstraintLayout clMore = rootView.findViewById(id);
      if (clMore == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.cl_play;
      ConstraintLayout clPlay = rootView.findViewById(id);
      if (clPlay == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_deleted;
      ImageView ivDeleted = rootView.findViewById(id);
      if (ivDeleted == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_follow;
      ImageView ivFollow = rootView.findViewById(id);
      if (ivFollow == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_follow_add;
      ImageView ivFollowAdd = rootView.findViewById(id);
      if (ivFollowAdd == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_loading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.ll_deleted;
      LinearLayout llDeleted = rootView.findViewById(id);
      if (llDeleted == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.rl_follow;
      RelativeLayout rlFollow = rootView.findViewById(id);
      if (rlFollow == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.sb_video;
      SeekBar sbVideo = rootView.findViewById(id);
      if (sbVideo == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.shade_1;
      View shade1 = rootView.findViewById(id);
      if (shade1 == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.shade_2;
      View shade2 = rootView.findViewById(id);
      if (shade2 == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_current_time;
      TextView tvCurrentTime = rootView.findViewById(id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_divider;
      TextView tvDivider = rootView.findViewById(id);
      if (tvDivider == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_like;
      TextView tvLike = rootView.findViewById(id);
      if (tvLike == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_not_wifi;
      TextView tvNotWifi = rootView.findViewById(id);
      if (tvNotWifi == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.video_view;
      TXCloudVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeeded.
      return new ViewPlayHorizontalBinding(rootView, btnLike, btnMore, clLike, clMore, clPlay,
          ivAvatar, ivBack, ivCover, ivDeleted, ivFollow, ivFollowAdd, ivLoading, ivPlay, llDeleted,
          rlFollow, sbVideo, shade1, shade2, tvCurrentTime, tvDivider, tvDuration, tvLike, tvMore,
          tvNotWifi, videoView);
    }
    // getResourceName gives the full package:type/entry form of the ID for the message. If id is
    // not a known resource, it throws Resources.NotFoundException instead of the
    // NullPointerException below. This local variable shares its name with the label, which Java
    // allows because labels live in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
