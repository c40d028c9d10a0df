/*
 * Binds the frag_mini layout, whose root is a SwipeRefreshLayout, to four child views found by id
 * plus the root itself. inflate builds the tree from resources and calls bind; bind looks up each
 * child, throws naming the first missing id, and otherwise builds the instance.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;
import com.pelvavo.ishow.ui.main.home.episode.mini.widget.group.EpisodeGroupView;

public final class FragMiniBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView ivUpToTop;

  @NonNull
  public final RecyclerView rvMini;

  /**
   * Refers to the same object as rootView, so getRoot() and srlMini are interchangeable.
   */
  @NonNull
  public final SwipeRefreshLayout srlMini;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final EpisodeGroupView viewEpisodeGroup;

  private FragMiniBinding(@NonNull SwipeRefreshLayout rootView, @NonNull ImageView ivUpToTop,
      @NonNull RecyclerView rvMini, @NonNull SwipeRefreshLayout srlMini,
      @NonNull TextView tvNoData, @NonNull EpisodeGroupView viewEpisodeGroup) {
    this.rootView = rootView;
    this.ivUpToTop = ivUpToTop;
    this.rvMini = rvMini;
    this.srlMini = srlMini;
    this.tvNoData = tvNoData;
    this.viewEpisodeGroup = viewEpisodeGroup;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMiniBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_mini, parent, false);
    // parent must be non-null when this flag is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMiniBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = com.xiangxin.ishow.R.id.iv_up_to_top;
      ImageView ivUpToTop = rootView.findViewById(id);
      if (ivUpToTop == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.rv_mini;
      RecyclerView rvMini = rootView.findViewById(id);
      if (rvMini == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, so no id is checked for it; the cast throws
      // ClassCastException if the tree is not rooted in a SwipeRefreshLayout.
      SwipeRefreshLayout srlMini = (SwipeRefreshLayout) rootView;

      id = com.xiangxin.ishow.R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.view_episode_group;
      EpisodeGroupView viewEpisodeGroup = rootView.findViewById(id);
      if (viewEpisodeGroup == null) {
        break missingId;
      }

      return new FragMiniBinding((SwipeRefreshLayout) rootView, ivUpToTop, rvMini, srlMini,
          tvNoData, viewEpisodeGroup);
    }
    // Reached only by a break, with id holding the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
