/*
 * Maps the frag_index layout onto fifteen typed child fields, among them a FlowLayout from an
 * external library, the app's LoadingView and a RecyclerView. inflate creates the view tree from
 * the layout resource and passes its root to bind. bind looks up each child by id in declaration
 * order and builds the binding only when all are present. The first id that resolves to no view
 * ends binding with a NullPointerException naming that id, so a partial binding never exists, and
 * getRoot hands back the top ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;

import cn.lankton.flowlayout.FlowLayout;

import com.pelvavo.ishow.R;
import com.pelvavo.ishow.ui.widget.LoadingView;

public final class FragIndexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDetail;

  @NonNull
  public final ConstraintLayout clTopCardBar;

  /**
   * FlowLayout comes from an external library, and the layout must place that class at this id for
   * the typed lookup to succeed.
   */
  @NonNull
  public final FlowLayout flowTags;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Typed as a plain View, so the layout may use any view class at this id, and only View methods
   * are available without a cast.
   */
  @NonNull
  public final View topSpace;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvStatusLargest;

  @NonNull
  public final TextView tvStatusLatest;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeAll;

  @NonNull
  public final TextView tvVipAll;

  @NonNull
  public final TextView tvVipIs;

  @NonNull
  public final TextView tvVipNot;

  /**
   * Sixteen arguments: the root, then the fifteen children in the order bind finds them, each
   * stored as given.
   */
  private FragIndexBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clDetail,
      @NonNull ConstraintLayout clTopCardBar, @NonNull FlowLayout flowTags,
      @NonNull ImageView ivClose, @NonNull LoadingView loadingView, @NonNull RecyclerView rvList,
      @NonNull View topSpace, @NonNull TextView tvNoData, @NonNull TextView tvStatusLargest,
      @NonNull TextView tvStatusLatest, @NonNull TextView tvTitle, @NonNull TextView tvTypeAll,
      @NonNull TextView tvVipAll, @NonNull TextView tvVipIs, @NonNull TextView tvVipNot) {
    this.rootView = rootView;
    this.clDetail = clDetail;
    this.clTopCardBar = clTopCardBar;
    this.flowTags = flowTags;
    this.ivClose = ivClose;
    this.loadingView = loadingView;
    this.rvList = rvList;
    this.topSpace = topSpace;
    this.tvNoData = tvNoData;
    this.tvStatusLargest = tvStatusLargest;
    this.tvStatusLatest = tvStatusLatest;
    this.tvTitle = tvTitle;
    this.tvTypeAll = tvTypeAll;
    this.tvVipAll = tvVipAll;
    this.tvVipIs = tvVipIs;
    this.tvVipNot = tvVipNot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes yield no layout params until the caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from that
    // parent, while bind still receives the root itself. Attaching then happens through addView,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.frag_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragIndexBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // id is reassigned before every findViewById, so when a lookup returns null and breaks out
    // here, the code after the block knows which of the fifteen ids was missing. When all are
    // found, the return inside the block exits first.
    missingId: {
      id = R.id.cl_detail;
      ConstraintLayout clDetail = rootView.findViewById(id);
      if (clDetail == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.cl_top_card_bar;
      ConstraintLayout clTopCardBar = rootView.findViewById(id);
      if (clTopCardBar == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.flow_tags;
      FlowLayout flowTags = rootView.findViewById(id);
      if (flowTags == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.top_space;
      View topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_status_largest;
      TextView tvStatusLargest = rootView.findViewById(id);
      if (tvStatusLargest == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_status_latest;
      TextView tvStatusLatest = rootView.findViewById(id);
      if (tvStatusLatest == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_type_all;
      TextView tvTypeAll = rootView.findViewById(id);
      if (tvTypeAll == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_vip_all;
      TextView tvVipAll = rootView.findViewById(id);
      if (tvVipAll == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_vip_is;
      TextView tvVipIs = rootView.findViewById(id);
      if (tvVipIs == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_vip_not;
      TextView tvVipNot = rootView.findViewById(id);
      if (tvVipNot == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, and the cast throws ClassCastException if the
      // root handed to bind is not a ConstraintLayout.
      return new FragIndexBinding((ConstraintLayout) rootView, clDetail, clTopCardBar, flowTags,
          ivClose, loadingView, rvList, topSpace, tvNoData, tvStatusLargest, tvStatusLatest, tvTitle,
          tvTypeAll, tvVipAll, tvVipIs, tvVipNot);
    }
    // getResourceName maps the failed id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
