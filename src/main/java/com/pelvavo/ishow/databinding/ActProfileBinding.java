/*
 * Binds the act_profile layout, whose ConstraintLayout root doubles as containerProfile. Both
 * inflate overloads feed the inflated root into bind, and bind can also wrap a root the caller
 * already has.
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

public final class ActProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerProfile;

  private ActProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerProfile) {
    this.rootView = rootView;
    this.containerProfile = containerProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent, so the root comes back detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActProfileBinding bind(@NonNull View rootView) {
    // A null view is rejected up front with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than ConstraintLayout fails here with ClassCastException.
    ConstraintLayout containerProfile = (ConstraintLayout) rootView;

    return new ActProfileBinding((ConstraintLayout) rootView, containerProfile);
  }
}
