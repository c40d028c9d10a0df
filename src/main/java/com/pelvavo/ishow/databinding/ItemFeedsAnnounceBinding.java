/*
 * Binds the item_feeds_announce layout, a LinearLayout root holding five TextViews. inflate builds
 * the tree, optionally attaches it, and passes it to bind. bind resolves the views in the order
 * content, enroll, end time, role, role name, and throws a NullPointerException naming the first
 * one absent. Once constructed, the binding's final fields point to the same views for its
 * lifetime.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class ItemFeedsAnnounceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAnnounceContent;

  @NonNull
  public final TextView tvAnnounceEnroll;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvRoleName;

  private ItemFeedsAnnounceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAnnounceContent, @NonNull TextView tvAnnounceEnroll,
      @NonNull TextView tvEndTime, @NonNull TextView tvRole, @NonNull TextView tvRoleName) {
    this.rootView = rootView;
    this.tvAnnounceContent = tvAnnounceContent;
    this.tvAnnounceEnroll = tvAnnounceEnroll;
    this.tvEndTime = tvEndTime;
    this.tvRole = tvRole;
    this.tvRoleName = tvRoleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedsAnnounceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedsAnnounceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView below does the attaching.
    View root = inflater.inflate(R.layout.item_feeds_announce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedsAnnounceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_announce_content;
      TextView tvAnnounceContent = rootView.findViewById(id);
      if (tvAnnounceContent == null) {
        break missingId;
      }

      id = R.id.tv_announce_enroll;
      TextView tvAnnounceEnroll = rootView.findViewById(id);
      if (tvAnnounceEnroll == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = rootView.findViewById(id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tv_role_name;
      TextView tvRoleName = rootView.findViewById(id);
      if (tvRoleName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, unlike the ConstraintLayout roots of the sibling
      // item bindings, and otherwise throws ClassCastException.
      return new ItemFeedsAnnounceBinding((LinearLayout) rootView, tvAnnounceContent,
          tvAnnounceEnroll, tvEndTime, tvRole, tvRoleName);
    }
    // For example, if the first four views exist but tv_role_name does not, id is left at
    // tv_role_name and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
