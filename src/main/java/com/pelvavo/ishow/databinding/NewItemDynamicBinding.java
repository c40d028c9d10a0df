/*
 * Gives typed access to one feed item: poster avatar and name, time and content texts, a cover
 * image with a play button, a video view, and like, comment and more controls, each with its own
 * icon, container and text. inflate builds the tree from the layout resource and hands it to bind.
 * bind resolves sixteen IDs one after another and builds the binding only if each is found. The
 * first absence throws a NullPointerException naming that view's resource. The root is cast to
 * ConstraintLayout.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class NewItemDynamicBinding implements ViewBinding {
  /**
   * Root of the item tree. It is exposed only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView imgComment;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final CircleImageView imgUser;

  @NonNull
  public final LinearLayout layoutComment;

  @NonNull
  public final LinearLayout layoutLike;

  @NonNull
  public final LinearLayout layoutMore;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView txtCommentNum;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtLikeNum;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtUser;

  /**
   * A video rendering view from the player library. Like the other fields, its presence and type
   * are checked in bind.
   */
  @NonNull
  public final TXCloudVideoView videoView;

  /**
   * Private: the only caller is bind, which passes views already confirmed non-null.
   */
  private NewItemDynamicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnPlay,
      @NonNull ImageView imgComment, @NonNull ImageView imgCover, @NonNull ImageView imgLike,
      @NonNull ImageView imgMore, @NonNull CircleImageView imgUser,
      @NonNull LinearLayout layoutComment, @NonNull LinearLayout layoutLike,
      @NonNull LinearLayout layoutMore, @NonNull TextView tvMore,
      @NonNull TextView txtCommentNum, @NonNull TextView txtContent, @NonNull TextView txtLikeNum,
      @NonNull TextView txtTime, @NonNull TextView txtUser,
      @NonNull TXCloudVideoView videoView) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.imgComment = imgComment;
    this.imgCover = imgCover;
    this.imgLike = imgLike;
    this.imgMore = imgMore;
    this.imgUser = imgUser;
    this.layoutComment = layoutComment;
    this.layoutLike = layoutLike;
    this.layoutMore = layoutMore;
    this.tvMore = tvMore;
    this.txtCommentNum = txtCommentNum;
    this.txtContent = txtContent;
    this.txtLikeNum = txtLikeNum;
    this.txtTime = txtTime;
    this.txtUser = txtUser;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewItemDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the view is added to it directly.
   */
  @NonNull
  public static NewItemDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root rather than the parent. That is the
    // view bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.new_item_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every child by ID under rootView and aborts at the first one not found. A rootView of
   * another type throws ClassCastException at the final cast.
   */
  @NonNull
  public static NewItemDynamicBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out here. The return is skipped and id still holds the ID that
    // failed.
    missingId: {
      id = com.xiangxin.ishow.R.id.btn_play;
      ImageView btnPlay = (ImageView) rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.img_comment;
      ImageView imgComment = (ImageView) rootView.findViewById(id);
      if (imgComment == null) {
        break missingId;
      }

      id = R.id.img_cover;
      ImageView imgCover = (ImageView) rootView.findViewById(id);
      if (imgCover == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.img_like;
      ImageView imgLike = (ImageView) rootView.findViewById(id);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = (ImageView) rootView.findViewById(id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.img_user;
      // The view at this ID must be a CircleImageView, or the cast throws ClassCastException.
      CircleImageView imgUser = (CircleImageView) rootView.findViewById(id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.layout_comment;
      LinearLayout layoutComment = (LinearLayout) rootView.findViewById(id);
      if (layoutComment == null) {
        break missingId;
      }

      id = R.id.layout_like;
      LinearLayout layoutLike = (LinearLayout) rootView.findViewById(id);
      if (layoutLike == null) {
        break missingId;
      }

      id = R.id.layout_more;
      LinearLayout layoutMore = (LinearLayout) rootView.findViewById(id);
      if (layoutMore == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_more;
      TextView tvMore = (TextView) rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.txt_comment_num;
      TextView txtCommentNum = (TextView) rootView.findViewById(id);
      if (txtCommentNum == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView txtContent = (TextView) rootView.findViewById(id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_like_num;
      TextView txtLikeNum = (TextView) rootView.findViewById(id);
      if (txtLikeNum == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = (TextView) rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_user;
      TextView txtUser = (TextView) rootView.findViewById(id);
      if (txtUser == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.video_view;
      // The view at this ID must be a TXCloudVideoView. Being the last lookup, it is reported only
      // when all earlier views were found.
      TXCloudVideoView videoView = (TXCloudVideoView) rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all sixteen views were found.
      return new NewItemDynamicBinding((ConstraintLayout) rootView, btnPlay, imgComment, imgCover,
          imgLike, imgMore, imgUser, layoutComment, layoutLike, layoutMore, tvMore, txtCommentNum,
          txtContent, txtLikeNum, txtTime, txtUser, videoView);
    }
    // For example, a missing img_cover gives a message ending in a name of the form
    // package:id/img_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
