/*
 * Exposes the LinearLayout that holds the top tabs. The layout is inflated into a caller-supplied
 * parent, which serves as the root. bind then finds the container by ID within that parent.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

import java.util.Objects;

public final class WidgetTopTabHomeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout topTabContainer;

  private WidgetTopTabHomeBinding(@NonNull View rootView,
      @NonNull LinearLayout topTabContainer) {
    this.rootView = rootView;
    this.topTabContainer = topTabContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTopTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException naming "parent" when no parent is given, since both
    // inflating into it and binding it need a real group.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.widget_top_tab_home, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetTopTabHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.xiangxin.ishow.R.id.top_tab_container;
      LinearLayout topTabContainer = rootView.findViewById(id);
      if (topTabContainer == null) {
        break missingId;
      }

      return new WidgetTopTabHomeBinding(rootView, topTabContainer);
    }
    // Reached only when nothing under the root has the container's ID. The resource name makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
