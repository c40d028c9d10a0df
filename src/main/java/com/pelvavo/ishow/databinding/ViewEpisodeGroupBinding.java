/*
 * Binds the view_episode_group layout, inflated into a caller's parent, to its single
 * RecyclerView. inflate attaches the layout to a non-null parent and calls bind on the parent,
 * which then becomes the root.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

import java.util.Objects;

public final class ViewEpisodeGroupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvEpisodeGroups;

  private ViewEpisodeGroupBinding(@NonNull View rootView, @NonNull RecyclerView rvEpisodeGroups) {
    this.rootView = rootView;
    this.rvEpisodeGroups = rvEpisodeGroups;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEpisodeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The layout comes from the imported R, while bind looks up its one ID in the fully qualified
    // R class.
    inflater.inflate(R.layout.view_episode_group, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewEpisodeGroupBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break can only mean rv_episode_groups was not found anywhere under
    // rootView, and the exception names that ID.
    missingId: {
      id = com.xiangxin.ishow.R.id.rv_episode_groups;
      RecyclerView rvEpisodeGroups = rootView.findViewById(id);
      if (rvEpisodeGroups == null) {
        break missingId;
      }

      return new ViewEpisodeGroupBinding(rootView, rvEpisodeGroups);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
