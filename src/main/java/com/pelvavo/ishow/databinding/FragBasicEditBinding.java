/*
 * Binds the basic profile edit layout: each inflate overload inflates it and passes the root to
 * bind, which looks up 21 child views by id and wraps them, together with the root, in one holder
 * whose fields never change. A missing child stops the process with a NullPointerException that
 * names its resource, so no partly filled instance is returned. Callers then read the widgets
 * through the public final fields and display the tree through getRoot.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragBasicEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Typed as CircleImageView from the circleimageview library, so the view under this id must be
   * that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  /**
   * Bound as a ConstraintLayout, so this id must sit on a ConstraintLayout in the layout rather
   * than on a plain view.
   */
  @NonNull
  public final ConstraintLayout layout3d;

  @NonNull
  public final ConstraintLayout layoutAvatar;

  @NonNull
  public final ConstraintLayout layoutHeight;

  @NonNull
  public final ConstraintLayout layoutJob;

  @NonNull
  public final ConstraintLayout layoutLocation;

  @NonNull
  public final ConstraintLayout layoutWeight;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvBust;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvHip;

  @NonNull
  public final TextView tvJob;

  @NonNull
  public final TextView tvJobLeft;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvSignMark;

  @NonNull
  public final TextView tvWaist;

  @NonNull
  public final TextView tvWeight;

  /**
   * Private, so bind is the only way to build an instance; it stores the 22 references as given,
   * without checking them again.
   */
  private FragBasicEditBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull CircleImageView ivAvatar, @NonNull ConstraintLayout layout3d,
      @NonNull ConstraintLayout layoutAvatar, @NonNull ConstraintLayout layoutHeight,
      @NonNull ConstraintLayout layoutJob, @NonNull ConstraintLayout layoutLocation,
      @NonNull ConstraintLayout layoutWeight, @NonNull TextView tvBirthday, @NonNull TextView tvBust,
      @NonNull TextView tvGender, @NonNull TextView tvHeight, @NonNull TextView tvHip,
      @NonNull TextView tvJob, @NonNull TextView tvJobLeft, @NonNull TextView tvLocation,
      @NonNull TextView tvNickname, @NonNull TextView tvSign, @NonNull TextView tvSignMark,
      @NonNull TextView tvWaist, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivAvatar = ivAvatar;
    this.layout3d = layout3d;
    this.layoutAvatar = layoutAvatar;
    this.layoutHeight = layoutHeight;
    this.layoutJob = layoutJob;
    this.layoutLocation = layoutLocation;
    this.layoutWeight = layoutWeight;
    this.tvBirthday = tvBirthday;
    this.tvBust = tvBust;
    this.tvGender = tvGender;
    this.tvHeight = tvHeight;
    this.tvHip = tvHip;
    this.tvJob = tvJob;
    this.tvJobLeft = tvJobLeft;
    this.tvLocation = tvLocation;
    this.tvNickname = tvNickname;
    this.tvSign = tvSign;
    this.tvSignMark = tvSignMark;
    this.tvWaist = tvWaist;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBasicEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root is neither attached nor given layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBasicEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false even when attaching, so the returned view is the layout root; the
    // parent, if present, still supplies its layout params, and attachment is done by hand below.
    View root = inflater.inflate(R.layout.frag_basic_edit, parent, false);
    // A true flag with a null parent throws NullPointerException from addView, so a parent is
    // required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree holding these ids, whether inflated here or elsewhere, since
   * findViewById searches rootView and all its descendants.
   */
  @NonNull
  public static FragBasicEditBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break out of this block leaves id naming the
    // first view not found in this order.
    missingId: {
      id = com.xiangxin.ishow.R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Ids come partly from the imported R and partly from the fully qualified R class; both
      // kinds are searched the same way under rootView.
      id = R.id.layout_3d;
      ConstraintLayout layout3d = rootView.findViewById(id);
      if (layout3d == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.layout_avatar;
      ConstraintLayout layoutAvatar = rootView.findViewById(id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.layout_height;
      ConstraintLayout layoutHeight = rootView.findViewById(id);
      if (layoutHeight == null) {
        break missingId;
      }

      id = R.id.layout_job;
      ConstraintLayout layoutJob = rootView.findViewById(id);
      if (layoutJob == null) {
        break missingId;
      }

      id = R.id.layout_location;
      ConstraintLayout layoutLocation = rootView.findViewById(id);
      if (layoutLocation == null) {
        break missingId;
      }

      id = R.id.layout_weight;
      ConstraintLayout layoutWeight = rootView.findViewById(id);
      if (layoutWeight == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_birthday;
      TextView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_bust;
      TextView tvBust = rootView.findViewById(id);
      if (tvBust == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_gender;
      TextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_height;
      TextView tvHeight = rootView.findViewById(id);
      if (tvHeight == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_hip;
      TextView tvHip = rootView.findViewById(id);
      if (tvHip == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_job;
      TextView tvJob = rootView.findViewById(id);
      if (tvJob == null) {
        break missingId;
      }

      id = R.id.tv_job_left;
      TextView tvJobLeft = rootView.findViewById(id);
      if (tvJobLeft == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_sign;
      TextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_sign_mark;
      TextView tvSignMark = rootView.findViewById(id);
      if (tvSignMark == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_waist;
      TextView tvWaist = rootView.findViewById(id);
      if (tvWaist == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_weight;
      TextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      // Runs only once all 21 lookups have succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragBasicEditBinding((ConstraintLayout) rootView, btnBack, ivAvatar, layout3d,
          layoutAvatar, layoutHeight, layoutJob, layoutLocation, layoutWeight, tvBirthday, tvBust,
          tvGender, tvHeight, tvHip, tvJob, tvJobLeft, tvLocation, tvNickname, tvSign, tvSignMark,
          tvWaist, tvWeight);
    }
    // Converts the stored integer into a readable package:type/entry name for the exception
    // message; this line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
