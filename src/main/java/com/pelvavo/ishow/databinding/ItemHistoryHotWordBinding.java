/*
 * Wraps the item_history_hot_word layout: a constraint-layout root, two image views and a text
 * view. inflate produces the root and bind resolves the three children in order. It builds the
 * holder when all are present and otherwise throws naming the first missing ID.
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
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class ItemHistoryHotWordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first, so it is the one reported when all three children are absent.
   */
  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final TextView tvHotWord;

  private ItemHistoryHotWordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClock,
      @NonNull ImageView ivRemove, @NonNull TextView tvHotWord) {
    this.rootView = rootView;
    this.ivClock = ivClock;
    this.ivRemove = ivRemove;
    this.tvHotWord = tvHotWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryHotWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryHotWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the root; a non-null parent is required only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_history_hot_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryHotWordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // This ID comes from the imported R while the next two come from another R class, so each
      // lookup matches against its own ID value.
      id = R.id.iv_clock;
      ImageView ivClock = rootView.findViewById(id);
      if (ivClock == null) {
        break missingId;
      }

      // Read from com.xiangxin.ishow.R; the lookup succeeds only if the layout has a view with
      // that ID value.
      id = com.xiangxin.ishow.R.id.iv_remove;
      ImageView ivRemove = rootView.findViewById(id);
      if (ivRemove == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_hot_word;
      TextView tvHotWord = rootView.findViewById(id);
      if (tvHotWord == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast of the root can still throw.
      return new ItemHistoryHotWordBinding((ConstraintLayout) rootView, ivClock, ivRemove,
          tvHotWord);
    }
    // id holds whichever of the three IDs was set last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
