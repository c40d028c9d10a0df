/*
 * Exposes the views of the item_vip layout as final fields. The inflate overloads inflate the
 * layout and delegate to bind, which resolves four child views in a fixed order. It stops at the
 * first one missing and throws an exception carrying that view's resource name. The root
 * ConstraintLayout is exposed twice, through getRoot and as clItemVip.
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
public final class ItemVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: it is the root cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clItemVip;

  @NonNull
  public final ImageView ivItemVipBg;

  @NonNull
  public final ImageView ivItemVipTag;

  @NonNull
  public final TextView tvItemVipInfo;

  @NonNull
  public final TextView tvItemVipPrice;

  private ItemVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemVip, @NonNull ImageView ivItemVipBg,
      @NonNull ImageView ivItemVipTag, @NonNull TextView tvItemVipInfo,
      @NonNull TextView tvItemVipPrice) {
    this.rootView = rootView;
    this.clItemVip = clItemVip;
    this.ivItemVipBg = ivItemVipBg;
    this.ivItemVipTag = ivItemVipTag;
    this.tvItemVipInfo = tvItemVipInfo;
    this.tvItemVipPrice = tvItemVipPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the root's layout parameters are left to whoever adds it
   * to a container later.
   */
  @NonNull
  public static ItemVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the single exit for every failed lookup, with id always holding the id
    // of the lookup that just ran.
    missingId: {
      ConstraintLayout clItemVip = (ConstraintLayout) rootView;

      id = com.xiangxin.ishow.R.id.iv_item_vip_bg;
      ImageView ivItemVipBg = rootView.findViewById(id);
      if (ivItemVipBg == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_item_vip_tag;
      ImageView ivItemVipTag = rootView.findViewById(id);
      if (ivItemVipTag == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_item_vip_info;
      TextView tvItemVipInfo = rootView.findViewById(id);
      if (tvItemVipInfo == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_item_vip_price;
      TextView tvItemVipPrice = rootView.findViewById(id);
      if (tvItemVipPrice == null) {
        break missingId;
      }

      // Reached only when all four lookups found their views.
      return new ItemVipBinding((ConstraintLayout) rootView, clItemVip, ivItemVipBg, ivItemVipTag,
          tvItemVipInfo, tvItemVipPrice);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
