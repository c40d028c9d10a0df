/*
 * Binds the voucher history layout, whose ConstraintLayout root holds a back ImageView and a
 * RecyclerView. The inflate methods create the tree and pass it to bind, which finds both views by
 * id and throws if either is absent, so the fields of a built binding are never null.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class FragVoucherHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvVoucherHistory;

  /**
   * Reachable only from bind once both views were found.
   */
  private FragVoucherHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvVoucherHistory) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvVoucherHistory = rvVoucherHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragVoucherHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the view is added to it with addView after
   * being inflated unattached.
   */
  @NonNull
  public static FragVoucherHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_voucher_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragVoucherHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = com.xiangxin.ishow.R.id.iv_back;
      // The lookup order decides which id is reported when several are missing: if both views are
      // absent, the error names the back button because it is checked first.
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_voucher_history;
      RecyclerView rvVoucherHistory = rootView.findViewById(id);
      if (rvVoucherHistory == null) {
        break missingId;
      }

      // Fails with ClassCastException if rootView is not a ConstraintLayout.
      return new FragVoucherHistoryBinding((ConstraintLayout) rootView, ivBack, rvVoucherHistory);
    }
    // Converts the failing int id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
