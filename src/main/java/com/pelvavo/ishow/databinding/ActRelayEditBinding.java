/*
 * Binds the act_relay_edit layout, whose LinearLayout root is exposed as relayEditContainer.
 * inflate builds the tree, attaches it only on request and hands the root to bind, which checks
 * and casts it.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class ActRelayEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView; bind sets both from the single root view.
   */
  @NonNull
  public final LinearLayout relayEditContainer;

  private ActRelayEditBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout relayEditContainer) {
    this.rootView = rootView;
    this.relayEditContainer = relayEditContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRelayEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRelayEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the inflated root rather than the parent only because attachToRoot is
    // false here; attaching is done separately below.
    View root = inflater.inflate(R.layout.act_relay_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRelayEditBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens, so the binding holds only the root.
    LinearLayout relayEditContainer = (LinearLayout) rootView;

    return new ActRelayEditBinding((LinearLayout) rootView, relayEditContainer);
  }
}
