/*
 * Binds the three FrameLayout slots of the frag_right layout, for episode, interaction and user
 * content, to fields. inflate creates the layout detached, optionally adds it to the parent, then
 * calls bind. bind looks up fl_episode, fl_interact and fl_user in that order and throws a
 * NullPointerException naming the first one missing.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class FragRightBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so the layout's top view must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flEpisode;

  @NonNull
  public final FrameLayout flInteract;

  @NonNull
  public final FrameLayout flUser;

  private FragRightBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flEpisode,
      @NonNull FrameLayout flInteract, @NonNull FrameLayout flUser) {
    this.rootView = rootView;
    this.flEpisode = flEpisode;
    this.flInteract = flInteract;
    this.flUser = flUser;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRightBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here with id still set to the missing view's ID, which the throw
    // below reports.
    missingId: {
      id = com.xiangxin.ishow.R.id.fl_episode;
      FrameLayout flEpisode = rootView.findViewById(id);
      if (flEpisode == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.fl_interact;
      FrameLayout flInteract = rootView.findViewById(id);
      if (flInteract == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.fl_user;
      FrameLayout flUser = rootView.findViewById(id);
      if (flUser == null) {
        break missingId;
      }

      return new FragRightBinding((FrameLayout) rootView, flEpisode, flInteract, flUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
