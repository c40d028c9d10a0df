/*
 * Wraps the photo-wall manage screen's layout in an object with typed references to its back icon,
 * list, swipe-refresh container and three text views. Both inflate overloads end in bind, and bind
 * can also take a view tree that already exists. bind looks up each view once, in a fixed order,
 * and throws at the first one that is absent. The fields are final, so callers read them directly
 * instead of calling findViewById again.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class FragPhotoWallManageBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which can declare the narrower ConstraintLayout
   * return type instead of plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvPhotoManage;

  @NonNull
  public final SwipeRefreshLayout srlPhotoManage;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind. That means each field has already been checked as
   * non-null.
   */
  private FragPhotoWallManageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvPhotoManage, @NonNull SwipeRefreshLayout srlPhotoManage,
      @NonNull TextView tvOk, @NonNull TextView tvReset, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvPhotoManage = rvPhotoManage;
    this.srlPhotoManage = srlPhotoManage;
    this.tvOk = tvOk;
    this.tvReset = tvReset;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPhotoWallManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPhotoWallManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false. A non-null parent only supplies
    // layout params here, and attaching is done by hand below. Attaching inside inflate would
    // return the parent rather than the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.frag_photo_wall_manage, parent, false);
    // A true flag with a null parent reaches parent.addView on null, so attaching needs a real
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPhotoWallManageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labelled block to the shared error path below, with id
    // still set to the view that was missing. Only the success path returns from inside the block.
    // If tv_ok is absent, the break runs while id holds tv_ok, so the message names tv_ok and no
    // later view is checked.
    missingId: {
      id = com.xiangxin.ishow.R.id.iv_back;
      ImageView ivBack = rootView.findViewById(com.xiangxin.ishow.R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.rv_photo_manage;
      RecyclerView rvPhotoManage = rootView.findViewById(com.xiangxin.ishow.R.id.rv_photo_manage);
      if (rvPhotoManage == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.srl_photo_manage;
      SwipeRefreshLayout srlPhotoManage = rootView.findViewById(com.xiangxin.ishow.R.id.srl_photo_manage);
      if (srlPhotoManage == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_ok;
      TextView tvOk = rootView.findViewById(com.xiangxin.ishow.R.id.tv_ok);
      if (tvOk == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_reset;
      TextView tvReset = rootView.findViewById(com.xiangxin.ishow.R.id.tv_reset);
      if (tvReset == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(com.xiangxin.ishow.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even after every child lookup has succeeded.
      return new FragPhotoWallManageBinding((ConstraintLayout) rootView, ivBack, rvPhotoManage,
          srlPhotoManage, tvOk, tvReset, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
