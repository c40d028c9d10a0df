/*
 * Wraps the banner_indicator_item layout: a LinearLayout root and one child View with id
 * indicator_item. inflate builds the tree and bind finds the child and creates the holder. When
 * the child is absent, bind throws an exception carrying its resource name.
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

public final class BannerIndicatorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so callers get no widget-specific methods without casting it themselves.
   */
  @NonNull
  public final View indicatorItem;

  private BannerIndicatorItemBinding(@NonNull LinearLayout rootView, @NonNull View indicatorItem) {
    this.rootView = rootView;
    this.indicatorItem = indicatorItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerIndicatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerIndicatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A caller that passes its container as parent with attachToParent false gives the root that
    // container's layout params but must add the root itself.
    View root = inflater.inflate(R.layout.banner_indicator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerIndicatorItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.indicator_item;
      View indicatorItem = rootView.findViewById(R.id.indicator_item);
      if (indicatorItem == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BannerIndicatorItemBinding((LinearLayout) rootView, indicatorItem);
    }
    // With one lookup, a failure here always names indicator_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
