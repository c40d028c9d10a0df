/*
 * Binds the view_crew_recent layout, inflated into a caller's parent, to a divider view and a
 * RecyclerView. inflate adds the views to a non-null parent and binds that parent, so getRoot
 * returns the parent. bind checks the divider first, then the list, and throws naming the first ID
 * not found.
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

public final class ViewCrewRecentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The divider is held as a plain View, so any view type with this ID satisfies bind.
   */
  @NonNull
  public final View dividerRecent;

  @NonNull
  public final RecyclerView rvCrewRecent;

  private ViewCrewRecentBinding(@NonNull View rootView, @NonNull View dividerRecent,
      @NonNull RecyclerView rvCrewRecent) {
    this.rootView = rootView;
    this.dividerRecent = dividerRecent;
    this.rvCrewRecent = rvCrewRecent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCrewRecentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_crew_recent, parent);
    // The parent, not the inflated content, is bound, since the two-argument inflate has already
    // added the views to it.
    return bind(parent);
  }

  @NonNull
  public static ViewCrewRecentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider_recent;
      View dividerRecent = rootView.findViewById(id);
      if (dividerRecent == null) {
        break missingId;
      }

      // This ID comes from com.xiangxin.ishow.R, while the divider's ID comes from
      // com.pelvavo.ishow.R. Both must match the IDs used in the layout.
      id = com.xiangxin.ishow.R.id.rv_crew_recent;
      RecyclerView rvCrewRecent = rootView.findViewById(id);
      if (rvCrewRecent == null) {
        break missingId;
      }

      return new ViewCrewRecentBinding(rootView, dividerRecent, rvCrewRecent);
    }
    // This is reached only through a break, with id set to the failing lookup's ID. For example,
    // if the divider is absent the message names divider_recent, even when the list is also
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
