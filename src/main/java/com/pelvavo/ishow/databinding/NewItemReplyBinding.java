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

public final class NewItemReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnLike;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView txtReplyContent;

  @NonNull
  public final TextView txtReplyTime;

  @NonNull
  public final TextView txtReplyUser;

  private NewItemReplyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnLike,
      @NonNull TextView tvLikeNum, @NonNull TextView txtReplyContent,
      @NonNull TextView txtReplyTime, @NonNull TextView txtReplyUser) {
    this.rootView = rootView;
    this.btnLike = btnLike;
    this.tvLikeNum = tvLikeNum;
    this.txtReplyContent = txtReplyContent;
    this.txtReplyTime = txtReplyTime;
    this.txtReplyUser = txtReplyUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewItemReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewItemReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater, so a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.new_item_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewItemReplyBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Because id is overwritten just before each lookup, the throw names only the first missing
    // view. If both txt_reply_time and txt_reply_user are absent, the message reports
    // txt_reply_time, and later views are never searched.
    missingId: {
      id = com.xiangxin.ishow.R.id.btn_like;
      ImageView btnLike = rootView.findViewById(id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = rootView.findViewById(id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.txt_reply_content;
      TextView txtReplyContent = rootView.findViewById(id);
      if (txtReplyContent == null) {
        break missingId;
      }

      id = R.id.txt_reply_time;
      TextView txtReplyTime = rootView.findViewById(id);
      if (txtReplyTime == null) {
        break missingId;
      }

      id = R.id.txt_reply_user;
      TextView txtReplyUser = rootView.findViewById(id);
      if (txtReplyUser == null) {
        break missingId;
      }

      // Reached only after all five checks pass.
      return new NewItemReplyBinding((ConstraintLayout) rootView, btnLike, tvLikeNum,
          txtReplyContent, txtReplyTime, txtReplyUser);
    }
    // getResourceName turns the numeric id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
