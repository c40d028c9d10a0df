/*
 * Wraps the frag_comment layout, a panel with a close icon, a title, a comment list, a placeholder
 * text and an input bar with a send icon, as typed fields. Callers inflate it through either
 * inflate overload or pass an already inflated view to bind. bind fetches all eight children in
 * one pass and throws naming the first it cannot find. This guarantees each public field is
 * non-null on return.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

/**
 * Built only inside bind, after every child lookup has succeeded.
 */
public final class FragCommentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout, so the layout's root must
   * be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCommentClose;

  @NonNull
  public final ImageView ivInputSend;

  @NonNull
  public final ConstraintLayout layoutInput;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final RecyclerView recyclerViewComments;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView txtCommentInput;

  @NonNull
  public final TextView txtCommentTitle;

  private FragCommentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnCommentClose,
      @NonNull ImageView ivInputSend, @NonNull ConstraintLayout layoutInput,
      @NonNull RelativeLayout layoutTop, @NonNull RecyclerView recyclerViewComments,
      @NonNull TextView tvNoData, @NonNull TextView txtCommentInput,
      @NonNull TextView txtCommentTitle) {
    this.rootView = rootView;
    this.btnCommentClose = btnCommentClose;
    this.ivInputSend = ivInputSend;
    this.layoutInput = layoutInput;
    this.layoutTop = layoutTop;
    this.recyclerViewComments = recyclerViewComments;
    this.tvNoData = tvNoData;
    this.txtCommentInput = txtCommentInput;
    this.txtCommentTitle = txtCommentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to add the root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's root, not the parent; a non-null parent still
    // provides layout params.
    View root = inflater.inflate(R.layout.frag_comment, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent, because addView is invoked on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCommentBinding bind(@NonNull View rootView) {
    // Set just before each lookup so that, on failure, it identifies the missing view.
    int id;
    // A null from any lookup skips straight to the throw; checks go in field order, so
    // btn_comment_close is reported first if several are absent.
    missingId: {
      // All eight IDs here come from com.xiangxin.ishow.R, while the layout itself is taken from
      // this package's R.
      id = com.xiangxin.ishow.R.id.btn_comment_close;
      ImageView btnCommentClose = rootView.findViewById(com.xiangxin.ishow.R.id.btn_comment_close);
      if (btnCommentClose == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_input_send;
      ImageView ivInputSend = rootView.findViewById(com.xiangxin.ishow.R.id.iv_input_send);
      if (ivInputSend == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.layout_input;
      ConstraintLayout layoutInput = rootView.findViewById(com.xiangxin.ishow.R.id.layout_input);
      if (layoutInput == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.layout_top;
      RelativeLayout layoutTop = rootView.findViewById(com.xiangxin.ishow.R.id.layout_top);
      if (layoutTop == null) {
        break missingId;
      }

      // Only located here; attaching an adapter or layout manager to the list is left to the
      // caller.
      id = com.xiangxin.ishow.R.id.recycler_view_comments;
      RecyclerView recyclerViewComments = rootView.findViewById(com.xiangxin.ishow.R.id.recycler_view_comments);
      if (recyclerViewComments == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(com.xiangxin.ishow.R.id.tv_no_data);
      if (tvNoData == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.txt_comment_input;
      TextView txtCommentInput = rootView.findViewById(com.xiangxin.ishow.R.id.txt_comment_input);
      if (txtCommentInput == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.txt_comment_title;
      TextView txtCommentTitle = rootView.findViewById(com.xiangxin.ishow.R.id.txt_comment_title);
      if (txtCommentTitle == null) {
        break missingId;
      }

      // The root cast runs last, so a wrong root type throws ClassCastException only after every
      // child was found.
      return new FragCommentBinding((ConstraintLayout) rootView, btnCommentClose, ivInputSend,
          layoutInput, layoutTop, recyclerViewComments, tvNoData, txtCommentInput,
          txtCommentTitle);
    }
    // Converts the stored ID to its package:type/entry name; e.g. a missing txt_comment_input
    // gives a message ending in that full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
