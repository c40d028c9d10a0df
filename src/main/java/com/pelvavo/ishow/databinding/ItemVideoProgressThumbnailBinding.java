/*
 * Wraps the item_video_progress_thumbnail layout, whose RelativeLayout root must contain one
 * ImageView. inflate builds the view tree and defers to bind, which either returns a binding
 * holding both views or throws a NullPointerException naming the absent id.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

/**
 * A view Binding object that describes a single view binding operation.
 */
public final class ItemVideoProgressThumbnailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivVideoProgressThumbnail;

  private ItemVideoProgressThumbnailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivVideoProgressThumbnail) {
    this.rootView = rootView;
    this.ivVideoProgressThumbnail = ivVideoProgressThumbnail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoProgressThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoProgressThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. If attachToParent is true it is added to parent
    // afterwards, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.item_video_progress_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoProgressThumbnailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView ivVideoProgressThumbnail = rootView.findViewById(R.id.iv_video_progress_thumbnail);
      if (ivVideoProgressThumbnail == null) {
        // id is set only on the failure path, since a single lookup leaves nothing else to report.
        id = R.id.iv_video_progress_thumbnail;
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new ItemVideoProgressThumbnailBinding((RelativeLayout) rootView,
          ivVideoProgressThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
