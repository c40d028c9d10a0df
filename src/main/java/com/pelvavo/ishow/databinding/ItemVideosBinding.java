/*
 * Binds the item_videos layout, whose root is itself a PlayView with no child views referenced
 * here, so the binding only exposes that root.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;
import com.pelvavo.ishow.ui.play.PlayView;

import java.util.Objects;

/**
 * A view Binding object that describes a single view binding operation.
 */
public final class ItemVideosBinding implements ViewBinding {
  @NonNull
  private final PlayView rootView;

  private ItemVideosBinding(@NonNull PlayView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PlayView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the PlayView root, then attaches it to
    // parent only on request.
    View root = inflater.inflate(R.layout.item_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideosBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException before the cast; a root of any other type
    // fails the cast with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");
    return new ItemVideosBinding((PlayView) rootView);
  }
}
