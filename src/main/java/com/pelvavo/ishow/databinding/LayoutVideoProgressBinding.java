/*
 * Binds the layout_video_progress layout, a RelativeLayout root holding one RecyclerView. The
 * inflate overloads produce the view tree and call bind, which returns the binding or throws a
 * NullPointerException naming the view not found.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

/**
 * A view Binding object that describes a single view binding operation.
 */
public final class LayoutVideoProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvVideoThumbnail;

  private LayoutVideoProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvVideoThumbnail) {
    this.rootView = rootView;
    this.rvVideoThumbnail = rvVideoThumbnail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the layout root; attaching to parent is done
    // by addView only on request.
    View root = inflater.inflate(R.layout.layout_video_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches the root's descendants; a view with this id but of another class
      // fails the assignment with ClassCastException.
      RecyclerView rvVideoThumbnail = rootView.findViewById(R.id.rv_video_thumbnail);
      if (rvVideoThumbnail == null) {
        // Recorded only on failure so the message can name the missing RecyclerView.
        id = R.id.rv_video_thumbnail;
        break missingId;
      }

      return new LayoutVideoProgressBinding((RelativeLayout) rootView, rvVideoThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
