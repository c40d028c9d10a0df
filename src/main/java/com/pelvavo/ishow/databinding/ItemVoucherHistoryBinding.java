/*
 * Holds the five TextViews of the item_voucher_history layout under a LinearLayout root. inflate
 * creates the view tree and calls bind. bind checks the text views in the order code, mobile,
 * nickname, seq, time and throws for the first one absent. The root is reachable only through
 * getRoot.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

/**
 * A view Binding object that describes a single view binding operation.
 */
public final class ItemVoucherHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSeq;

  @NonNull
  public final TextView tvTime;

  private ItemVoucherHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCode,
      @NonNull TextView tvMobile, @NonNull TextView tvNickname, @NonNull TextView tvSeq,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvCode = tvCode;
    this.tvMobile = tvMobile;
    this.tvNickname = tvNickname;
    this.tvSeq = tvSeq;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoucherHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null. The inflater itself is told not to
   * attach, so bind gets the layout root rather than parent.
   */
  @NonNull
  public static ItemVoucherHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_voucher_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoucherHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup calls findViewById on the root, which searches its descendants. A break jumps
    // to the error path with id still set to the view that failed.
    missingId: {
      id = com.xiangxin.ishow.R.id.tv_code;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_mobile;
      TextView tvMobile = rootView.findViewById(id);
      if (tvMobile == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // Example: a layout lacking tv_seq passes the first three checks, and the message ends with
      // tv_seq's resource name.
      id = com.xiangxin.ishow.R.id.tv_seq;
      TextView tvSeq = rootView.findViewById(id);
      if (tvSeq == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root is of another type.
      return new ItemVoucherHistoryBinding((LinearLayout) rootView, tvCode, tvMobile, tvNickname,
          tvSeq, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
