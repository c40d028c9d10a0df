/*
 * Binds the four views of the frag_episode_collect layout, a back icon, a RecyclerView, a
 * SwipeRefreshLayout and a no-data label, to typed fields. inflate creates the layout and
 * delegates to bind. bind resolves each id in order and throws on the first missing one. Otherwise
 * it builds the binding, whose getRoot returns the ConstraintLayout root.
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

/**
 * View binding for the R.layout.frag_episode_collect layout file.
 */
public final class FragEpisodeCollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvEpisodeCollect;

  /**
   * Held by its concrete SwipeRefreshLayout type, so a view with this id of any other class makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout srlEpisodeCollect;

  @NonNull
  public final TextView tvNoData;

  private FragEpisodeCollectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvEpisodeCollect, @NonNull SwipeRefreshLayout srlEpisodeCollect,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvEpisodeCollect = rvEpisodeCollect;
    this.srlEpisodeCollect = srlEpisodeCollect;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragEpisodeCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragEpisodeCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then calls addView itself, so attachToParent with a null
    // parent is not supported.
    View root = inflater.inflate(R.layout.frag_episode_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragEpisodeCollectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first one that returns null breaks out with id still set to
    // the id that was not found.
    missingId: {
      id = com.xiangxin.ishow.R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.rv_episode_collect;
      RecyclerView rvEpisodeCollect = rootView.findViewById(id);
      if (rvEpisodeCollect == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.srl_episode_collect;
      SwipeRefreshLayout srlEpisodeCollect = rootView.findViewById(id);
      if (srlEpisodeCollect == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a ConstraintLayout for the
      // cast to pass.
      return new FragEpisodeCollectBinding((ConstraintLayout) rootView, ivBack, rvEpisodeCollect,
          srlEpisodeCollect, tvNoData);
    }
    // The resource name, such as one ending in id/tv_no_data, makes the error show which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
