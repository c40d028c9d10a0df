/*
 * Wraps the frag_search_result_list layout: a RecyclerView and a ConstraintLayout with a TextView,
 * under a ConstraintLayout root. inflate builds the tree and defers to bind. bind finds each of
 * the three children by id and throws naming the first one absent, so a returned binding never
 * holds a null view.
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

public final class FragSearchResultListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNoResult;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvNoResult;

  private FragSearchResultListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoResult, @NonNull RecyclerView rvList,
      @NonNull TextView tvNoResult) {
    this.rootView = rootView;
    this.clNoResult = clNoResult;
    this.rvList = rvList;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSearchResultListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSearchResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters. Attaching happens in the next step
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_search_result_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSearchResultListBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order: cl_no_result, then rv_list, then tv_no_result. If rv_list is
    // missing, id still holds its id when the block is left, and tv_no_result is never searched.
    missingId: {
      id = R.id.cl_no_result;
      ConstraintLayout clNoResult = rootView.findViewById(id);
      if (clNoResult == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_no_result;
      TextView tvNoResult = rootView.findViewById(id);
      if (tvNoResult == null) {
        break missingId;
      }

      return new FragSearchResultListBinding((ConstraintLayout) rootView, clNoResult, rvList,
          tvNoResult);
    }
    // Converts the failing id to its resource name for the message, e.g. "Missing required view
    // with ID: " followed by a name ending in id/rv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
