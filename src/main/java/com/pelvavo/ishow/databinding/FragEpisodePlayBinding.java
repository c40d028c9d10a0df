/*
 * Binds the frag_episode_play layout, giving typed, final references to a panel container, a back
 * image, two RecyclerViews and a tips text alongside the root. inflate creates the view tree and
 * passes its root to bind. bind resolves the five ids in order and either constructs the object or
 * throws a NullPointerException naming the first id it could not find.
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

public final class FragEpisodePlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPanel;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvEpisodeList;

  /**
   * A second RecyclerView under its own id; it and rvEpisodeList are distinct views, each needing
   * its own adapter and layout manager.
   */
  @NonNull
  public final RecyclerView rvEpisodePanel;

  @NonNull
  public final TextView tvTips;

  private FragEpisodePlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPanel, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvEpisodeList, @NonNull RecyclerView rvEpisodePanel,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.clPanel = clPanel;
    this.ivBack = ivBack;
    this.rvEpisodeList = rvEpisodeList;
    this.rvEpisodePanel = rvEpisodePanel;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragEpisodePlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root keeps no LayoutParams from its XML attributes until something adds
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragEpisodePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root, which bind
    // requires; attaching happens separately below.
    View root = inflater.inflate(R.layout.frag_episode_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragEpisodePlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Setting id before every lookup means a break leaves it naming exactly the view that was
    // missing; views after that one are not searched.
    missingId: {
      id = com.xiangxin.ishow.R.id.cl_panel;
      ConstraintLayout clPanel = rootView.findViewById(com.xiangxin.ishow.R.id.cl_panel);
      if (clPanel == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_back;
      ImageView ivBack = rootView.findViewById(com.xiangxin.ishow.R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.rv_episode_list;
      RecyclerView rvEpisodeList = rootView.findViewById(com.xiangxin.ishow.R.id.rv_episode_list);
      if (rvEpisodeList == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.rv_episode_panel;
      RecyclerView rvEpisodePanel = rootView.findViewById(com.xiangxin.ishow.R.id.rv_episode_panel);
      if (rvEpisodePanel == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_tips;
      TextView tvTips = rootView.findViewById(com.xiangxin.ishow.R.id.tv_tips);
      if (tvTips == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups pass, so a wrongly typed root gives
      // ClassCastException here.
      return new FragEpisodePlayBinding((ConstraintLayout) rootView, clPanel, ivBack,
          rvEpisodeList, rvEpisodePanel, tvTips);
    }
    // getResourceName yields the id's full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
