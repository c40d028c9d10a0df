/*
 * Gives typed access to one active-user item view: a circular avatar image and a name text.
 * inflate builds the tree from the layout resource and passes it to bind. bind resolves both IDs
 * in order and returns a binding only if each is found. Otherwise it throws a NullPointerException
 * naming the missing view's resource. The root must be a ConstraintLayout.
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

public final class NewItemActiveUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imgActiveUser;

  @NonNull
  public final TextView txtActiveUser;

  private NewItemActiveUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imgActiveUser, @NonNull TextView txtActiveUser) {
    this.rootView = rootView;
    this.imgActiveUser = imgActiveUser;
    this.txtActiveUser = txtActiveUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewItemActiveUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * For list items a parent is usually passed with attachToParent false, so the row gets correct
   * layout params without being added. True requires a non-null parent.
   */
  @NonNull
  public static NewItemActiveUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_item_active_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the image first, then the text. The first one missing determines which ID appears in
   * the error.
   */
  @NonNull
  public static NewItemActiveUserBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return; id still holds the ID of the lookup that
    // failed.
    missingId: {
      id = R.id.img_active_user;
      // The view at this ID must be a CircleImageView, or the cast throws ClassCastException.
      CircleImageView imgActiveUser = (CircleImageView) rootView.findViewById(id);
      if (imgActiveUser == null) {
        break missingId;
      }

      id = R.id.txt_active_user;
      TextView txtActiveUser = (TextView) rootView.findViewById(id);
      if (txtActiveUser == null) {
        break missingId;
      }

      return new NewItemActiveUserBinding((ConstraintLayout) rootView, imgActiveUser,
          txtActiveUser);
    }
    // For example, a missing text view gives a message ending in a name of the form
    // package:id/txt_active_user.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
