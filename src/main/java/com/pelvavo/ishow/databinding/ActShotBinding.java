/*
 * Binds the act_shot layout: a ConstraintLayout root that must contain two ConstraintLayouts,
 * shot_container and web_music_container. bind looks them up in that order and throws for the
 * first one missing, so a binding is built only when both are present.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class ActShotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout shotContainer;

  @NonNull
  public final ConstraintLayout webMusicContainer;

  private ActShotBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout shotContainer, @NonNull ConstraintLayout webMusicContainer) {
    this.rootView = rootView;
    this.shotContainer = shotContainer;
    this.webMusicContainer = webMusicContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActShotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActShotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_shot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActShotBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // id is updated before each lookup so that, after a break, it names the view that was not
      // found.
      id = R.id.shot_container;
      ConstraintLayout shotContainer = rootView.findViewById(id);
      if (shotContainer == null) {
        break missingId;
      }

      id = R.id.web_music_container;
      // For example, if shot_container is found but this lookup returns null, id already holds
      // web_music_container and the message names that id.
      ConstraintLayout webMusicContainer = rootView.findViewById(id);
      if (webMusicContainer == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ActShotBinding((ConstraintLayout) rootView, shotContainer, webMusicContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
