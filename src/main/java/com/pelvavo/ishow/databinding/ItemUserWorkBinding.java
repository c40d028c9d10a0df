/*
 * Gives typed access to the views of the item_user_work layout. Either inflate overload inflates
 * the layout and passes its root to bind. bind looks up each required child by id and either
 * builds the binding or throws, naming the first view it could not find. All references are final
 * and are set once by the private constructor.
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

/**
 * A view Binding object that describes a single view binding operation.
 */
public final class ItemUserWorkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout clItemUserWork;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivReviewStatus;

  @NonNull
  public final ImageView ivWork;

  @NonNull
  public final ConstraintLayout layoutLike;

  @NonNull
  public final TextView tvLikeNum;

  private ItemUserWorkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemUserWork, @NonNull ImageView ivLike,
      @NonNull ImageView ivReviewStatus, @NonNull ImageView ivWork,
      @NonNull ConstraintLayout layoutLike, @NonNull TextView tvLikeNum) {
    this.rootView = rootView;
    this.clItemUserWork = clItemUserWork;
    this.ivLike = ivLike;
    this.ivReviewStatus = ivReviewStatus;
    this.ivWork = ivWork;
    this.layoutLike = layoutLike;
    this.tvLikeNum = tvLikeNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters from it. Passing false stops the
    // inflater from attaching, which would make it return the parent rather than the layout root
    // that bind expects.
    View root = inflater.inflate(R.layout.item_user_work, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserWorkBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out leaves id holding the view that
    // was missing. For example, if iv_like exists but iv_review_status does not, the message names
    // iv_review_status.
    missingId: {
      ConstraintLayout clItemUserWork = (ConstraintLayout) rootView;

      id = R.id.iv_like;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_review_status;
      ImageView ivReviewStatus = rootView.findViewById(id);
      if (ivReviewStatus == null) {
        break missingId;
      }

      id = R.id.iv_work;
      ImageView ivWork = rootView.findViewById(id);
      if (ivWork == null) {
        break missingId;
      }

      id = R.id.layout_like;
      ConstraintLayout layoutLike = rootView.findViewById(id);
      if (layoutLike == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = rootView.findViewById(id);
      if (tvLikeNum == null) {
        break missingId;
      }

      return new ItemUserWorkBinding((ConstraintLayout) rootView, clItemUserWork, ivLike,
          ivReviewStatus, ivWork, layoutLike, tvLikeNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
