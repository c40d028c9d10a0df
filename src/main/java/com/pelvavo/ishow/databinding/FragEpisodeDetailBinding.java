/*
 * Wraps the view tree of the frag_episode_detail layout in one object whose final fields give
 * typed access to its twenty-nine required views and its root. Callers either use inflate, which
 * inflates the layout, optionally attaches it to a parent and hands the root to bind, or call bind
 * directly on a root they inflated themselves. bind looks each view up by id in a fixed order and
 * builds the object only when all of them are present. The first absent id ends the lookup with a
 * NullPointerException naming that id. After construction the references never change, and
 * instances share no state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;
import com.pelvavo.ishow.ui.widget.ExpandableTextView;
import com.pelvavo.ishow.ui.widget.LoadingView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Implementing ViewBinding lets code that only knows the interface reach the layout root through
 * getRoot; the class holds nothing besides view references.
 */
public final class FragEpisodeDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind fills it by casting the view it was given,
   * so it is always the exact root passed in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout clDetail;

  @NonNull
  public final ConstraintLayout clHistory;

  @NonNull
  public final ConstraintLayout clHistoryDetail;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackCollapsed;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivExpandOrCollapse;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivMoreCollapsed;

  /**
   * Typed as the project's own LoadingView, so the layout must declare that class under this id
   * for bind to accept it.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final ConstraintLayout topCollapsed;

  @NonNull
  public final View topSpace;

  /**
   * Declared as ExpandableTextView rather than TextView, so callers can use that widget's own
   * methods without casting.
   */
  @NonNull
  public final ExpandableTextView tvBriefContent;

  @NonNull
  public final TextView tvBriefTitle;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvEpisodeTitle;

  @NonNull
  public final TextView tvFav;

  @NonNull
  public final TextView tvHistoryTitle;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvListTitle;

  @NonNull
  public final TextView tvNoVideos;

  @NonNull
  public final TextView tvTitleCollapsed;

  @NonNull
  public final TextView tvVip;

  /**
   * Private, so the only way to get an instance is bind, which passes a non-null view for every
   * parameter; the body just stores each reference, without checks.
   */
  private FragEpisodeDetailBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ConstraintLayout clDetail, @NonNull ConstraintLayout clHistory,
      @NonNull ConstraintLayout clHistoryDetail, @NonNull ImageView ivBack,
      @NonNull ImageView ivBackCollapsed, @NonNull ImageView ivCover,
      @NonNull ImageView ivExpandOrCollapse, @NonNull ImageView ivHot, @NonNull ImageView ivMore,
      @NonNull ImageView ivMoreCollapsed, @NonNull LoadingView loadingView,
      @NonNull RecyclerView rvList, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull ConstraintLayout top,
      @NonNull ConstraintLayout topCollapsed, @NonNull View topSpace,
      @NonNull ExpandableTextView tvBriefContent, @NonNull TextView tvBriefTitle,
      @NonNull TextView tvCategory, @NonNull TextView tvEpisodeTitle, @NonNull TextView tvFav,
      @NonNull TextView tvHistoryTitle, @NonNull TextView tvHot, @NonNull TextView tvListTitle,
      @NonNull TextView tvNoVideos, @NonNull TextView tvTitleCollapsed, @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.clDetail = clDetail;
    this.clHistory = clHistory;
    this.clHistoryDetail = clHistoryDetail;
    this.ivBack = ivBack;
    this.ivBackCollapsed = ivBackCollapsed;
    this.ivCover = ivCover;
    this.ivExpandOrCollapse = ivExpandOrCollapse;
    this.ivHot = ivHot;
    this.ivMore = ivMore;
    this.ivMoreCollapsed = ivMoreCollapsed;
    this.loadingView = loadingView;
    this.rvList = rvList;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.top = top;
    this.topCollapsed = topCollapsed;
    this.topSpace = topSpace;
    this.tvBriefContent = tvBriefContent;
    this.tvBriefTitle = tvBriefTitle;
    this.tvCategory = tvCategory;
    this.tvEpisodeTitle = tvEpisodeTitle;
    this.tvFav = tvFav;
    this.tvHistoryTitle = tvHistoryTitle;
    this.tvHot = tvHot;
    this.tvListTitle = tvListTitle;
    this.tvNoVideos = tvNoVideos;
    this.tvTitleCollapsed = tvTitleCollapsed;
    this.tvVip = tvVip;
  }

  /**
   * Returns the same view object that bind received, not a copy or a lookup, so repeated calls
   * give one identical instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no parent to build LayoutParams from and the root's
   * layout_ attributes in the XML are not applied; the three-argument form avoids this when a
   * parent is known.
   */
  @NonNull
  public static FragEpisodeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragEpisodeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true the inflater returns the parent instead
    // of the layout root, and bind needs the root itself; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.frag_episode_detail, parent, false);
    // A true flag needs a non-null parent; with a null parent, addView throws NullPointerException
    // before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a ConstraintLayout containing all the ids
   * below; findViewById searches the root and every descendant, so how deeply a view is nested
   * does not matter.
   */
  @NonNull
  public static FragEpisodeDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before the lookup and breaks out of this labeled block on null.
    // After the block, id therefore holds the first missing view's id. For example, if tv_category
    // is absent, the search stops at that step and the nine later views are never looked up.
    missingId: {
      id = com.xiangxin.ishow.R.id.app_bar;
      // findViewById's generic result is cast to the declared type at this assignment, so a view
      // with this id but an incompatible class throws ClassCastException instead of taking the
      // missing-id path.
      AppBarLayout appBar = rootView.findViewById(com.xiangxin.ishow.R.id.app_bar);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cl_detail;
      ConstraintLayout clDetail = rootView.findViewById(R.id.cl_detail);
      if (clDetail == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.cl_history;
      ConstraintLayout clHistory = rootView.findViewById(com.xiangxin.ishow.R.id.cl_history);
      if (clHistory == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.cl_history_detail;
      ConstraintLayout clHistoryDetail = rootView.findViewById(com.xiangxin.ishow.R.id.cl_history_detail);
      if (clHistoryDetail == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_back;
      ImageView ivBack = rootView.findViewById(com.xiangxin.ishow.R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_back_collapsed;
      ImageView ivBackCollapsed = rootView.findViewById(com.xiangxin.ishow.R.id.iv_back_collapsed);
      if (ivBackCollapsed == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(com.xiangxin.ishow.R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_expand_or_collapse;
      ImageView ivExpandOrCollapse = rootView.findViewById(com.xiangxin.ishow.R.id.iv_expand_or_collapse);
      if (ivExpandOrCollapse == null) {
        break missingId;
      }

      id = R.id.iv_hot;
      ImageView ivHot = rootView.findViewById(R.id.iv_hot);
      if (ivHot == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_more;
      ImageView ivMore = rootView.findViewById(com.xiangxin.ishow.R.id.iv_more);
      if (ivMore == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_more_collapsed;
      ImageView ivMoreCollapsed = rootView.findViewById(com.xiangxin.ishow.R.id.iv_more_collapsed);
      if (ivMoreCollapsed == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(com.xiangxin.ishow.R.id.loading_view);
      if (loadingView == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(com.xiangxin.ishow.R.id.rv_list);
      if (rvList == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(com.xiangxin.ishow.R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(R.id.toolbar_layout);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = rootView.findViewById(R.id.top);
      if (top == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.top_collapsed;
      ConstraintLayout topCollapsed = rootView.findViewById(com.xiangxin.ishow.R.id.top_collapsed);
      if (topCollapsed == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.top_space;
      View topSpace = rootView.findViewById(com.xiangxin.ishow.R.id.top_space);
      if (topSpace == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_brief_content;
      ExpandableTextView tvBriefContent = rootView.findViewById(com.xiangxin.ishow.R.id.tv_brief_content);
      if (tvBriefContent == null) {
        break missingId;
      }

      id = R.id.tv_brief_title;
      TextView tvBriefTitle = rootView.findViewById(R.id.tv_brief_title);
      if (tvBriefTitle == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_category;
      TextView tvCategory = rootView.findViewById(com.xiangxin.ishow.R.id.tv_category);
      if (tvCategory == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_episode_title;
      TextView tvEpisodeTitle = rootView.findViewById(com.xiangxin.ishow.R.id.tv_episode_title);
      if (tvEpisodeTitle == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_fav;
      TextView tvFav = rootView.findViewById(com.xiangxin.ishow.R.id.tv_fav);
      if (tvFav == null) {
        break missingId;
      }

      id = R.id.tv_history_title;
      TextView tvHistoryTitle = rootView.findViewById(R.id.tv_history_title);
      if (tvHistoryTitle == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_hot;
      TextView tvHot = rootView.findViewById(com.xiangxin.ishow.R.id.tv_hot);
      if (tvHot == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_list_title;
      TextView tvListTitle = rootView.findViewById(com.xiangxin.ishow.R.id.tv_list_title);
      if (tvListTitle == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_no_videos;
      TextView tvNoVideos = rootView.findViewById(com.xiangxin.ishow.R.id.tv_no_videos);
      if (tvNoVideos == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_title_collapsed;
      TextView tvTitleCollapsed = rootView.findViewById(com.xiangxin.ishow.R.id.tv_title_collapsed);
      if (tvTitleCollapsed == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_vip;
      TextView tvVip = rootView.findViewById(com.xiangxin.ishow.R.id.tv_vip);
      if (tvVip == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups succeeded; the cast of the root comes last, so a
      // root that is not a ConstraintLayout fails here with ClassCastException rather than a
      // missing-view error.
      return new FragEpisodeDetailBinding((ConstraintLayout) rootView, appBar, clDetail, clHistory,
          clHistoryDetail, ivBack, ivBackCollapsed, ivCover, ivExpandOrCollapse, ivHot, ivMore,
          ivMoreCollapsed, loadingView, rvList, toolbar, toolbarLayout, top, topCollapsed, topSpace,
          tvBriefContent, tvBriefTitle, tvCategory, tvEpisodeTitle, tvFav, tvHistoryTitle, tvHot,
          tvListTitle, tvNoVideos, tvTitleCollapsed, tvVip);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name,
    // package:type/entry, so the message points at the layout entry instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException because it would otherwise have had to fill
    // a @NonNull field with null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
