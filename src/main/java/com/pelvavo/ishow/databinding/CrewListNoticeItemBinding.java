/*
 * Wraps the root of the crew_list_notice_item layout, which exposes no child views, so a caller
 * only inflates or binds the layout and reads its ConstraintLayout root.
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

public final class CrewListNoticeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CrewListNoticeItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrewListNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrewListNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attach to false lets the inflater build layout params from
    // the parent without adding the view; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.crew_list_notice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrewListNoticeItemBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check keeps the root non-null; a root that is not a
    // ConstraintLayout fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CrewListNoticeItemBinding((ConstraintLayout) rootView);
  }
}
