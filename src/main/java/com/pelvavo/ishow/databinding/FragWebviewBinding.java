/*
 * Binds the web view screen layout: a ConstraintLayout root holding a DWebView, a LoadingView, and
 * a log area made of a RelativeLayout, a ConstraintLayout and a TextView. Both inflate methods
 * build the tree without attaching it, optionally add it to the parent, then call bind, which
 * checks all five views in order and fails on the first missing one instead of returning a binding
 * with null fields.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;
import com.pelvavo.ishow.ui.widget.LoadingView;

import wendu.dsbridge.DWebView;

public final class FragWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout btnLog;

  @NonNull
  public final ConstraintLayout clLog;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView tvLog;

  /**
   * Typed as the dsbridge DWebView so callers can use its methods without a cast.
   */
  @NonNull
  public final DWebView webView;

  private FragWebviewBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout btnLog,
      @NonNull ConstraintLayout clLog, @NonNull LoadingView loadingView, @NonNull TextView tvLog,
      @NonNull DWebView webView) {
    this.rootView = rootView;
    this.btnLog = btnLog;
    this.clLog = clLog;
    this.loadingView = loadingView;
    this.tvLog = tvLog;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because the root is added to it with addView
   * after inflation.
   */
  @NonNull
  public static FragWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create matching layout params; attaching is
    // left to the explicit addView call.
    View root = inflater.inflate(R.layout.frag_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The shared id variable tracks the current lookup, so after a break it still names the view
   * that was not found.
   */
  @NonNull
  public static FragWebviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = com.xiangxin.ishow.R.id.btn_log;
      RelativeLayout btnLog = rootView.findViewById(id);
      if (btnLog == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.cl_log;
      ConstraintLayout clLog = rootView.findViewById(id);
      if (clLog == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_log;
      TextView tvLog = rootView.findViewById(id);
      if (tvLog == null) {
        break missingId;
      }

      // Checked last, so if the web view and an earlier view are both absent, the error names the
      // earlier one.
      id = com.xiangxin.ishow.R.id.web_view;
      DWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Reached only with all five views non-null; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragWebviewBinding((ConstraintLayout) rootView, btnLog, clLog, loadingView, tvLog,
          webView);
    }
    // getResourceName throws Resources.NotFoundException if the id does not belong to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
