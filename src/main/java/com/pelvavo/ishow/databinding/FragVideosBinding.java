/*
 * Wraps the frag_videos layout: a ConstraintLayout root containing a SwipeRefreshLayout, a
 * RecyclerView of videos and a no-network panel. The panel is itself a ConstraintLayout with an
 * image, three error texts and a retry text. The inflate overloads create the tree and delegate to
 * bind. bind finds all eight child views by ID in a fixed order. It builds the binding only when
 * none is missing, so a built instance has every field non-null. Otherwise it throws with the
 * first missing ID's resource name.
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

public final class FragVideosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNoNetwork;

  @NonNull
  public final ConstraintLayout layoutNoNetwork;

  @NonNull
  public final RecyclerView rvVideos;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView tvError1;

  @NonNull
  public final TextView tvError2;

  @NonNull
  public final TextView tvErrorInfo;

  @NonNull
  public final TextView txtRetry;

  /**
   * Private; bind is its only caller, and it passes the views in the same order it looked them up.
   */
  private FragVideosBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNoNetwork,
      @NonNull ConstraintLayout layoutNoNetwork, @NonNull RecyclerView rvVideos,
      @NonNull SwipeRefreshLayout swipeLayout, @NonNull TextView tvError1,
      @NonNull TextView tvError2, @NonNull TextView tvErrorInfo, @NonNull TextView txtRetry) {
    this.rootView = rootView;
    this.ivNoNetwork = ivNoNetwork;
    this.layoutNoNetwork = layoutNoNetwork;
    this.rvVideos = rvVideos;
    this.swipeLayout = swipeLayout;
    this.tvError1 = tvError1;
    this.tvError2 = tvError2;
    this.tvErrorInfo = tvErrorInfo;
    this.txtRetry = txtRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no container layout params; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root without attaching it. The
    // addView below does the attaching and throws if parent is null.
    View root = inflater.inflate(R.layout.frag_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragVideosBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups share one id variable. Each assignment comes before its findViewById, so the
    // break target always sees the ID that failed. For example, if the first four views are found
    // but tv_error_1 is not, the message names tv_error_1.
    missingId: {
      id = R.id.iv_no_network;
      ImageView ivNoNetwork = (ImageView) rootView.findViewById(id);
      if (ivNoNetwork == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.layout_no_network;
      // findViewById searches the whole subtree from rootView, so this finds the nested panel
      // however deep it sits.
      ConstraintLayout layoutNoNetwork = (ConstraintLayout) rootView.findViewById(id);
      if (layoutNoNetwork == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.rv_videos;
      RecyclerView rvVideos = (RecyclerView) rootView.findViewById(id);
      if (rvVideos == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.swipe_layout;
      // The cast requires the view with this ID to be a SwipeRefreshLayout; another view type
      // throws ClassCastException rather than taking the null branch.
      SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tv_error_1;
      TextView tvError1 = (TextView) rootView.findViewById(id);
      if (tvError1 == null) {
        break missingId;
      }

      id = R.id.tv_error_2;
      TextView tvError2 = (TextView) rootView.findViewById(id);
      if (tvError2 == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_error_info;
      TextView tvErrorInfo = (TextView) rootView.findViewById(id);
      if (tvErrorInfo == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.txt_retry;
      TextView txtRetry = (TextView) rootView.findViewById(id);
      if (txtRetry == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views. The root cast requires the
      // layout's root to be a ConstraintLayout.
      return new FragVideosBinding((ConstraintLayout) rootView, ivNoNetwork, layoutNoNetwork,
          rvVideos, swipeLayout, tvError1, tvError2, tvErrorInfo, txtRetry);
    }
    // The resource name is taken from the same Resources that own the view, so the message shows
    // the full resource name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
