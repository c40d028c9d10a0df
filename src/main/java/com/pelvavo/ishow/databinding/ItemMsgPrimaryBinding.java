/*
 * Binds the item_msg_primary layout: a ConstraintLayout root with a circular avatar and four text
 * views. inflate builds the tree without attaching, adds it to parent on request and passes it to
 * bind. bind finds each child in declared order and either builds the instance or throws with the
 * name of the first one missing.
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

public final class ItemMsgPrimaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvReadStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView txtUser;

  private ItemMsgPrimaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imgAvatar, @NonNull TextView tvContent,
      @NonNull TextView tvReadStatus, @NonNull TextView tvTime, @NonNull TextView txtUser) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.tvContent = tvContent;
    this.tvReadStatus = tvReadStatus;
    this.tvTime = tvTime;
    this.txtUser = txtUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgPrimaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent gives the root its layout params even when not attaching; attachToParent set to true
   * with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ItemMsgPrimaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view as the item root, which bind then casts.
    View root = inflater.inflate(R.layout.item_msg_primary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a ConstraintLayout, or an img_avatar that is not a CircleImageView, throws
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public static ItemMsgPrimaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Example: if tv_read_status and txt_user are both absent, id stops at R.id.tv_read_status,
    // since that check runs first and ends the block.
    missingId: {
      id = R.id.img_avatar;
      CircleImageView imgAvatar = rootView.findViewById(R.id.img_avatar);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_read_status;
      TextView tvReadStatus = rootView.findViewById(R.id.tv_read_status);
      if (tvReadStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.txt_user;
      TextView txtUser = rootView.findViewById(R.id.txt_user);
      if (txtUser == null) {
        break missingId;
      }

      return new ItemMsgPrimaryBinding((ConstraintLayout) rootView, imgAvatar, tvContent,
          tvReadStatus, tvTime, txtUser);
    }
    // getResourceName gives the package:type/entry form of id, so the message names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
