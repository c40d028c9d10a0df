/*
 * Binds the layout of a guide screen shown around playback: a loading view, a recommendation list
 * and four text views. Both inflate overloads finish in bind, which checks the six views in
 * declaration order and stops at the first missing one. The object keeps final references so
 * callers can update these views without looking them up again.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;
import com.pelvavo.ishow.ui.widget.LoadingView;

public final class FragPlayGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's own LoadingView, so the layout must declare that class under loading_view
   * or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rvEpisodeRecommend;

  @NonNull
  public final TextView tvGoTheater;

  @NonNull
  public final TextView tvIWant;

  @NonNull
  public final TextView tvReplay;

  @NonNull
  public final TextView tvTop;

  private FragPlayGuideBinding(@NonNull ConstraintLayout rootView, @NonNull LoadingView loadingView,
      @NonNull RecyclerView rvEpisodeRecommend, @NonNull TextView tvGoTheater,
      @NonNull TextView tvIWant, @NonNull TextView tvReplay, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.rvEpisodeRecommend = rvEpisodeRecommend;
    this.tvGoTheater = tvGoTheater;
    this.tvIWant = tvIWant;
    this.tvReplay = tvReplay;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root has no layout params from a container and is not attached to
   * anything.
   */
  @NonNull
  public static FragPlayGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPlayGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater never attaches, the returned view is always the layout root. The
    // optional addView that follows attaches that same root.
    View root = inflater.inflate(R.layout.frag_play_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPlayGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each lookup assigns id before calling findViewById. On a break, id therefore names the
    // failed view. If loading_view is present but rv_episode_recommend is missing, the exception
    // names rv_episode_recommend, and the four text views are never examined.
    missingId: {
      id = com.xiangxin.ishow.R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(com.xiangxin.ishow.R.id.loading_view);
      if (loadingView == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.rv_episode_recommend;
      RecyclerView rvEpisodeRecommend = rootView.findViewById(com.xiangxin.ishow.R.id.rv_episode_recommend);
      if (rvEpisodeRecommend == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_go_theater;
      TextView tvGoTheater = rootView.findViewById(com.xiangxin.ishow.R.id.tv_go_theater);
      if (tvGoTheater == null) {
        break missingId;
      }

      // This id comes from com.pelvavo.ishow.R while its neighbours use com.xiangxin.ishow.R. It
      // must equal the id used in the inflated layout, or the lookup returns null and bind throws.
      id = R.id.tv_i_want;
      TextView tvIWant = rootView.findViewById(R.id.tv_i_want);
      if (tvIWant == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_replay;
      TextView tvReplay = rootView.findViewById(com.xiangxin.ishow.R.id.tv_replay);
      if (tvReplay == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_top;
      TextView tvTop = rootView.findViewById(com.xiangxin.ishow.R.id.tv_top);
      if (tvTop == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six children are found, so a layout
      // with another root type still fails here.
      return new FragPlayGuideBinding((ConstraintLayout) rootView, loadingView, rvEpisodeRecommend,
          tvGoTheater, tvIWant, tvReplay, tvTop);
    }
    // getResourceName turns the failing numeric id into its package, type and entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
