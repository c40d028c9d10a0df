/*
 * Binds the nine views of the frag_edit_item layout, among them a text input and two count labels,
 * to typed fields. inflate builds the layout and hands its root to bind. bind looks up each
 * required id in turn and throws on the first one that is missing. When every lookup succeeds,
 * bind passes the views to a private constructor, and getRoot exposes the ConstraintLayout root.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

/**
 * View binding for the R.layout.frag_edit_item layout file.
 */
public final class FragEditItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerBottom;

  /**
   * Held as an EditText, so the view under this id must be an EditText or a subclass, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final EditText etDesc;

  @NonNull
  public final LinearLayout layoutInput;

  @NonNull
  public final TextView tvCountInput;

  @NonNull
  public final TextView tvCountTotal;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind creates instances, and each one holds non-null references to all nine
   * views.
   */
  private FragEditItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnOk, @NonNull View divider, @NonNull View dividerBottom,
      @NonNull EditText etDesc, @NonNull LinearLayout layoutInput, @NonNull TextView tvCountInput,
      @NonNull TextView tvCountTotal, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOk = btnOk;
    this.divider = divider;
    this.dividerBottom = dividerBottom;
    this.etDesc = etDesc;
    this.layoutInput = layoutInput;
    this.tvCountInput = tvCountInput;
    this.tvCountTotal = tvCountTotal;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; if attachToParent is true, parent must be non-null
    // for the addView below to work.
    View root = inflater.inflate(R.layout.frag_edit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragEditItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps past the return to the throw, and id still holds the id that
    // failed, which the error message then names.
    missingId: {
      id = com.xiangxin.ishow.R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.btn_ok;
      TextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      View dividerBottom = rootView.findViewById(id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.et_desc;
      EditText etDesc = rootView.findViewById(id);
      if (etDesc == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.layout_input;
      LinearLayout layoutInput = rootView.findViewById(id);
      if (layoutInput == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_count_input;
      TextView tvCountInput = rootView.findViewById(id);
      if (tvCountInput == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_count_total;
      TextView tvCountTotal = rootView.findViewById(id);
      if (tvCountTotal == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The unchecked cast requires the bound root itself to be a ConstraintLayout, even when
      // every child view was found.
      return new FragEditItemBinding((ConstraintLayout) rootView, btnBack, btnOk, divider,
          dividerBottom, etDesc, layoutInput, tvCountInput, tvCountTotal, tvTitle);
    }
    // Converts the numeric id into its package:id/name form so the message names the view, for
    // example ending in id/et_desc when the input field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
