/*
 * Wraps the item_feeds_pic_multi layout: a linear-layout root holding one MultiImageView. inflate
 * produces the root and bind resolves the single child, throwing with its resource name if the
 * child is absent.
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
import com.pelvavo.ishow.ui.main.feeds.MultiImageView;

public final class ItemFeedsPicMultiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Project view type from the feeds package; bind requires it, so it is never null in a built
   * binding.
   */
  @NonNull
  public final MultiImageView ivPicMulti;

  private ItemFeedsPicMultiBinding(@NonNull LinearLayout rootView,
      @NonNull MultiImageView ivPicMulti) {
    this.rootView = rootView;
    this.ivPicMulti = ivPicMulti;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedsPicMultiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedsPicMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the LinearLayout root; the parent, when present, only
    // supplies layout params until addView below.
    View root = inflater.inflate(R.layout.item_feeds_pic_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedsPicMultiBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Single lookup: a missing view breaks out with id already holding R.id.iv_pic_multi.
      id = R.id.iv_pic_multi;
      MultiImageView ivPicMulti = rootView.findViewById(id);
      if (ivPicMulti == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new ItemFeedsPicMultiBinding((LinearLayout) rootView, ivPicMulti);
    }
    // Reached only through the break, so id always names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
