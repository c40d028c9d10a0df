/*
 * Binds the act_upgrade layout, whose RelativeLayout root is exposed as rlUpgrade; inflate
 * inflates the layout and optionally attaches it, and bind checks and casts the root.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class ActUpgradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlUpgrade;

  private ActUpgradeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlUpgrade) {
    this.rootView = rootView;
    this.rlUpgrade = rlUpgrade;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even when the root is not attached; with attachToParent
    // true it must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.act_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActUpgradeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rlUpgrade and rootView are one view; a root that is not a RelativeLayout fails this cast.
    RelativeLayout rlUpgrade = (RelativeLayout) rootView;

    return new ActUpgradeBinding((RelativeLayout) rootView, rlUpgrade);
  }
}
