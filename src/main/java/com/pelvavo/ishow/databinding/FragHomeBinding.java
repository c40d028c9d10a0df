/*
 * Maps the frag_home layout onto typed fields, including the custom TopTabHome widget and a
 * ViewPager. Either inflate overload builds the tree from the layout and calls bind. bind resolves
 * nine children by id in a fixed order and builds the binding through the private constructor. The
 * first id not found aborts binding with a NullPointerException naming that id, and getRoot
 * returns the ConstraintLayout at the top of the tree.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.pelvavo.ishow.R;
import com.pelvavo.ishow.ui.main.home.toptab.TopTabHome;

public final class FragHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout clUser;

  @NonNull
  public final ImageView ivIndex;

  @NonNull
  public final ImageView ivRedDot;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivUser;

  /**
   * A custom view class from the app's own ui package. findViewById returns it typed, so the
   * layout must declare this class or a subclass at that id, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final TopTabHome topTabHome;

  @NonNull
  public final ViewPager vpHome;

  private FragHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTop,
      @NonNull ConstraintLayout clUser, @NonNull ImageView ivIndex, @NonNull ImageView ivRedDot,
      @NonNull ImageView ivScan, @NonNull ImageView ivSearch, @NonNull ImageView ivUser,
      @NonNull TopTabHome topTabHome, @NonNull ViewPager vpHome) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.clUser = clUser;
    this.ivIndex = ivIndex;
    this.ivRedDot = ivRedDot;
    this.ivScan = ivScan;
    this.ivSearch = ivSearch;
    this.ivUser = ivUser;
    this.topTabHome = topTabHome;
    this.vpHome = vpHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching, because with true the inflater would
    // return the parent instead of the new root. Attaching through addView lets bind always
    // receive the inflated root itself.
    View root = inflater.inflate(R.layout.frag_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Each null result breaks to the error path below with id still set to the failed lookup.
    // Lookups run in field order, so only the first missing view is reported.
    missingId: {
      id = com.xiangxin.ishow.R.id.cl_top;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.cl_user;
      ConstraintLayout clUser = rootView.findViewById(id);
      if (clUser == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_index;
      ImageView ivIndex = rootView.findViewById(id);
      if (ivIndex == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_red_dot;
      ImageView ivRedDot = rootView.findViewById(id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_scan;
      ImageView ivScan = rootView.findViewById(id);
      if (ivScan == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_user;
      ImageView ivUser = rootView.findViewById(id);
      if (ivUser == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.top_tab_home;
      TopTabHome topTabHome = rootView.findViewById(id);
      if (topTabHome == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.vp_home;
      ViewPager vpHome = rootView.findViewById(id);
      if (vpHome == null) {
        break missingId;
      }

      // Reached only when every lookup found its view, so each @NonNull field really holds a view.
      // A root that is not a ConstraintLayout fails this cast.
      return new FragHomeBinding((ConstraintLayout) rootView, clTop, clUser, ivIndex, ivRedDot,
          ivScan, ivSearch, ivUser, topTabHome, vpHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
