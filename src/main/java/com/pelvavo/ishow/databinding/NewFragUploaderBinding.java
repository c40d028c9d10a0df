/*
 * Wraps the uploader layout, whose root is the only view exposed. inflate builds the tree from the
 * layout resource and passes it to bind. bind only checks for null and casts the root to
 * ConstraintLayout, because no child IDs are looked up.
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

public final class NewFragUploaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private NewFragUploaderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewFragUploaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFragUploaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_frag_uploader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs no child lookups, so any non-null ConstraintLayout is accepted.
   */
  @NonNull
  public static NewFragUploaderBinding bind(@NonNull View rootView) {
    // Explicit guard despite the annotation: a null root fails here with the message "rootView"
    // instead of later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    return new NewFragUploaderBinding((ConstraintLayout) rootView);
  }
}
