/*
 * Holds final references to the 23 child views of the frag_mall_detail layout and to its root, so
 * callers reach them through fields instead of repeated lookups. Each inflate overload builds the
 * layout from resources and hands the new tree to bind. A caller with an already inflated tree can
 * call bind directly. bind looks up every id in a fixed order and creates an instance only when
 * all are found; the first absent view stops it with an exception naming that id. Fields are set
 * once in the private constructor and never reassigned.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;
import com.pelvavo.ishow.ui.widget.LoadingView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragMallDetailBinding implements ViewBinding {
  /**
   * Root of the tree passed to bind, kept private and exposed only through getRoot, unlike the
   * child view fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout cdlMallDetail;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clPage;

  @NonNull
  public final ConstraintLayout clTopCollapsed;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackCollapsed;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rvMallDetail;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final View topSpace;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvDetailTitle;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPricePre;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleCollapsed;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, which is what makes
   * the NonNull annotations on the fields hold.
   */
  private FragMallDetailBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout cdlMallDetail, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clPage, @NonNull ConstraintLayout clTopCollapsed,
      @NonNull ImageView ivBack, @NonNull ImageView ivBackCollapsed, @NonNull ImageView ivDetail,
      @NonNull LoadingView loadingView, @NonNull RecyclerView rvMallDetail,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull ConstraintLayout top, @NonNull View topSpace, @NonNull TextView tvBuy,
      @NonNull TextView tvDetail, @NonNull TextView tvDetailTitle, @NonNull TextView tvError,
      @NonNull TextView tvPage, @NonNull TextView tvPrice, @NonNull TextView tvPricePre,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleCollapsed) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cdlMallDetail = cdlMallDetail;
    this.clBottom = clBottom;
    this.clPage = clPage;
    this.clTopCollapsed = clTopCollapsed;
    this.ivBack = ivBack;
    this.ivBackCollapsed = ivBackCollapsed;
    this.ivDetail = ivDetail;
    this.loadingView = loadingView;
    this.rvMallDetail = rvMallDetail;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.top = top;
    this.topSpace = topSpace;
    this.tvBuy = tvBuy;
    this.tvDetail = tvDetail;
    this.tvDetailTitle = tvDetailTitle;
    this.tvError = tvError;
    this.tvPage = tvPage;
    this.tvPrice = tvPrice;
    this.tvPricePre = tvPricePre;
    this.tvTitle = tvTitle;
    this.tvTitleCollapsed = tvTitleCollapsed;
  }

  /**
   * Returns the same object bind received, already cast to ConstraintLayout, so callers can pass
   * it to setContentView or return it from a fragment's view creation.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's layout parameters from the layout file are not
   * resolved against any container; use the three-argument form when the eventual parent is known.
   */
  @NonNull
  public static FragMallDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMallDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root, while attachToRoot
    // stays false so attaching is decided only by the flag below.
    View root = inflater.inflate(R.layout.frag_mall_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that contains all the required ids, not only one from inflate, but the
   * root itself must be a ConstraintLayout because of the cast in the constructor call.
   */
  @NonNull
  public static FragMallDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // The first null lookup breaks out of this labeled block, skipping the constructor call, and
    // later ids are never checked, so only one missing view is reported per failure. For example,
    // if every view before tv_buy exists but tv_buy does not, id still holds the tv_buy id when
    // control leaves the block.
    missingId: {
      id = com.xiangxin.ishow.R.id.app_bar;
      // findViewById searches rootView and all of its descendants, so how deeply a view is nested
      // in the layout does not matter.
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cdl_mall_detail;
      CoordinatorLayout cdlMallDetail = rootView.findViewById(id);
      if (cdlMallDetail == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_page;
      ConstraintLayout clPage = rootView.findViewById(id);
      if (clPage == null) {
        break missingId;
      }

      id = R.id.cl_top_collapsed;
      ConstraintLayout clTopCollapsed = rootView.findViewById(id);
      if (clTopCollapsed == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_back_collapsed;
      ImageView ivBackCollapsed = rootView.findViewById(id);
      if (ivBackCollapsed == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_detail;
      ImageView ivDetail = rootView.findViewById(id);
      if (ivDetail == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.rv_mall_detail;
      RecyclerView rvMallDetail = rootView.findViewById(id);
      if (rvMallDetail == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.top_space;
      View topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_buy;
      TextView tvBuy = rootView.findViewById(id);
      if (tvBuy == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_detail_title;
      TextView tvDetailTitle = rootView.findViewById(id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_error;
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_page;
      TextView tvPage = rootView.findViewById(id);
      if (tvPage == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_price_pre;
      TextView tvPricePre = rootView.findViewById(id);
      if (tvPricePre == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_title_collapsed;
      TextView tvTitleCollapsed = rootView.findViewById(id);
      if (tvTitleCollapsed == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is some other view type, even when every child was
      // found.
      return new FragMallDetailBinding((ConstraintLayout) rootView, appBar, cdlMallDetail, clBottom,
          clPage, clTopCollapsed, ivBack, ivBackCollapsed, ivDetail, loadingView, rvMallDetail,
          toolbar, toolbarLayout, top, topSpace, tvBuy, tvDetail, tvDetailTitle, tvError, tvPage,
          tvPrice, tvPricePre, tvTitle, tvTitleCollapsed);
    }
    // Turns the integer id into its full resource name, in package:type/entry form, so the message
    // identifies the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers never receive a binding with only
    // some of its views filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
