/*
 * Binds the frag_mall layout: a top container, a LoadingView, a RecyclerView and a text view, held
 * in final fields next to the ConstraintLayout root. inflate builds the tree and always returns
 * through bind. bind looks up the four children in order and returns a binding only when all are
 * present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;
import com.pelvavo.ishow.ui.widget.LoadingView;

public final class FragMallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rvMall;

  @NonNull
  public final TextView tvInfo;

  private FragMallBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTop,
      @NonNull LoadingView loadingView, @NonNull RecyclerView rvMall, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.loadingView = loadingView;
    this.rvMall = rvMall;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while false keeps the inflated root as the return value.
    // Attaching, if requested, follows as a separate step.
    View root = inflater.inflate(R.layout.frag_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMallBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = com.xiangxin.ishow.R.id.cl_top;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.loading_view;
      // The implicit cast requires this id to be declared as the project's LoadingView class;
      // another widget type throws ClassCastException here.
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.rv_mall;
      RecyclerView rvMall = rootView.findViewById(id);
      if (rvMall == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      // Reached only after all four lookups are non-null; the cast needs the layout's top element
      // to be a ConstraintLayout.
      return new FragMallBinding((ConstraintLayout) rootView, clTop, loadingView, rvMall, tvInfo);
    }
    // id is whichever lookup broke out of the block. For example, if rv_mall is absent, the
    // message names rv_mall even when tv_info is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
