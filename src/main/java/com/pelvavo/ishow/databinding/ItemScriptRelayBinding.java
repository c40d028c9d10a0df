/*
 * Holds direct references to the views of one card-style list item so callers skip repeated
 * lookups. Both inflate overloads build the view tree and pass it to bind. bind checks eight
 * required children in a fixed order and throws on the first one it cannot find. A binding is
 * created only when every lookup succeeds, so each public field is non-null for as long as the
 * binding exists.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class ItemScriptRelayBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clEdit;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  private ItemScriptRelayBinding(@NonNull CardView rootView, @NonNull ConstraintLayout clEdit,
      @NonNull ImageView ivDelete, @NonNull ImageView ivEdit, @NonNull ImageView ivStatus,
      @NonNull TextView tvContent, @NonNull TextView tvDate, @NonNull TextView tvStatus,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clEdit = clEdit;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.ivStatus = ivStatus;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScriptRelayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller must add it to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScriptRelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater derive layout params from the
    // parent while leaving the add step to the lines below; attachToParent may be true only when
    // parent is non-null.
    View root = inflater.inflate(R.layout.item_script_relay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScriptRelayBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before the search, so when a break leaves this block, id still names
    // the view that was not found; if cl_edit is found but iv_delete is not, the second break
    // fires and the error reports iv_delete.
    missingId: {
      id = com.xiangxin.ishow.R.id.cl_edit;
      ConstraintLayout clEdit = rootView.findViewById(id);
      if (clEdit == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_status;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null; the cast throws ClassCastException
      // if the bound root is not a CardView.
      return new ItemScriptRelayBinding((CardView) rootView, clEdit, ivDelete, ivEdit, ivStatus,
          tvContent, tvDate, tvStatus, tvTitle);
    }
    // Converts the numeric id into its full resource name so the exception text says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
