/*
 * Gives typed access to the views of the item_feeds layout: a constraint-layout root, a circular
 * avatar image, three plain views and three text views. Both inflate overloads inflate the layout
 * and hand the root to bind. bind looks up each child by ID and builds the immutable holder only
 * if every lookup succeeds; otherwise it throws and names the first missing ID.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemFeedsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself instead of looking it up, so this field
   * and getRoot always return one view.
   */
  @NonNull
  public final ConstraintLayout clItemFeeds;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final View top;

  @NonNull
  public final View topDivider1;

  @NonNull
  public final View topDivider2;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUser;

  /**
   * Private, so instances come only from bind, after each lookup has returned a non-null view.
   */
  private ItemFeedsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clItemFeeds,
      @NonNull CircleImageView ivAvatar, @NonNull View top, @NonNull View topDivider1,
      @NonNull View topDivider2, @NonNull TextView tvContent, @NonNull TextView tvTime,
      @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.clItemFeeds = clItemFeeds;
    this.ivAvatar = ivAvatar;
    this.top = top;
    this.topDivider1 = topDivider1;
    this.topDivider2 = topDivider2;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the inflater returns the layout root rather
    // than the parent. That lets bind receive the root itself; the parent, when given, is used
    // only to create fitting layout params.
    View root = inflater.inflate(R.layout.item_feeds, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming the view that
    // was not found. If avatar exists but top is absent, id holds R.id.top at the break. Reaching
    // the return skips the throw below.
    missingId: {
      // Throws ClassCastException before any lookup if the root is not a ConstraintLayout.
      ConstraintLayout clItemFeeds = (ConstraintLayout) rootView;

      // This ID and the three tv_ IDs are read from com.xiangxin.ishow.R rather than the imported
      // R, so the lookups match only views carrying those ID values.
      id = com.xiangxin.ishow.R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.top;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.top_divider_1;
      View topDivider1 = rootView.findViewById(id);
      if (topDivider1 == null) {
        break missingId;
      }

      id = R.id.top_divider_2;
      View topDivider2 = rootView.findViewById(id);
      if (topDivider2 == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_user;
      TextView tvUser = rootView.findViewById(id);
      if (tvUser == null) {
        break missingId;
      }

      return new ItemFeedsBinding((ConstraintLayout) rootView, clItemFeeds, ivAvatar, top,
          topDivider1, topDivider2, tvContent, tvTime, tvUser);
    }
    // getResourceName yields the package:type/entry form, so a missing top view gives a message
    // ending in something like package:id/top.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no caller ever holds a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
