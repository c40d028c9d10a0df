/*
 * Wraps the item_follow layout: a constraint-layout root with a circular avatar image and four
 * text views. inflate inflates the layout and hands the root to bind, which looks up the five
 * children in order. It returns the holder only when every lookup succeeds, or throws and names
 * the first one missing.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemFollowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * CircleImageView comes from an external library; bind casts the lookup result to that type, so
   * a different view class under this ID fails at the assignment.
   */
  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtFollow;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtUser;

  private ItemFollowBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView imgAvatar,
      @NonNull TextView txtContent, @NonNull TextView txtFollow, @NonNull TextView txtTime,
      @NonNull TextView txtUser) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.txtContent = txtContent;
    this.txtFollow = txtFollow;
    this.txtTime = txtTime;
    this.txtUser = txtUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the root, not the parent, comes back; the optional attach happens next
    // through addView.
    View root = inflater.inflate(R.layout.item_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The block label is used only for the breaks; falling off the end cannot happen because the
    // block ends in a return.
    missingId: {
      id = R.id.img_avatar;
      CircleImageView imgAvatar = rootView.findViewById(id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView txtContent = rootView.findViewById(id);
      if (txtContent == null) {
        break missingId;
      }

      // Each lookup repeats the same pattern: record the ID, look it up, and break on null.
      id = R.id.txt_follow;
      TextView txtFollow = rootView.findViewById(id);
      if (txtFollow == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_user;
      TextView txtUser = rootView.findViewById(id);
      if (txtUser == null) {
        break missingId;
      }

      // The root is cast here, so a non-ConstraintLayout root fails only after all five children
      // were found.
      return new ItemFollowBinding((ConstraintLayout) rootView, imgAvatar, txtContent, txtFollow,
          txtTime, txtUser);
    }
    // Resolves the failing ID into its resource name; the text is joined after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
