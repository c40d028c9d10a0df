/*
 * Binds the act_my_script_relay layout, a FrameLayout root exposed as scriptRelayContainer. The
 * view comes either from inflate, which builds and may attach the tree before calling bind, or
 * from bind on a view the caller already has.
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

public final class ActMyScriptRelayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout scriptRelayContainer;

  private ActMyScriptRelayBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout scriptRelayContainer) {
    this.rootView = rootView;
    this.scriptRelayContainer = scriptRelayContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMyScriptRelayBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMyScriptRelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_my_script_relay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMyScriptRelayBinding bind(@NonNull View rootView) {
    // The explicit null check gives a clear message here, because the cast below would let a null
    // pass through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout scriptRelayContainer = (FrameLayout) rootView;

    return new ActMyScriptRelayBinding((FrameLayout) rootView, scriptRelayContainer);
  }
}
