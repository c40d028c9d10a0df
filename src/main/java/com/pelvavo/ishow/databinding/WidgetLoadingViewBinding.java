/*
 * Gives typed access to a loading indicator made of an image and two text views, one for info and
 * one for progress. The layout is inflated into the caller's parent, which then serves as the
 * root. bind searches that root for the three views in a fixed order.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

import java.util.Objects;

public final class WidgetLoadingViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvProgress;

  private WidgetLoadingViewBinding(@NonNull View rootView, @NonNull ImageView ivLoading,
      @NonNull TextView tvInfo, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.tvInfo = tvInfo;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.widget_loading_view, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetLoadingViewBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. It is assigned before each findViewById so that the failure
    // path below reports the right view.
    int id;
    missingId: {
      id = com.xiangxin.ishow.R.id.iv_loading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      return new WidgetLoadingViewBinding(rootView, ivLoading, tvInfo, tvProgress);
    }
    // findViewById searches the root and its descendants, so this runs only when one of the three
    // IDs matches nothing under the root. The views are checked image, info, then progress, and
    // the first missing one is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
