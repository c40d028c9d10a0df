/*
 * Binds the voucher screen layout to typed references for its sixteen named child views plus its
 * ConstraintLayout root. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or pass an already inflated tree to bind directly. bind looks each view
 * up in a fixed order and builds the instance only when every lookup succeeds, so a constructed
 * binding never holds a null view field.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;
import com.pelvavo.ishow.ui.widget.LoadingView;

public final class FragVoucherBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as its concrete
   * ConstraintLayout type rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clConfirmDialog;

  @NonNull
  public final ConstraintLayout clMemo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackHome;

  @NonNull
  public final ImageView ivButton;

  @NonNull
  public final ImageView ivDialogBg;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final LinearLayout llImages;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView tvBusiness;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvInstruction;

  @NonNull
  public final TextView tvMemo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so instances come only from bind, after every view has been found; it stores the
   * references it is given without further checks.
   */
  private FragVoucherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clConfirmDialog, @NonNull ConstraintLayout clMemo,
      @NonNull ImageView ivBack, @NonNull ImageView ivBackHome, @NonNull ImageView ivButton,
      @NonNull ImageView ivDialogBg, @NonNull ImageView ivHistory, @NonNull ImageView ivQrcode,
      @NonNull LinearLayout llImages, @NonNull LoadingView loadingView,
      @NonNull TextView tvBusiness, @NonNull TextView tvDialogContent, @NonNull TextView tvError,
      @NonNull TextView tvInstruction, @NonNull TextView tvMemo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clConfirmDialog = clConfirmDialog;
    this.clMemo = clMemo;
    this.ivBack = ivBack;
    this.ivBackHome = ivBackHome;
    this.ivButton = ivButton;
    this.ivDialogBg = ivDialogBg;
    this.ivHistory = ivHistory;
    this.ivQrcode = ivQrcode;
    this.llImages = llImages;
    this.loadingView = loadingView;
    this.tvBusiness = tvBusiness;
    this.tvDialogContent = tvDialogContent;
    this.tvError = tvError;
    this.tvInstruction = tvInstruction;
    this.tvMemo = tvMemo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static FragVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call below throws a NullPointerException.
   */
  @NonNull
  public static FragVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving the parent lets the inflater build layout params suited to
    // that parent without attaching the view, so attaching happens in one place below.
    View root = inflater.inflate(R.layout.frag_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout's tree and a ConstraintLayout, since findViewById
   * searches only it and its descendants and the final cast fails with ClassCastException
   * otherwise.
   */
  @NonNull
  public static FragVoucherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cl_confirm_dialog;
      ConstraintLayout clConfirmDialog = rootView.findViewById(id);
      if (clConfirmDialog == null) {
        break missingId;
      }

      id = R.id.cl_memo;
      // Each step stores its id before searching, so a break leaves that exact id for the error;
      // for example, if cl_confirm_dialog is found but cl_memo is not, the block exits here on the
      // second step and the message names cl_memo.
      ConstraintLayout clMemo = rootView.findViewById(id);
      if (clMemo == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_back_home;
      ImageView ivBackHome = rootView.findViewById(id);
      if (ivBackHome == null) {
        break missingId;
      }

      id = R.id.iv_button;
      ImageView ivButton = rootView.findViewById(id);
      if (ivButton == null) {
        break missingId;
      }

      id = R.id.iv_dialog_bg;
      ImageView ivDialogBg = rootView.findViewById(id);
      if (ivDialogBg == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_history;
      ImageView ivHistory = rootView.findViewById(id);
      if (ivHistory == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_qrcode;
      ImageView ivQrcode = rootView.findViewById(id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.ll_images;
      LinearLayout llImages = rootView.findViewById(id);
      if (llImages == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_business;
      TextView tvBusiness = rootView.findViewById(id);
      if (tvBusiness == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      TextView tvDialogContent = rootView.findViewById(id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_error;
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_instruction;
      TextView tvInstruction = rootView.findViewById(id);
      if (tvInstruction == null) {
        break missingId;
      }

      id = R.id.tv_memo;
      TextView tvMemo = rootView.findViewById(id);
      if (tvMemo == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null views.
      return new FragVoucherBinding((ConstraintLayout) rootView, clConfirmDialog, clMemo, ivBack,
          ivBackHome, ivButton, ivDialogBg, ivHistory, ivQrcode, llImages, loadingView, tvBusiness,
          tvDialogContent, tvError, tvInstruction, tvMemo, tvTitle);
    }
    // getResourceName turns the int id into its full package:type/entry name, and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported at bind time rather than returning a partial binding, so callers
    // never meet a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
