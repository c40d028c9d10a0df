/*
 * Wraps the frag_video_choose layout, whose root is a LinearLayout holding a back button, a
 * TextView used as the OK button and a RecyclerView of videos. inflate creates the tree and hands
 * it to bind. bind resolves the three views in a fixed order and returns a binding only when all
 * are present. A missing view raises a NullPointerException naming its resource ID.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class FragVideoChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final RecyclerView rvVideos;

  private FragVideoChooseBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnOk, @NonNull RecyclerView rvVideos) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOk = btnOk;
    this.rvVideos = rvVideos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragVideoChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragVideoChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below attaches when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.frag_video_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragVideoChooseBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order. If both btn_ok and rv_videos are absent, only btn_ok
    // is reported because the first break ends the block.
    missingId: {
      id = com.xiangxin.ishow.R.id.btn_back;
      ImageView btnBack = (ImageView) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.btn_ok;
      // Typed as TextView, so the layout's btn_ok view must be a TextView or a subclass of it, or
      // this cast throws.
      TextView btnOk = (TextView) rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.rv_videos;
      RecyclerView rvVideos = (RecyclerView) rootView.findViewById(id);
      if (rvVideos == null) {
        break missingId;
      }

      // The root passed to bind must itself be a LinearLayout for this cast to succeed.
      return new FragVideoChooseBinding((LinearLayout) rootView, btnBack, btnOk, rvVideos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
