/*
 * Inflates or wraps the dialog_coin_enough layout and gives callers typed handles to its five
 * image views and six text views under a ConstraintLayout root. The public inflate overloads build
 * the view tree and delegate to bind, which resolves the eleven children by id one at a time. It
 * builds the binding only after all of them are present. The first lookup that returns null stops
 * the search and becomes the subject of the thrown exception, so later children are not examined.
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

public final class DialogCoinEnoughBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivCheckButton;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDesc;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvConsumeNum;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * The private constructor stores references already checked by bind; all eleven arguments come
   * from that one call, so their order must match the argument list there.
   */
  private DialogCoinEnoughBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivCheck, @NonNull ImageView ivCheckButton, @NonNull ImageView ivClose,
      @NonNull ImageView ivDesc, @NonNull TextView tvCheck, @NonNull TextView tvConsumeNum,
      @NonNull TextView tvDesc, @NonNull TextView tvOk, @NonNull TextView tvTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivCheck = ivCheck;
    this.ivCheckButton = ivCheckButton;
    this.ivClose = ivClose;
    this.ivDesc = ivDesc;
    this.tvCheck = tvCheck;
    this.tvConsumeNum = tvConsumeNum;
    this.tvDesc = tvDesc;
    this.tvOk = tvOk;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoinEnoughBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoinEnoughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The single-argument overload reaches here with a null parent and no attach, giving a
    // detached view without parent layout params; passing a parent while keeping attach false lets
    // the inflater size the root for that parent.
    View root = inflater.inflate(R.layout.dialog_coin_enough, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoinEnoughBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order; if iv_desc, the fifth lookup, is absent, id still holds
    // iv_desc when the break lands below, and tv_check through tv_title are never searched.
    missingId: {
      id = com.xiangxin.ishow.R.id.iv_bg;
      // Assigning to ImageView casts the generic result, so a view of another type under this id
      // fails with ClassCastException rather than null.
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_check;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_check_button;
      ImageView ivCheckButton = rootView.findViewById(id);
      if (ivCheckButton == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_desc;
      ImageView ivDesc = rootView.findViewById(id);
      if (ivDesc == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_check;
      TextView tvCheck = rootView.findViewById(id);
      if (tvCheck == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_consume_num;
      TextView tvConsumeNum = rootView.findViewById(id);
      if (tvConsumeNum == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogCoinEnoughBinding((ConstraintLayout) rootView, ivBg, ivCheck, ivCheckButton,
          ivClose, ivDesc, tvCheck, tvConsumeNum, tvDesc, tvOk, tvTips, tvTitle);
    }
    // Reached only through a break, when id names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
