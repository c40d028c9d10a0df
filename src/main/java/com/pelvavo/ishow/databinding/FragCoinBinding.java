/*
 * Gives typed access to the fifteen children of the frag_coin layout: three section containers, a
 * divider, a back icon and another image, a LoadingView and eight text views. The inflate
 * overloads inflate the layout without attaching it, attach it by hand when asked and pass the
 * root to bind. bind looks up each child in declaration order with a running ID, so a failed
 * lookup can be reported by its resource name. When bind returns, every field refers to a found
 * view. Any missing child aborts construction with a NullPointerException instead.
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
import com.pelvavo.ishow.ui.widget.LoadingView;

/**
 * Instances come only from bind, so no partly filled binding can be created.
 */
public final class FragCoinBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCoinGetMore;

  @NonNull
  public final ConstraintLayout clCoinNum;

  @NonNull
  public final ConstraintLayout clCoinViewAuto;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCoinViewAuto;

  /**
   * Typed as this app's own LoadingView, so the view found under loading_view must be that class
   * or a subclass.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView tvAdRemain;

  @NonNull
  public final TextView tvCoinGetMoreTitle;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvCoinNumTitle;

  @NonNull
  public final TextView tvCoinViewAutoTitle;

  @NonNull
  public final TextView tvGoAd;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvNoData;

  private FragCoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCoinGetMore, @NonNull ConstraintLayout clCoinNum,
      @NonNull ConstraintLayout clCoinViewAuto, @NonNull View divider, @NonNull ImageView ivBack,
      @NonNull ImageView ivCoinViewAuto, @NonNull LoadingView loadingView,
      @NonNull TextView tvAdRemain, @NonNull TextView tvCoinGetMoreTitle,
      @NonNull TextView tvCoinNum, @NonNull TextView tvCoinNumTitle,
      @NonNull TextView tvCoinViewAutoTitle, @NonNull TextView tvGoAd, @NonNull TextView tvInfo,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.clCoinGetMore = clCoinGetMore;
    this.clCoinNum = clCoinNum;
    this.clCoinViewAuto = clCoinViewAuto;
    this.divider = divider;
    this.ivBack = ivBack;
    this.ivCoinViewAuto = ivCoinViewAuto;
    this.loadingView = loadingView;
    this.tvAdRemain = tvAdRemain;
    this.tvCoinGetMoreTitle = tvCoinGetMoreTitle;
    this.tvCoinNum = tvCoinNum;
    this.tvCoinNumTitle = tvCoinNumTitle;
    this.tvCoinViewAutoTitle = tvCoinViewAutoTitle;
    this.tvGoAd = tvGoAd;
    this.tvInfo = tvInfo;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root itself; a non-null parent is used only to build
    // its layout params.
    View root = inflater.inflate(R.layout.frag_coin, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCoinBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so the throw after the block can name the view
    // that was missing.
    int id;
    // Fifteen lookups each break out of this labeled block on null; only when all succeed does
    // control reach the return.
    missingId: {
      id = R.id.cl_coin_get_more;
      ConstraintLayout clCoinGetMore = rootView.findViewById(R.id.cl_coin_get_more);
      if (clCoinGetMore == null) {
        break missingId;
      }

      id = R.id.cl_coin_num;
      ConstraintLayout clCoinNum = rootView.findViewById(R.id.cl_coin_num);
      if (clCoinNum == null) {
        break missingId;
      }

      id = R.id.cl_coin_view_auto;
      ConstraintLayout clCoinViewAuto = rootView.findViewById(R.id.cl_coin_view_auto);
      if (clCoinViewAuto == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      // From here some IDs come from com.xiangxin.ishow.R while others, such as the three
      // containers, use this package's R; all must exist in frag_coin.
      id = com.xiangxin.ishow.R.id.iv_back;
      ImageView ivBack = rootView.findViewById(com.xiangxin.ishow.R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_coin_view_auto;
      ImageView ivCoinViewAuto = rootView.findViewById(com.xiangxin.ishow.R.id.iv_coin_view_auto);
      if (ivCoinViewAuto == null) {
        break missingId;
      }

      // If the view under this ID is of another class, the typed assignment throws
      // ClassCastException instead of breaking out.
      id = com.xiangxin.ishow.R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(com.xiangxin.ishow.R.id.loading_view);
      if (loadingView == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_ad_remain;
      TextView tvAdRemain = rootView.findViewById(com.xiangxin.ishow.R.id.tv_ad_remain);
      if (tvAdRemain == null) {
        break missingId;
      }

      // This ID and the two titles further down come from this package's R, unlike their
      // neighbours.
      id = R.id.tv_coin_get_more_title;
      TextView tvCoinGetMoreTitle = rootView.findViewById(R.id.tv_coin_get_more_title);
      if (tvCoinGetMoreTitle == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_coin_num;
      TextView tvCoinNum = rootView.findViewById(com.xiangxin.ishow.R.id.tv_coin_num);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_coin_num_title;
      TextView tvCoinNumTitle = rootView.findViewById(R.id.tv_coin_num_title);
      if (tvCoinNumTitle == null) {
        break missingId;
      }

      id = R.id.tv_coin_view_auto_title;
      TextView tvCoinViewAutoTitle = rootView.findViewById(R.id.tv_coin_view_auto_title);
      if (tvCoinViewAutoTitle == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_go_ad;
      TextView tvGoAd = rootView.findViewById(com.xiangxin.ishow.R.id.tv_go_ad);
      if (tvGoAd == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_info;
      TextView tvInfo = rootView.findViewById(com.xiangxin.ishow.R.id.tv_info);
      if (tvInfo == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(com.xiangxin.ishow.R.id.tv_no_data);
      if (tvNoData == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list, as several parameters share
      // the TextView type and a swap would still compile.
      return new FragCoinBinding((ConstraintLayout) rootView, clCoinGetMore, clCoinNum,
          clCoinViewAuto, divider, ivBack, ivCoinViewAuto, loadingView, tvAdRemain,
          tvCoinGetMoreTitle, tvCoinNum, tvCoinNumTitle, tvCoinViewAutoTitle, tvGoAd, tvInfo,
          tvNoData);
    }
    // getResourceName maps the stored ID to package:type/entry; e.g. when only tv_go_ad is absent,
    // the check on it is the first to fail, so the message ends in its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
