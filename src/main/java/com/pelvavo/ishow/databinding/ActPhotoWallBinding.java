/*
 * Binds the act_photo_wall layout, with its ConstraintLayout root exposed as photoWallContainer.
 * inflate produces the view tree and delegates to bind, which checks for null, casts the root and
 * returns a binding that holds that one view in both fields.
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

public final class ActPhotoWallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout photoWallContainer;

  private ActPhotoWallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout photoWallContainer) {
    this.rootView = rootView;
    this.photoWallContainer = photoWallContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPhotoWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPhotoWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_photo_wall, parent, false);
    // Only attachToParent decides attachment; if it is true and parent is null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPhotoWallBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // bind accepts any view whose runtime type is ConstraintLayout or a subclass of it; anything
    // else fails this cast.
    ConstraintLayout photoWallContainer = (ConstraintLayout) rootView;

    return new ActPhotoWallBinding((ConstraintLayout) rootView, photoWallContainer);
  }
}
