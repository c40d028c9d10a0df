/*
 * Wraps the item_feeds_pic_single layout: a constraint-layout root with two image views. inflate
 * builds the view tree and bind looks up both images in order, throwing with the first missing
 * one's name.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class ItemFeedsPicSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved first in bind, so if both images are absent, the error names this one.
   */
  @NonNull
  public final ImageView ivPicLongTag;

  @NonNull
  public final ImageView ivPicSingle;

  private ItemFeedsPicSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPicLongTag, @NonNull ImageView ivPicSingle) {
    this.rootView = rootView;
    this.ivPicLongTag = ivPicLongTag;
    this.ivPicSingle = ivPicSingle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedsPicSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedsPicSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root; attachment, when requested, is done
    // by addView with a parent that must not be null.
    View root = inflater.inflate(R.layout.item_feeds_pic_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedsPicSingleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the shared throw report the right view.
      id = R.id.iv_pic_long_tag;
      ImageView ivPicLongTag = rootView.findViewById(id);
      if (ivPicLongTag == null) {
        break missingId;
      }

      id = R.id.iv_pic_single;
      ImageView ivPicSingle = rootView.findViewById(id);
      if (ivPicSingle == null) {
        break missingId;
      }

      // Built only after both lookups succeed; the root cast throws if the root is not a
      // ConstraintLayout.
      return new ItemFeedsPicSingleBinding((ConstraintLayout) rootView, ivPicLongTag, ivPicSingle);
    }
    // Converts the stored ID into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
