/*
 * Binds a single RecyclerView of images inside a container the caller provides. inflate adds the
 * layout's content to that parent and binds it, so the parent is the root. bind throws if the list
 * cannot be found.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

import java.util.Objects;

public final class WidgetMultiImageViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvImages;

  private WidgetMultiImageViewBinding(@NonNull View rootView, @NonNull RecyclerView rvImages) {
    this.rootView = rootView;
    this.rvImages = rvImages;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMultiImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent must be non-null because it both receives the inflated views and becomes the root
    // handed to bind.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.widget_multi_image_view, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetMultiImageViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.xiangxin.ishow.R.id.rv_images;
      RecyclerView rvImages = rootView.findViewById(id);
      if (rvImages == null) {
        break missingId;
      }

      return new WidgetMultiImageViewBinding(rootView, rvImages);
    }
    // With one required view, the only way here is a missing list, and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
