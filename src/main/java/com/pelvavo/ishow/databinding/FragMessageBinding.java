/*
 * Holds final references to the 15 child views of the frag_message layout and to its
 * ConstraintLayout root. The inflate overloads build the layout from resources and pass the tree
 * to bind, and callers with an existing tree call bind directly. bind checks each id in order and
 * throws at the first one with no matching view, so a binding either has every view or is not
 * created at all.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class FragMessageBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot and not exposed as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgComment;

  @NonNull
  public final ImageView imgFans;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCommentNotify;

  /**
   * Typed as plain View, so only View methods are reachable through this field.
   */
  @NonNull
  public final View ivDivider;

  @NonNull
  public final ImageView ivFansNotify;

  @NonNull
  public final ImageView ivLikeNotify;

  @NonNull
  public final RecyclerView rvMsgs;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLike;

  /**
   * Called only from bind once all 15 lookups have succeeded, so no field is ever null.
   */
  private FragMessageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgComment,
      @NonNull ImageView imgFans, @NonNull ImageView imgLike, @NonNull ImageView ivBack,
      @NonNull ImageView ivCommentNotify, @NonNull View ivDivider,
      @NonNull ImageView ivFansNotify, @NonNull ImageView ivLikeNotify,
      @NonNull RecyclerView rvMsgs, @NonNull SwipeRefreshLayout swipeLayout, @NonNull TextView title,
      @NonNull TextView tvComment, @NonNull TextView tvFans, @NonNull TextView tvInfo,
      @NonNull TextView tvLike) {
    this.rootView = rootView;
    this.imgComment = imgComment;
    this.imgFans = imgFans;
    this.imgLike = imgLike;
    this.ivBack = ivBack;
    this.ivCommentNotify = ivCommentNotify;
    this.ivDivider = ivDivider;
    this.ivFansNotify = ivFansNotify;
    this.ivLikeNotify = ivLikeNotify;
    this.rvMsgs = rvMsgs;
    this.swipeLayout = swipeLayout;
    this.title = title;
    this.tvComment = tvComment;
    this.tvFans = tvFans;
    this.tvInfo = tvInfo;
    this.tvLike = tvLike;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given; the parent only supplies layout
    // parameters here.
    View root = inflater.inflate(R.layout.frag_message, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMessageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // Any null result leaves this block early with id still set to the failing lookup; for
    // example, a missing swipe_layout stops the walk before title and the four text views after it
    // are searched.
    missingId: {
      id = com.xiangxin.ishow.R.id.img_comment;
      ImageView imgComment = rootView.findViewById(id);
      if (imgComment == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.img_fans;
      ImageView imgFans = rootView.findViewById(id);
      if (imgFans == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.img_like;
      ImageView imgLike = rootView.findViewById(id);
      if (imgLike == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_comment_notify;
      ImageView ivCommentNotify = rootView.findViewById(id);
      if (ivCommentNotify == null) {
        break missingId;
      }

      id = R.id.iv_divider;
      View ivDivider = rootView.findViewById(id);
      if (ivDivider == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_fans_notify;
      ImageView ivFansNotify = rootView.findViewById(id);
      if (ivFansNotify == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_like_notify;
      ImageView ivLikeNotify = rootView.findViewById(id);
      if (ivLikeNotify == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.rv_msgs;
      RecyclerView rvMsgs = rootView.findViewById(id);
      if (rvMsgs == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.swipe_layout;
      SwipeRefreshLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_fans;
      TextView tvFans = rootView.findViewById(id);
      if (tvFans == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_like;
      TextView tvLike = rootView.findViewById(id);
      if (tvLike == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if it is not a ConstraintLayout, even
      // though every child was found.
      return new FragMessageBinding((ConstraintLayout) rootView, imgComment, imgFans, imgLike,
          ivBack, ivCommentNotify, ivDivider, ivFansNotify, ivLikeNotify, rvMsgs, swipeLayout,
          title, tvComment, tvFans, tvInfo, tvLike);
    }
    // The resource name in package:type/entry form is put in the exception message in place of the
    // bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
