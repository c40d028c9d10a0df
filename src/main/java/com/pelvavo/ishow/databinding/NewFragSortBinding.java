/*
 * Gives typed access to the views of the sort screen: add and back buttons, the OK text, a
 * LoadingView, the videos RecyclerView and the top bar. inflate builds the tree from the layout
 * resource and hands it to bind. bind resolves the six IDs in order and creates the object only if
 * all are present. Otherwise it throws a NullPointerException naming the first missing view. The
 * root must be a RelativeLayout.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;
import com.pelvavo.ishow.ui.widget.LoadingView;

/**
 * Instances exist only through bind, so each public field refers to a view that was found in the
 * root's tree.
 */
public final class NewFragSortBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnAdd;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rvVideos;

  @NonNull
  public final RelativeLayout top;

  private NewFragSortBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout btnAdd,
      @NonNull ImageView btnBack, @NonNull TextView btnOk, @NonNull LoadingView loadingView,
      @NonNull RecyclerView rvVideos, @NonNull RelativeLayout top) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.btnOk = btnOk;
    this.loadingView = loadingView;
    this.rvVideos = rvVideos;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewFragSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the view is added to it directly.
   */
  @NonNull
  public static NewFragSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind then casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.new_frag_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each child under rootView and stops at the first lookup that returns null. A rootView
   * that is not a RelativeLayout makes the final cast throw.
   */
  @NonNull
  public static NewFragSortBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block, leaving id set to the missing view's ID for the
    // message below.
    missingId: {
      id = R.id.btn_add;
      RelativeLayout btnAdd = (RelativeLayout) rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.btn_back;
      ImageView btnBack = (ImageView) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.btn_ok;
      TextView btnOk = (TextView) rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.loading_view;
      // Needs a LoadingView at this ID; any other view type makes the cast throw
      // ClassCastException.
      LoadingView loadingView = (LoadingView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.rv_videos;
      RecyclerView rvVideos = (RecyclerView) rootView.findViewById(id);
      if (rvVideos == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = (RelativeLayout) rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      // Reached only when all six views were found.
      return new NewFragSortBinding((RelativeLayout) rootView, btnAdd, btnBack, btnOk, loadingView,
          rvVideos, top);
    }
    // For example, if rv_videos is absent, id is its ID and the message ends with a name of the
    // form package:id/rv_videos.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
