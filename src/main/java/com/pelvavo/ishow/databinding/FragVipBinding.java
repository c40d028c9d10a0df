/*
 * Wraps the frag_vip layout: a ConstraintLayout root holding twenty-seven child views. These
 * include payment option rows with check marks, a user card with avatar and name, a RecyclerView
 * of packages with a loading view, and total, expiry and confirm texts. The inflate overloads
 * build the tree and delegate to bind. bind resolves every child by ID in a fixed order, casting
 * each to its declared type. It returns a binding only when all lookups succeed, and otherwise
 * throws with the first missing ID's name. Callers must use the instance bind returns; the private
 * constructor is not reachable.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;
import com.pelvavo.ishow.ui.widget.LoadingView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAlipay;

  @NonNull
  public final ConstraintLayout clConfirm;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout clWechat;

  @NonNull
  public final CardView cvUser;

  @NonNull
  public final View cvUserBg;

  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCheckAlipay;

  @NonNull
  public final ImageView ivCheckWechat;

  @NonNull
  public final ImageView ivVipDiamond;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final LinearLayout llVipExpireTime;

  @NonNull
  public final LoadingView loadingViewVipPkg;

  @NonNull
  public final RecyclerView rvVip;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvPayTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalPre;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final TextView tvVipBuyInfo;

  @NonNull
  public final TextView tvVipConfirm;

  @NonNull
  public final TextView tvVipInfo;

  /**
   * Private and called only from bind. The twenty-eight parameters are the root plus the
   * twenty-seven children, in the same order bind resolves them; reordering either list would
   * misassign fields of equal type.
   */
  private FragVipBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clAlipay,
      @NonNull ConstraintLayout clConfirm, @NonNull ConstraintLayout clTop,
      @NonNull ConstraintLayout clWechat, @NonNull CardView cvUser, @NonNull View cvUserBg,
      @NonNull ImageView ivAlipay, @NonNull CircleImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull ImageView ivCheckAlipay, @NonNull ImageView ivCheckWechat,
      @NonNull ImageView ivVipDiamond, @NonNull ImageView ivWechat,
      @NonNull LinearLayout llVipExpireTime, @NonNull LoadingView loadingViewVipPkg,
      @NonNull RecyclerView rvVip, @NonNull TextView tvExpireTime, @NonNull TextView tvNoData,
      @NonNull TextView tvPayTitle, @NonNull TextView tvTitle, @NonNull TextView tvTotal,
      @NonNull TextView tvTotalPre, @NonNull TextView tvUserName, @NonNull TextView tvVip,
      @NonNull TextView tvVipBuyInfo, @NonNull TextView tvVipConfirm,
      @NonNull TextView tvVipInfo) {
    this.rootView = rootView;
    this.clAlipay = clAlipay;
    this.clConfirm = clConfirm;
    this.clTop = clTop;
    this.clWechat = clWechat;
    this.cvUser = cvUser;
    this.cvUserBg = cvUserBg;
    this.ivAlipay = ivAlipay;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivCheckAlipay = ivCheckAlipay;
    this.ivCheckWechat = ivCheckWechat;
    this.ivVipDiamond = ivVipDiamond;
    this.ivWechat = ivWechat;
    this.llVipExpireTime = llVipExpireTime;
    this.loadingViewVipPkg = loadingViewVipPkg;
    this.rvVip = rvVip;
    this.tvExpireTime = tvExpireTime;
    this.tvNoData = tvNoData;
    this.tvPayTitle = tvPayTitle;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.tvTotalPre = tvTotalPre;
    this.tvUserName = tvUserName;
    this.tvVip = tvVip;
    this.tvVipBuyInfo = tvVipBuyInfo;
    this.tvVipConfirm = tvVipConfirm;
    this.tvVipInfo = tvVipInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; without a parent the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used for layout params only. The addView below attaches it, so attachToParent
    // true with a null parent throws there.
    View root = inflater.inflate(R.layout.frag_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragVipBinding bind(@NonNull View rootView) {
    int id;
    // Twenty-seven lookups run in sequence. Each sets id before its findViewById, so a break
    // leaves the failing ID. For example, if everything up to cv_user resolves but cv_user_bg does
    // not, the message names cv_user_bg.
    missingId: {
      id = com.xiangxin.ishow.R.id.cl_alipay;
      ConstraintLayout clAlipay = (ConstraintLayout) rootView.findViewById(id);
      if (clAlipay == null) {
        break missingId;
      }

      id = R.id.cl_confirm;
      ConstraintLayout clConfirm = (ConstraintLayout) rootView.findViewById(id);
      if (clConfirm == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.cl_top;
      ConstraintLayout clTop = (ConstraintLayout) rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.cl_wechat;
      ConstraintLayout clWechat = (ConstraintLayout) rootView.findViewById(id);
      if (clWechat == null) {
        break missingId;
      }

      id = R.id.cv_user;
      // A view with this ID that is not a CardView throws ClassCastException here instead of
      // reaching the null check.
      CardView cvUser = (CardView) rootView.findViewById(id);
      if (cvUser == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.cv_user_bg;
      // No cast is needed because the field type is View, so only absence of the ID can fail this
      // step.
      View cvUserBg = rootView.findViewById(id);
      if (cvUserBg == null) {
        break missingId;
      }

      id = R.id.iv_alipay;
      ImageView ivAlipay = (ImageView) rootView.findViewById(id);
      if (ivAlipay == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_avatar;
      // The view with this ID must be a CircleImageView, not just any ImageView, for the cast to
      // pass.
      CircleImageView ivAvatar = (CircleImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_check_alipay;
      ImageView ivCheckAlipay = (ImageView) rootView.findViewById(id);
      if (ivCheckAlipay == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_check_wechat;
      ImageView ivCheckWechat = (ImageView) rootView.findViewById(id);
      if (ivCheckWechat == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_vip_diamond;
      ImageView ivVipDiamond = (ImageView) rootView.findViewById(id);
      if (ivVipDiamond == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = (ImageView) rootView.findViewById(id);
      if (ivWechat == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.ll_vip_expire_time;
      LinearLayout llVipExpireTime = (LinearLayout) rootView.findViewById(id);
      if (llVipExpireTime == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.loading_view_vip_pkg;
      // The cast needs the layout to declare this ID on a LoadingView or one of its subclasses.
      LoadingView loadingViewVipPkg = (LoadingView) rootView.findViewById(id);
      if (loadingViewVipPkg == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.rv_vip;
      RecyclerView rvVip = (RecyclerView) rootView.findViewById(id);
      if (rvVip == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_expire_time;
      TextView tvExpireTime = (TextView) rootView.findViewById(id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_no_data;
      TextView tvNoData = (TextView) rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_pay_title;
      TextView tvPayTitle = (TextView) rootView.findViewById(id);
      if (tvPayTitle == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = (TextView) rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_pre;
      TextView tvTotalPre = (TextView) rootView.findViewById(id);
      if (tvTotalPre == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_user_name;
      TextView tvUserName = (TextView) rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_vip;
      TextView tvVip = (TextView) rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_vip_buy_info;
      TextView tvVipBuyInfo = (TextView) rootView.findViewById(id);
      if (tvVipBuyInfo == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_vip_confirm;
      TextView tvVipConfirm = (TextView) rootView.findViewById(id);
      if (tvVipConfirm == null) {
        break missingId;
      }

      id = R.id.tv_vip_info;
      TextView tvVipInfo = (TextView) rootView.findViewById(id);
      if (tvVipInfo == null) {
        break missingId;
      }

      // Reached only after all twenty-seven lookups returned non-null. The root cast needs the
      // layout's top-level view to be a ConstraintLayout.
      return new FragVipBinding((ConstraintLayout) rootView, clAlipay, clConfirm, clTop, clWechat,
          cvUser, cvUserBg, ivAlipay, ivAvatar, ivBack, ivCheckAlipay, ivCheckWechat, ivVipDiamond,
          ivWechat, llVipExpireTime, loadingViewVipPkg, rvVip, tvExpireTime, tvNoData, tvPayTitle,
          tvTitle, tvTotal, tvTotalPre, tvUserName, tvVip, tvVipBuyInfo, tvVipConfirm, tvVipInfo);
    }
    // getResourceName turns the integer ID into its full resource name for the message. The
    // NullPointerException signals a layout that lacks a view bind requires.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
