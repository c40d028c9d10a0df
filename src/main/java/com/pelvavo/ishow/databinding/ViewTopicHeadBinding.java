/*
 * Holds typed references to the eight views of the topic header layout, among them a CardView, a
 * TXCloudVideoView and three ImageViews. inflate adds the layout's views straight into the
 * supplied parent and then binds against that parent, so the parent is what getRoot returns. bind
 * looks up each view by id and throws a NullPointerException naming the first id it cannot find. A
 * binding that is returned therefore never holds a null field.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Objects;

public final class ViewTopicHeadBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy. After inflate this is the caller's parent view, not a view
   * created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView cvVideo;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final LinearLayout llClass;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGoDetail;

  @NonNull
  public final TXCloudVideoView videoView;

  private ViewTopicHeadBinding(@NonNull View rootView, @NonNull CardView cvVideo,
      @NonNull ImageView ivBg, @NonNull ImageView ivCover, @NonNull ImageView ivSound,
      @NonNull LinearLayout llClass, @NonNull TextView tvDesc, @NonNull TextView tvGoDetail,
      @NonNull TXCloudVideoView videoView) {
    this.rootView = rootView;
    this.cvVideo = cvVideo;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.ivSound = ivSound;
    this.llClass = llClass;
    this.tvDesc = tvDesc;
    this.tvGoDetail = tvGoDetail;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a non-null parent because the layout is inflated with attachment into it. Its
   * top-level views become the parent's children, so there is no separate root to return.
   */
  @NonNull
  public static ViewTopicHeadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws a NullPointerException with the message parent before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_topic_head, parent);
    // findViewById searches the parent's whole subtree, so ids are resolved among everything
    // already in the parent as well as the views just added.
    return bind(parent);
  }

  /**
   * Accepts any view whose subtree contains all eight ids. The root itself is stored as is, with
   * no type check.
   */
  @NonNull
  public static ViewTopicHeadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so on a break id still holds the one that was not
      // found. Lookups run in this fixed order, so when several views are missing the message
      // names the earliest.
      id = R.id.cv_video;
      CardView cvVideo = rootView.findViewById(id);
      if (cvVideo == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_sound;
      ImageView ivSound = rootView.findViewById(id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.ll_class;
      LinearLayout llClass = rootView.findViewById(id);
      if (llClass == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_go_detail;
      TextView tvGoDetail = rootView.findViewById(id);
      if (tvGoDetail == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.video_view;
      TXCloudVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null.
      return new ViewTopicHeadBinding(rootView, cvVideo, ivBg, ivCover, ivSound, llClass, tvDesc,
          tvGoDetail, videoView);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, a
    // missing cv_video gives a message ending in id/cv_video.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
