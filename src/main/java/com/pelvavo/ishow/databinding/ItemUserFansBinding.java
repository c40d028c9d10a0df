/*
 * Binds one row of a fans list with a round avatar and two text views. inflate builds the layout
 * and calls bind. bind finds the three children in order and stops with an error at the first one
 * absent. When all are present, it returns a binding whose fields are never null.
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

public final class ItemUserFansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final TextView txtFollow;

  @NonNull
  public final TextView txtUser;

  private ItemUserFansBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imgAvatar, @NonNull TextView txtFollow, @NonNull TextView txtUser) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.txtFollow = txtFollow;
    this.txtUser = txtUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserFansBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The avatar is looked up as CircleImageView, so the layout must declare that view type for
      // this id or the assignment fails with ClassCastException.
      id = R.id.img_avatar;
      CircleImageView imgAvatar = rootView.findViewById(id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.txt_follow;
      TextView txtFollow = rootView.findViewById(id);
      if (txtFollow == null) {
        break missingId;
      }

      id = R.id.txt_user;
      TextView txtUser = rootView.findViewById(id);
      if (txtUser == null) {
        break missingId;
      }

      // Only reached after all three lookups succeeded; the root must be a ConstraintLayout for
      // the cast.
      return new ItemUserFansBinding((ConstraintLayout) rootView, imgAvatar, txtFollow, txtUser);
    }
    // The resource name of the last id tried goes into the exception, naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
