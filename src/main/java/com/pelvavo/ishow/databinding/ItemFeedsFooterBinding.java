/*
 * Gives typed access to the item_feeds_footer layout: a constraint-layout root, three plain views
 * and one text view. inflate inflates the layout and passes the root to bind. bind looks up the
 * four children in a fixed order and throws on the first one it cannot find.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class ItemFeedsFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View top;

  @NonNull
  public final View topDivider1;

  @NonNull
  public final View topDivider2;

  @NonNull
  public final TextView tvFoot;

  private ItemFeedsFooterBinding(@NonNull ConstraintLayout rootView, @NonNull View top,
      @NonNull View topDivider1, @NonNull View topDivider2, @NonNull TextView tvFoot) {
    this.rootView = rootView;
    this.top = top;
    this.topDivider1 = topDivider1;
    this.topDivider2 = topDivider2;
    this.tvFoot = tvFoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; a non-null parent only
    // supplies layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.item_feeds_footer, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedsFooterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The labeled block's break jumps past the return to the throw, with id still set to the
    // lookup that failed.
    missingId: {
      // Unlike the other lookups, this binding keeps no root alias field, so the lookups start
      // straight away.
      id = R.id.top;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.top_divider_1;
      View topDivider1 = rootView.findViewById(id);
      if (topDivider1 == null) {
        break missingId;
      }

      id = R.id.top_divider_2;
      View topDivider2 = rootView.findViewById(id);
      if (topDivider2 == null) {
        break missingId;
      }

      id = R.id.tv_foot;
      TextView tvFoot = rootView.findViewById(id);
      if (tvFoot == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed, so a root that is not a
      // ConstraintLayout surfaces here as a ClassCastException.
      return new ItemFeedsFooterBinding((ConstraintLayout) rootView, top, topDivider1, topDivider2,
          tvFoot);
    }
    // Turns the failing numeric ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
