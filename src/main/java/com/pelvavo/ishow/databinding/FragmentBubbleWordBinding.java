/*
 * Binds the bubble word layout, a RelativeLayout root with a RecyclerView list and a delete
 * ImageView. The inflate methods produce the tree and hand it to bind, which resolves both
 * children by id and throws naming the first one that is missing, so a returned binding always has
 * both fields set.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class FragmentBubbleWordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView bubbleRvList;

  @NonNull
  public final ImageView ivBubbleDel;

  /**
   * Only bind calls this, after both lookups succeeded.
   */
  private FragmentBubbleWordBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView bubbleRvList, @NonNull ImageView ivBubbleDel) {
    this.rootView = rootView;
    this.bubbleRvList = bubbleRvList;
    this.ivBubbleDel = ivBubbleDel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBubbleWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent whenever attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static FragmentBubbleWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bubble_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBubbleWordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bubble_rv_list;
      // If the list is missing the block exits at once, so the delete icon is never looked up and
      // the error names the list.
      RecyclerView bubbleRvList = rootView.findViewById(id);
      if (bubbleRvList == null) {
        break missingId;
      }

      id = R.id.iv_bubble_del;
      ImageView ivBubbleDel = rootView.findViewById(id);
      if (ivBubbleDel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentBubbleWordBinding((RelativeLayout) rootView, bubbleRvList, ivBubbleDel);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
