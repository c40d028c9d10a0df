/*
 * Binds one video tile in a user's video grid, with its cover, like icon and like count. The root
 * layout itself also serves as a named container field. inflate builds the layout and calls bind.
 * bind casts the root first, then resolves the three remaining children in order and throws on the
 * first one missing.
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

public final class ItemUserVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItemUserVideo;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final TextView tvLikeNum;

  private ItemUserVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemUserVideo, @NonNull ImageView ivCover,
      @NonNull ImageView ivLike, @NonNull TextView tvLikeNum) {
    this.rootView = rootView;
    this.clItemUserVideo = clItemUserVideo;
    this.ivCover = ivCover;
    this.ivLike = ivLike;
    this.tvLikeNum = tvLikeNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserVideoBinding bind(@NonNull View rootView) {
    // The root layout itself is bound as clItemUserVideo.
    ConstraintLayout clItemUserVideo = (ConstraintLayout) rootView;

    // The root cast above runs before any lookup, so a root that is not a ConstraintLayout fails
    // with ClassCastException before any id is checked.
    int id;
    missingId: {
      id = com.xiangxin.ishow.R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = rootView.findViewById(id);
      if (tvLikeNum == null) {
        break missingId;
      }

      // rootView and clItemUserVideo are the same object, so getRoot and clItemUserVideo return
      // one view.
      return new ItemUserVideoBinding((ConstraintLayout) rootView, clItemUserVideo, ivCover, ivLike,
          tvLikeNum);
    }
    // Only one of the three child ids can reach here, the one whose lookup returned null; its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
