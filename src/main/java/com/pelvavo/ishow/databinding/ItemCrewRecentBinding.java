/*
 * Wraps the view tree of the item_crew_recent layout, giving typed references to its ImageView and
 * header TextView. Both inflate overloads end in bind, and callers can also hand an existing root
 * to bind directly. bind looks up each required child by id in a fixed order and builds the
 * binding only once all of them are found, so every public field of a returned binding is
 * non-null.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class ItemCrewRecentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCrewRecent;

  @NonNull
  public final TextView tvCrewRecentHeader;

  private ItemCrewRecentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCrewRecent,
      @NonNull TextView tvCrewRecentHeader) {
    this.rootView = rootView;
    this.ivCrewRecent = ivCrewRecent;
    this.tvCrewRecentHeader = tvCrewRecentHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrewRecentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params for the root
    // view, and the view is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrewRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from it without
    // adding the view. The explicit addView below then attaches it, so a non-null parent is
    // required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_crew_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrewRecentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_crew_recent;
      ImageView ivCrewRecent = rootView.findViewById(id);
      if (ivCrewRecent == null) {
        break missingId;
      }

      id = R.id.tv_crew_recent_header;
      TextView tvCrewRecentHeader = rootView.findViewById(id);
      if (tvCrewRecentHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a ConstraintLayout.
      return new ItemCrewRecentBinding((ConstraintLayout) rootView, ivCrewRecent,
          tvCrewRecentHeader);
    }
    // Reached only after a lookup returned null, so id still holds that view's id. For example, if
    // the image is found but the header is not, the message ends with the resource name for
    // tv_crew_recent_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
