/*
 * Binds the frag_feeds layout, giving typed, final references to a spacer view, a feed
 * RecyclerView, its SwipeRefreshLayout, an error text and a title text, plus the root. inflate
 * creates the tree and hands its root to bind. bind searches the five ids in a fixed order and
 * builds the object only if every one is found; otherwise it throws a NullPointerException
 * carrying the first missing id's name.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class FragFeedsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so whatever class the layout uses here is accepted by bind.
   */
  @NonNull
  public final View bottomSpace;

  @NonNull
  public final RecyclerView rvFeeds;

  /**
   * A SwipeRefreshLayout found by id anywhere in the tree; bind does not check whether rvFeeds is
   * its child, only that both ids exist.
   */
  @NonNull
  public final SwipeRefreshLayout swipeFeeds;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTitle;

  private FragFeedsBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomSpace,
      @NonNull RecyclerView rvFeeds, @NonNull SwipeRefreshLayout swipeFeeds,
      @NonNull TextView tvError, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.rvFeeds = rvFeeds;
    this.swipeFeeds = swipeFeeds;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragFeedsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's XML layout_ attributes without LayoutParams until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragFeedsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root rather than the parent, which
    // is what bind must receive.
    View root = inflater.inflate(R.layout.frag_feeds, parent, false);
    // Attaching requires a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragFeedsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step records its id before searching, so a break leaves id set to the first view that
    // was not found.
    missingId: {
      id = com.xiangxin.ishow.R.id.bottom_space;
      View bottomSpace = rootView.findViewById(com.xiangxin.ishow.R.id.bottom_space);
      if (bottomSpace == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.rv_feeds;
      RecyclerView rvFeeds = rootView.findViewById(com.xiangxin.ishow.R.id.rv_feeds);
      if (rvFeeds == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.swipe_feeds;
      SwipeRefreshLayout swipeFeeds = rootView.findViewById(com.xiangxin.ishow.R.id.swipe_feeds);
      if (swipeFeeds == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_error;
      TextView tvError = rootView.findViewById(com.xiangxin.ishow.R.id.tv_error);
      if (tvError == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(com.xiangxin.ishow.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when all five views exist; the root is cast last, so a wrongly typed root
      // throws ClassCastException here.
      return new FragFeedsBinding((ConstraintLayout) rootView, bottomSpace, rvFeeds, swipeFeeds,
          tvError, tvTitle);
    }
    // getResourceName expands the id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
