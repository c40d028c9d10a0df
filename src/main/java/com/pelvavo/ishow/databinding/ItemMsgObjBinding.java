/*
 * Binds the item_msg_obj layout: a ConstraintLayout root holding a card, a circular avatar image,
 * a cover image and three text views. Either inflate overload inflates the layout without
 * attaching and hands the root to bind. bind resolves the children in declared order, then either
 * builds the instance or throws naming the first absent id.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemMsgObjBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvCover;

  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtUser;

  private ItemMsgObjBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvCover,
      @NonNull CircleImageView imgAvatar, @NonNull ImageView imgCover,
      @NonNull TextView txtContent, @NonNull TextView txtTime, @NonNull TextView txtUser) {
    this.rootView = rootView;
    this.cvCover = cvCover;
    this.imgAvatar = imgAvatar;
    this.imgCover = imgCover;
    this.txtContent = txtContent;
    this.txtTime = txtTime;
    this.txtUser = txtUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgObjBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static ItemMsgObjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the item root, not parent; bind casts that root to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.item_msg_obj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * imgAvatar must be a CircleImageView in the layout, or its assignment throws
   * ClassCastException; the other children need only match their declared widget types.
   */
  @NonNull
  public static ItemMsgObjBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Example: if img_cover and txt_time are both absent, the break at img_cover leaves id as
    // R.id.img_cover and the remaining lookups are skipped.
    missingId: {
      id = R.id.cv_cover;
      CardView cvCover = rootView.findViewById(R.id.cv_cover);
      if (cvCover == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      CircleImageView imgAvatar = rootView.findViewById(R.id.img_avatar);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_cover;
      ImageView imgCover = rootView.findViewById(R.id.img_cover);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView txtContent = rootView.findViewById(R.id.txt_content);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = rootView.findViewById(R.id.txt_time);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_user;
      TextView txtUser = rootView.findViewById(R.id.txt_user);
      if (txtUser == null) {
        break missingId;
      }

      return new ItemMsgObjBinding((ConstraintLayout) rootView, cvCover, imgAvatar, imgCover,
          txtContent, txtTime, txtUser);
    }
    // Converts id to its package:type/entry name so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
