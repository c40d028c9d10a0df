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

public final class NewItemSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvSortSeq;

  private NewItemSortBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgCover,
      @NonNull ImageView ivDelete, @NonNull TextView tvDuration, @NonNull TextView tvSortSeq) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.ivDelete = ivDelete;
    this.tvDuration = tvDuration;
    this.tvSortSeq = tvSortSeq;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewItemSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewItemSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the inflater never attaches; attaching happens only through the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.new_item_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewItemSortBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // The labelled block acts as an early exit: each failed lookup breaks out with id still set to
    // that view's id, skipping construction. For example, a layout lacking tv_duration fails after
    // img_cover and iv_delete were found, and tv_sort_seq is never looked up.
    missingId: {
      id = R.id.img_cover;
      ImageView imgCover = rootView.findViewById(id);
      if (imgCover == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_sort_seq;
      TextView tvSortSeq = rootView.findViewById(id);
      if (tvSortSeq == null) {
        break missingId;
      }

      return new NewItemSortBinding((ConstraintLayout) rootView, imgCover, ivDelete, tvDuration,
          tvSortSeq);
    }
    // The message is the fixed prefix followed by the resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
