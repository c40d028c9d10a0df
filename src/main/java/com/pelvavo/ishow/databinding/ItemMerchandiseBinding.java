/*
 * Binds a merchandise item layout made of a card view, two image views and four text views under a
 * ConstraintLayout root. inflate creates the layout tree and calls bind, which searches the root
 * for seven children by id in a fixed order. It builds the binding through the private constructor
 * only when all of them are present. A missing child stops the search at once and surfaces as a
 * NullPointerException naming that id. getRoot returns the same root the fields were found under.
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

public final class ItemMerchandiseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvMerchandise;

  @NonNull
  public final ImageView ivExplain;

  @NonNull
  public final ImageView ivMerchandise;

  @NonNull
  public final TextView tvMerchandise;

  @NonNull
  public final TextView tvMerchandiseBuy;

  @NonNull
  public final TextView tvMerchandisePrice;

  @NonNull
  public final TextView tvMerchandiseSeq;

  private ItemMerchandiseBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvMerchandise, @NonNull ImageView ivExplain,
      @NonNull ImageView ivMerchandise, @NonNull TextView tvMerchandise,
      @NonNull TextView tvMerchandiseBuy, @NonNull TextView tvMerchandisePrice,
      @NonNull TextView tvMerchandiseSeq) {
    this.rootView = rootView;
    this.cvMerchandise = cvMerchandise;
    this.ivExplain = ivExplain;
    this.ivMerchandise = ivMerchandise;
    this.tvMerchandise = tvMerchandise;
    this.tvMerchandiseBuy = tvMerchandiseBuy;
    this.tvMerchandisePrice = tvMerchandisePrice;
    this.tvMerchandiseSeq = tvMerchandiseSeq;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMerchandiseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMerchandiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_merchandise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMerchandiseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // On any break, id still holds the last value assigned, which is the child that was missing.
    // If cv_merchandise is absent, none of the six later lookups run.
    missingId: {
      id = R.id.cv_merchandise;
      CardView cvMerchandise = rootView.findViewById(id);
      if (cvMerchandise == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_explain;
      ImageView ivExplain = rootView.findViewById(id);
      if (ivExplain == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_merchandise;
      ImageView ivMerchandise = rootView.findViewById(id);
      if (ivMerchandise == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_merchandise;
      TextView tvMerchandise = rootView.findViewById(id);
      if (tvMerchandise == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_merchandise_buy;
      TextView tvMerchandiseBuy = rootView.findViewById(id);
      if (tvMerchandiseBuy == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_merchandise_price;
      TextView tvMerchandisePrice = rootView.findViewById(id);
      if (tvMerchandisePrice == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_merchandise_seq;
      TextView tvMerchandiseSeq = rootView.findViewById(id);
      if (tvMerchandiseSeq == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a ConstraintLayout; otherwise
      // ClassCastException is thrown before any field is set.
      return new ItemMerchandiseBinding((ConstraintLayout) rootView, cvMerchandise, ivExplain,
          ivMerchandise, tvMerchandise, tvMerchandiseBuy, tvMerchandisePrice, tvMerchandiseSeq);
    }
    // The message is built from the resource name, so getResources must be able to resolve the
    // failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
