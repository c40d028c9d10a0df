/*
 * Binds the play-list screen's layout: a back icon, a video list inside a swipe-refresh container,
 * and a no-network section with an image, two error texts and a retry text. Both inflate overloads
 * delegate to bind, which finds all eight views in a fixed order and throws, naming the first one
 * missing. The object exposes final references, so callers can switch between the list and the
 * no-network section without repeated lookups.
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

public final class FragPlayListBinding implements ViewBinding {
  /**
   * The root is the only member that is not public; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNoNetwork;

  /**
   * A ConstraintLayout nested inside the root. It is distinct from rootView even though both have
   * the same type.
   */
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
  public final TextView txtRetry;

  /**
   * Private, so each instance has passed the null checks in bind. The parameter order must match
   * the argument order at the return in bind.
   */
  private FragPlayListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivNoNetwork, @NonNull ConstraintLayout layoutNoNetwork,
      @NonNull RecyclerView rvVideos, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull TextView tvError1, @NonNull TextView tvError2, @NonNull TextView txtRetry) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivNoNetwork = ivNoNetwork;
    this.layoutNoNetwork = layoutNoNetwork;
    this.rvVideos = rvVideos;
    this.swipeLayout = swipeLayout;
    this.tvError1 = tvError1;
    this.tvError2 = tvError2;
    this.txtRetry = txtRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach. The caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout root rather than the
    // parent, and that root is what bind expects.
    View root = inflater.inflate(R.layout.frag_play_list, parent, false);
    if (attachToParent) {
      // Reached only when the flag is true. The parent must then be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPlayListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in field order and the first null breaks out with id still naming it. If both
    // tv_error_1 and tv_error_2 are absent, only tv_error_1 appears in the message.
    missingId: {
      id = com.xiangxin.ishow.R.id.iv_back;
      ImageView ivBack = rootView.findViewById(com.xiangxin.ishow.R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      // These error-state ids come from com.pelvavo.ishow.R, the rest from com.xiangxin.ishow.R.
      // Each must match the id in the layout actually inflated.
      id = R.id.iv_no_network;
      ImageView ivNoNetwork = rootView.findViewById(R.id.iv_no_network);
      if (ivNoNetwork == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.layout_no_network;
      ConstraintLayout layoutNoNetwork = rootView.findViewById(com.xiangxin.ishow.R.id.layout_no_network);
      if (layoutNoNetwork == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.rv_videos;
      RecyclerView rvVideos = rootView.findViewById(com.xiangxin.ishow.R.id.rv_videos);
      if (rvVideos == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.swipe_layout;
      SwipeRefreshLayout swipeLayout = rootView.findViewById(com.xiangxin.ishow.R.id.swipe_layout);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tv_error_1;
      TextView tvError1 = rootView.findViewById(R.id.tv_error_1);
      if (tvError1 == null) {
        break missingId;
      }

      id = R.id.tv_error_2;
      TextView tvError2 = rootView.findViewById(R.id.tv_error_2);
      if (tvError2 == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.txt_retry;
      TextView txtRetry = rootView.findViewById(com.xiangxin.ishow.R.id.txt_retry);
      if (txtRetry == null) {
        break missingId;
      }

      // Two arguments share each of the ImageView, ConstraintLayout and TextView types. Swapping
      // two of the same type still compiles but binds the wrong view, so this order must track the
      // constructor's parameters.
      return new FragPlayListBinding((ConstraintLayout) rootView, ivBack, ivNoNetwork,
          layoutNoNetwork, rvVideos, swipeLayout, tvError1, tvError2, txtRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
