/*
 * Wraps the act_wx_pay_entry layout and exposes its LoadingView. Inflation feeds the tree to bind,
 * which finds the loading view under the root and builds the holder. If the view is absent, bind
 * throws an exception that names the missing id.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;
import com.pelvavo.ishow.ui.widget.LoadingView;

public final class ActWxPayEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingView loadingViewPayEntry;

  private ActWxPayEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView loadingViewPayEntry) {
    this.rootView = rootView;
    this.loadingViewPayEntry = loadingViewPayEntry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWxPayEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWxPayEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; the root is added below when asked, so the layout root
    // is what bind receives.
    View root = inflater.inflate(R.layout.act_wx_pay_entry, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWxPayEntryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // This id comes from another package's R class rather than the imported R, so the layout
      // must declare that class's loading_view_pay_entry id.
      id = com.xiangxin.ishow.R.id.loading_view_pay_entry;
      LoadingView loadingViewPayEntry = rootView.findViewById(com.xiangxin.ishow.R.id.loading_view_pay_entry);
      if (loadingViewPayEntry == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActWxPayEntryBinding((ConstraintLayout) rootView, loadingViewPayEntry);
    }
    // As the only lookup, any failure here names loading_view_pay_entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
