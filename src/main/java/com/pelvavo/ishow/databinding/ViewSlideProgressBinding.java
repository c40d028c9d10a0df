/*
 * Binds the view_slide_progress layout, which exposes a single ConstraintLayout. inflate attaches
 * the layout into the parent and binds that parent. With only one view to find, bind skips the
 * labeled block and checks the lookup directly.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class ViewSlideProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout viewSlide;

  private ViewSlideProgressBinding(@NonNull View rootView, @NonNull ConstraintLayout viewSlide) {
    this.rootView = rootView;
    this.viewSlide = viewSlide;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSlideProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_slide_progress, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSlideProgressBinding bind(@NonNull View rootView) {
    ConstraintLayout viewSlide = rootView.findViewById(R.id.view_slide);
    if (viewSlide == null) {
      // The ID is passed again here because no id variable carries it. Its resource name makes the
      // exception say which view the layout lacked.
      String missingId = rootView.getResources().getResourceName(R.id.view_slide);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewSlideProgressBinding(rootView, viewSlide);
  }
}
