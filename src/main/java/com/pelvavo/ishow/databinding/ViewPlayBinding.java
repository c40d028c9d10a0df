/*
 * Binds the play-screen layout view_play to typed fields, so callers reach its views without
 * repeated findViewById calls. An instance comes either from inflate, which inflates the layout
 * into a given parent and then binds that parent, or from bind, which looks up every required ID
 * under an existing view tree. bind checks each ID in turn. It either passes all the found views
 * to the private constructor or throws at the first missing one, so an instance exists only with
 * every field set. getRoot hands back whatever view bind searched.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;
import com.pelvavo.ishow.ui.play.clothes.ClothesPanel;
import com.pelvavo.ishow.ui.play.merchandise.MerchandiseView;
import com.pelvavo.ishow.ui.play.widget.InteractOptionView;
import com.pelvavo.ishow.ui.play.widget.PlaySeekBar;
import com.pelvavo.ishow.ui.play.widget.SeekBarContainerView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

import master.flame.danmaku.ui.widget.DanmakuView;

public final class ViewPlayBinding implements ViewBinding {
  /**
   * The view that bind searched. When the binding comes from inflate, this is the caller's parent,
   * not a newly created child.
   */
  @NonNull
  private final View rootView;

  /**
   * Every public field is final and set once in the constructor. A view swapped into the hierarchy
   * later is not picked up here; calling bind again on the tree builds a new instance that sees
   * it.
   */
  @NonNull
  public final CardView btnAdDetail;

  @NonNull
  public final ImageView btnComment;

  @NonNull
  public final ImageView btnLike;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ConstraintLayout clAd;

  @NonNull
  public final ConstraintLayout clAdFullscreen;

  @NonNull
  public final ConstraintLayout clDanmaku;

  @NonNull
  public final ConstraintLayout clFullscreen;

  @NonNull
  public final ConstraintLayout clInteractReplay;

  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final ConstraintLayout clReview;

  @NonNull
  public final ConstraintLayout clRight;

  /**
   * Typed as SeekBarContainerView rather than ConstraintLayout. The lookup in bind therefore fails
   * with a ClassCastException if the view under cl_seek_bar is of another class.
   */
  @NonNull
  public final SeekBarContainerView clSeekBar;

  @NonNull
  public final ClothesPanel clothesPanelLeft;

  @NonNull
  public final ClothesPanel clothesPanelRight;

  @NonNull
  public final DanmakuView danmakuView;

  /**
   * A Guideline draws nothing and only gives constrained siblings a line to attach to, so changing
   * its layout params moves the views constrained to it.
   */
  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final InteractOptionView interactOptionsView;

  @NonNull
  public final ImageView ivAdTag;

  /**
   * CircleImageView extends ImageView, so this field can be passed anywhere an ImageView is
   * accepted.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivClothes;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivDanmaku;

  @NonNull
  public final ImageView ivDeleted;

  @NonNull
  public final ImageView ivEpisode;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivFollowAdd;

  @NonNull
  public final ImageView ivInteract;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivReviewDelete;

  @NonNull
  public final ImageView ivReviewStatus;

  @NonNull
  public final LinearLayout llDeleted;

  @NonNull
  public final MerchandiseView merchandiseView;

  @NonNull
  public final RelativeLayout rlFollow;

  @NonNull
  public final PlaySeekBar sbVideo;

  @NonNull
  public final TextView tvClothes;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDanmaku;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNotWifi;

  @NonNull
  public final TextView tvProgressTime;

  @NonNull
  public final TextView tvReviewStatus;

  @NonNull
  public final TXCloudVideoView videoView;

  /**
   * Plain View fields accept any view class under their ID, so their lookups can fail only because
   * the view is absent.
   */
  @NonNull
  public final View viewShadeBottom;

  @NonNull
  public final View viewShadeTop;

  private ViewPlayBinding(@NonNull View rootView, @NonNull CardView btnAdDetail,
      @NonNull ImageView btnComment, @NonNull ImageView btnLike, @NonNull ImageView btnMore,
      @NonNull ImageView btnPlay, @NonNull ConstraintLayout clAd,
      @NonNull ConstraintLayout clAdFullscreen, @NonNull ConstraintLayout clDanmaku,
      @NonNull ConstraintLayout clFullscreen, @NonNull ConstraintLayout clInteractReplay,
      @NonNull ConstraintLayout clLeft, @NonNull ConstraintLayout clReview,
      @NonNull ConstraintLayout clRight, @NonNull SeekBarContainerView clSeekBar,
      @NonNull ClothesPanel clothesPanelLeft, @NonNull ClothesPanel clothesPanelRight,
      @NonNull DanmakuView danmakuView, @NonNull Guideline guidelineRight,
      @NonNull InteractOptionView interactOptionsView, @NonNull ImageView ivAdTag,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivClothes, @NonNull ImageView ivCover,
      @NonNull ImageView ivDanmaku, @NonNull ImageView ivDeleted, @NonNull ImageView ivEpisode,
      @NonNull ImageView ivFollow, @NonNull ImageView ivFollowAdd, @NonNull ImageView ivInteract,
      @NonNull ImageView ivLoading, @NonNull ImageView ivReviewDelete,
      @NonNull ImageView ivReviewStatus, @NonNull LinearLayout llDeleted,
      @NonNull MerchandiseView merchandiseView, @NonNull RelativeLayout rlFollow,
      @NonNull PlaySeekBar sbVideo, @NonNull TextView tvClothes, @NonNull TextView tvComment,
      @NonNull TextView tvDanmaku, @NonNull TextView tvDesc, @NonNull TextView tvLike,
      @NonNull TextView tvMore, @NonNull TextView tvNickname, @NonNull TextView tvNotWifi,
      @NonNull TextView tvProgressTime, @NonNull TextView tvReviewStatus,
      @NonNull TXCloudVideoView videoView, @NonNull View viewShadeBottom,
      @NonNull View viewShadeTop) {
    // Plain field copies with no checks. The @NonNull annotations on the parameters are not
    // enforced at runtime.
    this.rootView = rootView;
    this.btnAdDetail = btnAdDetail;
    this.btnComment = btnComment;
    this.btnLike = btnLike;
    this.btnMore = btnMore;
    this.btnPlay = btnPlay;
    this.clAd = clAd;
    this.clAdFullscreen = clAdFullscreen;
    this.clDanmaku = clDanmaku;
    this.clFullscreen = clFullscreen;
    this.clInteractReplay = clInteractReplay;
    this.clLeft = clLeft;
    this.clReview = clReview;
    this.clRight = clRight;
    this.clSeekBar = clSeekBar;
    this.clothesPanelLeft = clothesPanelLeft;
    this.clothesPanelRight = clothesPanelRight;
    this.danmakuView = danmakuView;
    this.guidelineRight = guidelineRight;
    this.interactOptionsView = interactOptionsView;
    this.ivAdTag = ivAdTag;
    this.ivAvatar = ivAvatar;
    this.ivClothes = ivClothes;
    this.ivCover = ivCover;
    this.ivDanmaku = ivDanmaku;
    this.ivDeleted = ivDeleted;
    this.ivEpisode = ivEpisode;
    this.ivFollow = ivFollow;
    this.ivFollowAdd = ivFollowAdd;
    this.ivInteract = ivInteract;
    this.ivLoading = ivLoading;
    this.ivReviewDelete = ivReviewDelete;
    this.ivReviewStatus = ivReviewStatus;
    this.llDeleted = llDeleted;
    this.merchandiseView = merchandiseView;
    this.rlFollow = rlFollow;
    this.sbVideo = sbVideo;
    this.tvClothes = tvClothes;
    this.tvComment = tvComment;
    this.tvDanmaku = tvDanmaku;
    this.tvDesc = tvDesc;
    this.tvLike = tvLike;
    this.tvMore = tvMore;
    this.tvNickname = tvNickname;
    this.tvNotWifi = tvNotWifi;
    this.tvProgressTime = tvProgressTime;
    this.tvReviewStatus = tvReviewStatus;
    this.videoView = videoView;
    this.viewShadeBottom = viewShadeBottom;
    this.viewShadeTop = viewShadeTop;
  }

  /**
   * Returns the same view on every call. For an instance from inflate, that view is the parent
   * given to inflate.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is mandatory because the layout is attached to it and the binding is then read from
   * it.
   */
  @NonNull
  public static ViewPlayBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent", before any inflation
    // happens.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, the two-argument LayoutInflater.inflate attaches the inflated views to
    // parent and returns parent. The return value is dropped here and parent itself is bound next.
    inflater.inflate(R.layout.view_play, parent);
    // The search covers the whole parent, including any children it held before this call.
    return bind(parent);
  }

  /**
   * Accepts any view, whether inflated here or elsewhere, and runs findViewById on its subtree for
   * each of the IDs below. The instance returned stores rootView as its root.
   */
  @NonNull
  public static ViewPlayBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this labeled block. That skips the return and lands on the
    // throw, with id still holding the ID that was not found.
    missingId: {
      id = R.id.btn_ad_detail;
      // findViewById is generic, so the cast to CardView happens at this assignment. A view with
      // this ID but another class raises ClassCastException here instead of reaching the
      // missing-view message.
      CardView btnAdDetail = rootView.findViewById(id);
      if (btnAdDetail == null) {
        break missingId;
      }

      id = R.id.btn_comment;
      ImageView btnComment = rootView.findViewById(id);
      if (btnComment == null) {
        break missingId;
      }

      // Checks run in this fixed order and stop at the first miss. If both btn_like and tv_desc
      // were absent, only btn_like would be named, because its lookup comes earlier.
      id = R.id.btn_like;
      ImageView btnLike = rootView.findViewById(id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageView btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageView btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.cl_ad;
      ConstraintLayout clAd = rootView.findViewById(id);
      if (clAd == null) {
        break missingId;
      }

      id = R.id.cl_ad_fullscreen;
      ConstraintLayout clAdFullscreen = rootView.findViewById(id);
      if (clAdFullscreen == null) {
        break missingId;
      }

      id = R.id.cl_danmaku;
      ConstraintLayout clDanmaku = rootView.findViewById(id);
      if (clDanmaku == null) {
        break missingId;
      }

      id = R.id.cl_fullscreen;
      ConstraintLayout clFullscreen = rootView.findViewById(id);
      if (clFullscreen == null) {
        break missingId;
      }

      id = R.id.cl_interact_replay;
      ConstraintLayout clInteractReplay = rootView.findViewById(id);
      if (clInteractReplay == null) {
        break missingId;
      }

      id = R.id.cl_left;
      ConstraintLayout clLeft = rootView.findViewById(id);
      if (clLeft == null) {
        break missingId;
      }

      id = R.id.cl_review;
      ConstraintLayout clReview = rootView.findViewById(id);
      if (clReview == null) {
        break missingId;
      }

      id = R.id.cl_right;
      ConstraintLayout clRight = rootView.findViewById(id);
      if (clRight == null) {
        break missingId;
      }

      id = R.id.cl_seek_bar;
      SeekBarContainerView clSeekBar = rootView.findViewById(id);
      if (clSeekBar == null) {
        break missingId;
      }

      id = R.id.clothes_panel_left;
      ClothesPanel clothesPanelLeft = rootView.findViewById(id);
      if (clothesPanelLeft == null) {
        break missingId;
      }

      id = R.id.clothes_panel_right;
      ClothesPanel clothesPanelRight = rootView.findViewById(id);
      if (clothesPanelRight == null) {
        break missingId;
      }

      // DanmakuView and the other library or custom view types further down follow the same rule:
      // the view under the ID must be that class or a subclass of it.
      id = R.id.danmaku_view;
      DanmakuView danmakuView = rootView.findViewById(id);
      if (danmakuView == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = rootView.findViewById(id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.interact_options_view;
      InteractOptionView interactOptionsView = rootView.findViewById(id);
      if (interactOptionsView == null) {
        break missingId;
      }

      id = R.id.iv_ad_tag;
      ImageView ivAdTag = rootView.findViewById(id);
      if (ivAdTag == null) {
        break missingId;
      }

      // A plain ImageView under iv_avatar would fail the cast to CircleImageView. The reverse
      // works: a CircleImageView under an ID bound to an ImageView field is accepted.
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_clothes;
      ImageView ivClothes = rootView.findViewById(id);
      if (ivClothes == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_danmaku;
      ImageView ivDanmaku = rootView.findViewById(id);
      if (ivDanmaku == null) {
        break missingId;
      }

      id = R.id.iv_deleted;
      ImageView ivDeleted = rootView.findViewById(id);
      if (ivDeleted == null) {
        break missingId;
      }

      id = R.id.iv_episode;
      ImageView ivEpisode = rootView.findViewById(id);
      if (ivEpisode == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      ImageView ivFollow = rootView.findViewById(id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.iv_follow_add;
      ImageView ivFollowAdd = rootView.findViewById(id);
      if (ivFollowAdd == null) {
        break missingId;
      }

      id = R.id.iv_interact;
      ImageView ivInteract = rootView.findViewById(id);
      if (ivInteract == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_review_delete;
      ImageView ivReviewDelete = rootView.findViewById(id);
      if (ivReviewDelete == null) {
        break missingId;
      }

      id = R.id.iv_review_status;
      ImageView ivReviewStatus = rootView.findViewById(id);
      if (ivReviewStatus == null) {
        break missingId;
      }

      id = R.id.ll_deleted;
      LinearLayout llDeleted = rootView.findViewById(id);
      if (llDeleted == null) {
        break missingId;
      }

      id = R.id.merchandise_view;
      MerchandiseView merchandiseView = rootView.findViewById(id);
      if (merchandiseView == null) {
        break missingId;
      }

      id = R.id.rl_follow;
      RelativeLayout rlFollow = rootView.findViewById(id);
      if (rlFollow == null) {
        break missingId;
      }

      id = R.id.sb_video;
      PlaySeekBar sbVideo = rootView.findViewById(id);
      if (sbVideo == null) {
        break missingId;
      }

      id = R.id.tv_clothes;
      TextView tvClothes = rootView.findViewById(id);
      if (tvClothes == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_danmaku;
      TextView tvDanmaku = rootView.findViewById(id);
      if (tvDanmaku == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = rootView.findViewById(id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // Each lookup is a fresh search from rootView. Once bind returns, reading a field is only a
      // field access with no further search.
      id = R.id.tv_not_wifi;
      TextView tvNotWifi = rootView.findViewById(id);
      if (tvNotWifi == null) {
        break missingId;
      }

      id = R.id.tv_progress_time;
      TextView tvProgressTime = rootView.findViewById(id);
      if (tvProgressTime == null) {
        break missingId;
      }

      id = R.id.tv_review_status;
      TextView tvReviewStatus = rootView.findViewById(id);
      if (tvReviewStatus == null) {
        break missingId;
      }

      // videoView is looked up like every other field; nothing in this method starts or configures
      // playback.
      id = R.id.video_view;
      TXCloudVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.view_shade_bottom;
      View viewShadeBottom = rootView.findViewById(id);
      if (viewShadeBottom == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every ID above resolved to a non-null view.
      id = R.id.view_shade_top;
      View viewShadeTop = rootView.findViewById(id);
      if (viewShadeTop == null) {
        break missingId;
      }

      // Arguments are positional and many share a type. Swapping two ImageView or TextView
      // arguments would still compile but wire fields to the wrong views, so this order must stay
      // in step with the constructor parameters.
      return new ViewPlayBinding(rootView, btnAdDetail, btnComment, btnLike, btnMore, btnPlay, clAd,
          clAdFullscreen, clDanmaku, clFullscreen, clInteractReplay, clLeft, clReview, clRight,
          clSeekBar, clothesPanelLeft, clothesPanelRight, danmakuView, guidelineRight,
          interactOptionsView, ivAdTag, ivAvatar, ivClothes, ivCover, ivDanmaku, ivDeleted, ivEpisode,
          ivFollow, ivFollowAdd, ivInteract, ivLoading, ivReviewDelete, ivReviewStatus, llDeleted,
          merchandiseView, rlFollow, sbVideo, tvClothes, tvComment, tvDanmaku, tvDesc, tvLike,
          tvMore, tvNickname, tvNotWifi, tvProgressTime, tvReviewStatus, videoView, viewShadeBottom,
          viewShadeTop);
    }
    // getResourceName throws Resources.NotFoundException if id has no resource name. The result
    // has the form "package:type/entry", for example "com.pelvavo.ishow:id/btn_play".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly filled binding. The message carries the
    // full resource name of the first ID that was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
