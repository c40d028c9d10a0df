/*
 * Gives typed access to the views of the frag_my_script_relay layout: a back button, a second
 * image, a RecyclerView, a SwipeRefreshLayout and two text views. Either inflate overload creates
 * the tree from that layout and hands its root to bind. bind checks the six children in a fixed
 * order and either fails on the first one missing or builds an instance holding all of them.
 * Callers then use getRoot as the view to show and the public fields to reach the children.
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

/**
 * All references are final and set once, so an instance stays tied to the single view tree it was
 * bound to.
 */
public final class FragMyScriptRelayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivUpToTop;

  @NonNull
  public final RecyclerView rvMyScriptRelay;

  /**
   * Held as a SwipeRefreshLayout, so a view of another class under srl_my_script_relay would fail
   * with a ClassCastException when bind assigns it.
   */
  @NonNull
  public final SwipeRefreshLayout srlMyScriptRelay;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvTitle;

  private FragMyScriptRelayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivUpToTop, @NonNull RecyclerView rvMyScriptRelay,
      @NonNull SwipeRefreshLayout srlMyScriptRelay, @NonNull TextView tvNoData,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivUpToTop = ivUpToTop;
    this.rvMyScriptRelay = rvMyScriptRelay;
    this.srlMyScriptRelay = srlMyScriptRelay;
    this.tvNoData = tvNoData;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMyScriptRelayBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is not attached to any container and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMyScriptRelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while asking the inflater not to attach gives the root layout params from
    // parent; the manual addView then attaches it only on request, and a null parent at that point
    // throws.
    View root = inflater.inflate(R.layout.frag_my_script_relay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMyScriptRelayBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming exactly the view
    // that was not found.
    missingId: {
      id = com.xiangxin.ishow.R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_up_to_top;
      ImageView ivUpToTop = rootView.findViewById(id);
      if (ivUpToTop == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.rv_my_script_relay;
      RecyclerView rvMyScriptRelay = rootView.findViewById(id);
      if (rvMyScriptRelay == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.srl_my_script_relay;
      SwipeRefreshLayout srlMyScriptRelay = rootView.findViewById(id);
      if (srlMyScriptRelay == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when all six lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new FragMyScriptRelayBinding((ConstraintLayout) rootView, ivBack, ivUpToTop,
          rvMyScriptRelay, srlMyScriptRelay, tvNoData, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name so the exception message
    // identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
