/*
 * Gives typed access to one comment item: a like button and like count, the commenter's avatar,
 * name, time and content texts, and a RepliesView for nested replies. inflate builds the tree from
 * the layout resource and hands it to bind. bind resolves seven IDs in a fixed order and
 * constructs the binding only when all are present. The first missing view aborts with a
 * NullPointerException that carries its resource name. The root must be a ConstraintLayout.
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
import com.pelvavo.ishow.ui.comment.reply.RepliesView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class NewItemCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnLike;

  @NonNull
  public final CircleImageView imgCommentAvatar;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView txtCommentContent;

  @NonNull
  public final TextView txtCommentTime;

  @NonNull
  public final TextView txtCommentUser;

  /**
   * A custom view type. Its presence and type are checked by bind like every other field.
   */
  @NonNull
  public final RepliesView viewReplies;

  private NewItemCommentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnLike,
      @NonNull CircleImageView imgCommentAvatar, @NonNull TextView tvLikeNum,
      @NonNull TextView txtCommentContent, @NonNull TextView txtCommentTime,
      @NonNull TextView txtCommentUser, @NonNull RepliesView viewReplies) {
    this.rootView = rootView;
    this.btnLike = btnLike;
    this.imgCommentAvatar = imgCommentAvatar;
    this.tvLikeNum = tvLikeNum;
    this.txtCommentContent = txtCommentContent;
    this.txtCommentTime = txtCommentTime;
    this.txtCommentUser = txtCommentUser;
    this.viewReplies = viewReplies;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static NewItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item's own root. The parent, when given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.new_item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup runs in order and any null stops the rest. A root that is not a ConstraintLayout
   * fails at the final cast.
   */
  @NonNull
  public static NewItemCommentBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block leaves id at the failed lookup's ID and jumps to the
    // error path.
    missingId: {
      id = com.xiangxin.ishow.R.id.btn_like;
      ImageView btnLike = (ImageView) rootView.findViewById(id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.img_comment_avatar;
      CircleImageView imgCommentAvatar = (CircleImageView) rootView.findViewById(id);
      if (imgCommentAvatar == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = (TextView) rootView.findViewById(id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.txt_comment_content;
      TextView txtCommentContent = (TextView) rootView.findViewById(id);
      if (txtCommentContent == null) {
        break missingId;
      }

      id = R.id.txt_comment_time;
      TextView txtCommentTime = (TextView) rootView.findViewById(id);
      if (txtCommentTime == null) {
        break missingId;
      }

      id = R.id.txt_comment_user;
      TextView txtCommentUser = (TextView) rootView.findViewById(id);
      if (txtCommentUser == null) {
        break missingId;
      }

      id = R.id.view_replies;
      // The view at this ID must be a RepliesView, or the cast throws ClassCastException.
      RepliesView viewReplies = (RepliesView) rootView.findViewById(id);
      if (viewReplies == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned a view.
      return new NewItemCommentBinding((ConstraintLayout) rootView, btnLike, imgCommentAvatar,
          tvLikeNum, txtCommentContent, txtCommentTime, txtCommentUser, viewReplies);
    }
    // For example, if tv_like_num is missing, id holds its ID and the message ends in a name of
    // the form package:id/tv_like_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
