/*
 * Binds the frag_fans layout: a back image, a RecyclerView, a no-data text and the root, which
 * also serves as the layoutFans field. inflate creates the tree and forwards its root to bind.
 * bind resolves three ids and casts the root, then constructs the object or reports the first
 * missing id in a NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class FragFansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Holds the same object as the private root, not a separate child, so changes through either
   * reference affect one view.
   */
  @NonNull
  public final ConstraintLayout layoutFans;

  @NonNull
  public final RecyclerView rvFans;

  @NonNull
  public final TextView tvNoData;

  private FragFansBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ConstraintLayout layoutFans, @NonNull RecyclerView rvFans,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layoutFans = layoutFans;
    this.rvFans = rvFans;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragFansBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes from the XML get no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root bind expects; a true flag
    // then attaches it with addView.
    View root = inflater.inflate(R.layout.frag_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragFansBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so when a lookup breaks out of this block it holds the id
    // that failed.
    missingId: {
      id = com.xiangxin.ishow.R.id.btn_back;
      ImageView btnBack = rootView.findViewById(com.xiangxin.ishow.R.id.btn_back);
      if (btnBack == null) {
        break missingId;
      }

      // Uses the root directly instead of a lookup, since the layout root carries this id. Because
      // this cast runs before the remaining lookups, a root that is not a ConstraintLayout throws
      // ClassCastException here, before rv_fans is searched.
      ConstraintLayout layoutFans = (ConstraintLayout) rootView;

      id = com.xiangxin.ishow.R.id.rv_fans;
      RecyclerView rvFans = rootView.findViewById(com.xiangxin.ishow.R.id.rv_fans);
      if (rvFans == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(com.xiangxin.ishow.R.id.tv_no_data);
      if (tvNoData == null) {
        break missingId;
      }

      return new FragFansBinding((ConstraintLayout) rootView, btnBack, layoutFans, rvFans,
          tvNoData);
    }
    // Turns the numeric id into its package:type/entry name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
