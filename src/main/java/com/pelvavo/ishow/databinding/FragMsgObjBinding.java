/*
 * Binds the frag_msg_obj layout: three child views are looked up by id, and the ConstraintLayout
 * root is stored both as the root and as layoutFans. inflate builds the tree from resources and
 * calls bind, which throws naming the first missing id or otherwise returns a binding with every
 * field set.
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
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class FragMsgObjBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Same object as rootView, so getRoot() and this field can be used interchangeably.
   */
  @NonNull
  public final ConstraintLayout layoutFans;

  @NonNull
  public final RecyclerView rvMsgObj;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView txtTitle;

  private FragMsgObjBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ConstraintLayout layoutFans, @NonNull RecyclerView rvMsgObj,
      @NonNull TextView tvNoData, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layoutFans = layoutFans;
    this.rvMsgObj = rvMsgObj;
    this.tvNoData = tvNoData;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMsgObjBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMsgObjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_msg_obj, parent, false);
    // Requires a non-null parent when true; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMsgObjBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = com.xiangxin.ishow.R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      // Uses the root instead of a lookup, so this step cannot break; it throws ClassCastException
      // if the root is not a ConstraintLayout.
      ConstraintLayout layoutFans = (ConstraintLayout) rootView;

      id = com.xiangxin.ishow.R.id.rv_msg_obj;
      RecyclerView rvMsgObj = rootView.findViewById(id);
      if (rvMsgObj == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      return new FragMsgObjBinding((ConstraintLayout) rootView, btnBack, layoutFans, rvMsgObj,
          tvNoData, txtTitle);
    }
    // id still holds the first lookup that returned null, and its package:type/entry name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
