/*
 * Binds the frag_script_list layout's four views to fields: a RecyclerView for the play-script
 * list, a SwipeRefreshLayout, an up-to-top image and a no-data text. inflate creates the root
 * detached, optionally attaches it to the parent, and hands it to bind. bind finds the four views
 * by ID in field order. The first one missing ends the lookups with a NullPointerException naming
 * it, and only a full set builds the binding.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class FragScriptListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivUpToTop;

  @NonNull
  public final RecyclerView rvPlayScriptList;

  @NonNull
  public final SwipeRefreshLayout srlPlayScriptList;

  @NonNull
  public final TextView tvNoData;

  private FragScriptListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivUpToTop,
      @NonNull RecyclerView rvPlayScriptList, @NonNull SwipeRefreshLayout srlPlayScriptList,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.ivUpToTop = ivUpToTop;
    this.rvPlayScriptList = rvPlayScriptList;
    this.srlPlayScriptList = srlPlayScriptList;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragScriptListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragScriptListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false. When attachToParent is true the root is added with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_script_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ConstraintLayout only after all four children are found. A wrong root type
   * therefore surfaces as ClassCastException, not as a missing-ID error.
   */
  @NonNull
  public static FragScriptListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.xiangxin.ishow.R.id.iv_up_to_top;
      ImageView ivUpToTop = rootView.findViewById(id);
      if (ivUpToTop == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.rv_play_script_list;
      RecyclerView rvPlayScriptList = rootView.findViewById(id);
      if (rvPlayScriptList == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.srl_play_script_list;
      SwipeRefreshLayout srlPlayScriptList = rootView.findViewById(id);
      if (srlPlayScriptList == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      return new FragScriptListBinding((ConstraintLayout) rootView, ivUpToTop, rvPlayScriptList,
          srlPlayScriptList, tvNoData);
    }
    // Because id is reassigned before every lookup, it names exactly the view whose search
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
