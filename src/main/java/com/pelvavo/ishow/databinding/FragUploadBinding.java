/*
 * Binds the frag_upload layout to typed fields, so callers reach each required view without doing
 * their own lookups or casts. A binding is created by bind, either called directly on an existing
 * view tree or reached through an inflate overload that inflates the layout and may add it to a
 * parent. bind checks each id in turn. It builds the binding only when every view is found, and
 * otherwise throws an exception naming the first id that is absent.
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

import com.pelvavo.ishow.R;
import com.pelvavo.ishow.ui.widget.LoadingView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class FragUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNoVideoSelected;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rvVideos;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TXCloudVideoView videoView;

  /**
   * Private, so a binding exists only after bind has found every view; each final field is set
   * once and never changes.
   */
  private FragUploadBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomSpace,
      @NonNull ImageView ivBack, @NonNull ImageView ivNoVideoSelected, @NonNull ImageView ivPlay,
      @NonNull ConstraintLayout layoutTop, @NonNull LoadingView loadingView,
      @NonNull RecyclerView rvVideos, @NonNull TextView tvOk, @NonNull TXCloudVideoView videoView) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.ivBack = ivBack;
    this.ivNoVideoSelected = ivNoVideoSelected;
    this.ivPlay = ivPlay;
    this.layoutTop = layoutTop;
    this.loadingView = loadingView;
    this.rvVideos = rvVideos;
    this.tvOk = tvOk;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
    // attributes take effect only once a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot forced to false lets the inflater derive LayoutParams from
    // the parent while still returning the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.frag_upload, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragUploadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the ids, so when several views are missing the
      // error names the first of them: with iv_back and tv_ok both absent, it reports iv_back.
      id = R.id.bottom_space;
      View bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_no_video_selected;
      ImageView ivNoVideoSelected = rootView.findViewById(id);
      if (ivNoVideoSelected == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rv_videos;
      RecyclerView rvVideos = rootView.findViewById(id);
      if (rvVideos == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.video_view;
      TXCloudVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new FragUploadBinding((ConstraintLayout) rootView, bottomSpace, ivBack,
          ivNoVideoSelected, ivPlay, layoutTop, loadingView, rvVideos, tvOk, videoView);
    }
    // id still holds the id of the lookup that failed; getResourceName turns it into
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
