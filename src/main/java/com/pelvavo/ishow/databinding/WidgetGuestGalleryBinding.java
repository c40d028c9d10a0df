/*
 * Wraps a gallery made of a RecyclerView and a page-label TextView. inflate adds the layout to the
 * supplied parent and binds that parent. bind resolves the two views by ID and returns a binding
 * only when both are found.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

import java.util.Objects;

public final class WidgetGuestGalleryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvGuestGallery;

  @NonNull
  public final TextView tvPage;

  private WidgetGuestGalleryBinding(@NonNull View rootView, @NonNull RecyclerView rvGuestGallery,
      @NonNull TextView tvPage) {
    this.rootView = rootView;
    this.rvGuestGallery = rvGuestGallery;
    this.tvPage = tvPage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetGuestGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is "parent", before
    // anything is inflated.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.widget_guest_gallery, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetGuestGalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.xiangxin.ishow.R.id.rv_guest_gallery;
      RecyclerView rvGuestGallery = rootView.findViewById(id);
      if (rvGuestGallery == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_page;
      TextView tvPage = rootView.findViewById(id);
      if (tvPage == null) {
        break missingId;
      }

      return new WidgetGuestGalleryBinding(rootView, rvGuestGallery, tvPage);
    }
    // Reached only through a break. The ID left in id is turned into its resource name so the
    // exception names the view; for example, if the list is found but the page label is not, the
    // message names the page label's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
