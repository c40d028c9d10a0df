/*
 * Binds the user list layout, whose root is a SwipeRefreshLayout holding a LoadingView, a
 * RecyclerView and a TextView. Unlike the bindings that inflate into a parent, inflate here
 * creates a standalone root and attaches it only on request. bind casts that root to
 * SwipeRefreshLayout and finds the three children by id. getRoot and layoutRefresh refer to the
 * same object.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;
import com.pelvavo.ishow.ui.widget.LoadingView;

public final class ViewUserBaseBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout layoutRefresh;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView viewNoVideo;

  private ViewUserBaseBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout layoutRefresh, @NonNull LoadingView loadingView,
      @NonNull RecyclerView recyclerView, @NonNull TextView viewNoVideo) {
    this.rootView = rootView;
    this.layoutRefresh = layoutRefresh;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.viewNoVideo = viewNoVideo;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes are not turned
   * into LayoutParams.
   */
  @NonNull
  public static ViewUserBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent still supplies LayoutParams for the root, and the
    // call returns the new root rather than the parent. Attaching is then done by hand, and
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_user_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserBaseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root needs no lookup. A root that is not a SwipeRefreshLayout throws
      // ClassCastException here before any id is checked, and layoutRefresh ends up as the same
      // object as rootView.
      SwipeRefreshLayout layoutRefresh = (SwipeRefreshLayout) rootView;

      // Only the three children can be reported missing, checked in the order loading_view,
      // recycler_view, view_no_video.
      id = com.xiangxin.ishow.R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.view_no_video;
      TextView viewNoVideo = rootView.findViewById(id);
      if (viewNoVideo == null) {
        break missingId;
      }

      return new ViewUserBaseBinding((SwipeRefreshLayout) rootView, layoutRefresh, loadingView,
          recyclerView, viewNoVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
