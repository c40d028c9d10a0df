/*
 * Binds the item_episode_top_banner layout, exposing three ImageViews, a TextView and a
 * TXCloudVideoView on a ConstraintLayout root. Both inflate overloads end in bind, which checks
 * the five children in order and throws a NullPointerException naming the first absent id. The
 * binding only stores the references; nothing here configures the images or the video view.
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

public final class ItemEpisodeTopBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivExclusive;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final ImageView ivTopImage;

  @NonNull
  public final TextView tvTop;

  /**
   * Held as a TXCloudVideoView reference only; this class neither starts nor releases any playback
   * on it.
   */
  @NonNull
  public final TXCloudVideoView videoView;

  private ItemEpisodeTopBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivExclusive, @NonNull ImageView ivTag, @NonNull ImageView ivTopImage,
      @NonNull TextView tvTop, @NonNull TXCloudVideoView videoView) {
    this.rootView = rootView;
    this.ivExclusive = ivExclusive;
    this.ivTag = ivTag;
    this.ivTopImage = ivTopImage;
    this.tvTop = tvTop;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeTopBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields layout params for the root; the addView
    // below then attaches it, requiring a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_episode_top_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeTopBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = com.xiangxin.ishow.R.id.iv_exclusive;
      ImageView ivExclusive = rootView.findViewById(id);
      if (ivExclusive == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_tag;
      ImageView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_top_image;
      ImageView ivTopImage = rootView.findViewById(id);
      if (ivTopImage == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_top;
      TextView tvTop = rootView.findViewById(id);
      if (tvTop == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.video_view;
      // The assignment casts to TXCloudVideoView, so a view of another class with this id fails
      // with ClassCastException instead of the missing-view path.
      TXCloudVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      return new ItemEpisodeTopBannerBinding((ConstraintLayout) rootView, ivExclusive, ivTag,
          ivTopImage, tvTop, videoView);
    }
    // video_view is checked last, so its name appears in the message only when all four earlier
    // views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
