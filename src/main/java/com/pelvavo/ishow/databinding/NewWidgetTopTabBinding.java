/*
 * Wraps the new_widget_top_tab layout, whose root LinearLayout is also the only view exposed.
 * inflate builds the layout, optionally adds it to parent, and hands the result to bind. bind does
 * no ID lookups and simply reuses the root.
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

public final class NewWidgetTopTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout topTabContainer;

  private NewWidgetTopTabBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout topTabContainer) {
    this.rootView = rootView;
    this.topTabContainer = topTabContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewWidgetTopTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewWidgetTopTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only supplies layout params; it must be non-null when attachToParent is true,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.new_widget_top_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewWidgetTopTabBinding bind(@NonNull View rootView) {
    // Nothing is looked up by ID, so this check and the cast below are the only ways bind can
    // fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so topTabContainer and getRoot() return the same object. A
    // root that is not a LinearLayout throws ClassCastException.
    LinearLayout topTabContainer = (LinearLayout) rootView;

    return new NewWidgetTopTabBinding((LinearLayout) rootView, topTabContainer);
  }
}
