/*
 * Binds the item_mini_theater_head layout, whose root is itself an EpisodeTopView, so the binding
 * holds just that one view and looks up no children. inflate inflates without attaching, adds the
 * root to parent if asked, and passes it to bind, which checks it and casts it.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;
import com.pelvavo.ishow.ui.main.home.episode.mini.widget.top.EpisodeTopView;

public final class ItemMiniTheaterHeadBinding implements ViewBinding {
  @NonNull
  private final EpisodeTopView rootView;

  private ItemMiniTheaterHeadBinding(@NonNull EpisodeTopView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EpisodeTopView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMiniTheaterHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMiniTheaterHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mini_theater_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMiniTheaterHeadBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, and casting null would succeed, leaving getRoot
    // returning null; this check fails early instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not an EpisodeTopView.
    return new ItemMiniTheaterHeadBinding((EpisodeTopView) rootView);
  }
}
