/*
 * Collects five views of the view_signin layout behind final fields: a ConstraintLayout, an
 * ImageView, a RecyclerView and two TextViews. inflate attaches the layout into the given parent
 * and binds that parent, so getRoot returns the caller's own view group. bind looks up the five
 * IDs in field order and builds the object only when all are found. The first missing one is named
 * in the thrown NullPointerException.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class ViewSigninBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clCoinManage;

  @NonNull
  public final ImageView ivSigninTag;

  @NonNull
  public final RecyclerView rvSignin;

  @NonNull
  public final TextView tvSigninTitle;

  @NonNull
  public final TextView tvSigninTitleDesc;

  private ViewSigninBinding(@NonNull View rootView, @NonNull ConstraintLayout clCoinManage,
      @NonNull ImageView ivSigninTag, @NonNull RecyclerView rvSignin,
      @NonNull TextView tvSigninTitle, @NonNull TextView tvSigninTitleDesc) {
    this.rootView = rootView;
    this.clCoinManage = clCoinManage;
    this.ivSigninTag = ivSigninTag;
    this.rvSignin = rvSignin;
    this.tvSigninTitle = tvSigninTitle;
    this.tvSigninTitleDesc = tvSigninTitleDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSigninBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at runtime because the @NonNull annotation alone does not stop a null argument.
    // Without this check, the inflated views would be discarded and bind would then fail on a null
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_signin, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSigninBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is reported below.
    int id;
    // Each failed lookup breaks out with id still holding that lookup's ID. For example, if
    // rv_signin is absent but the two views before it are present, the message names rv_signin.
    missingId: {
      id = com.xiangxin.ishow.R.id.cl_coin_manage;
      ConstraintLayout clCoinManage = rootView.findViewById(id);
      if (clCoinManage == null) {
        break missingId;
      }

      id = R.id.iv_signin_tag;
      ImageView ivSigninTag = rootView.findViewById(id);
      if (ivSigninTag == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.rv_signin;
      RecyclerView rvSignin = rootView.findViewById(id);
      if (rvSignin == null) {
        break missingId;
      }

      id = R.id.tv_signin_title;
      TextView tvSigninTitle = rootView.findViewById(id);
      if (tvSigninTitle == null) {
        break missingId;
      }

      id = R.id.tv_signin_title_desc;
      TextView tvSigninTitleDesc = rootView.findViewById(id);
      if (tvSigninTitleDesc == null) {
        break missingId;
      }

      return new ViewSigninBinding(rootView, clCoinManage, ivSigninTag, rvSignin, tvSigninTitle,
          tvSigninTitleDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
