/*
 * Binds the act_splash layout, a ConstraintLayout root with three ImageViews and a TextView looked
 * up by id. bind checks them in the order iv_ad, iv_bottom, iv_splash, tv_skip and stops at the
 * first one that is absent, throwing a NullPointerException that names it. A binding is built only
 * when all four exist.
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

public final class ActSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivSplash;

  @NonNull
  public final TextView tvSkip;

  /**
   * Every field is final and set only here, so a binding's views never change after bind returns.
   */
  private ActSplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAd,
      @NonNull ImageView ivBottom, @NonNull ImageView ivSplash, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.ivAd = ivAd;
    this.ivBottom = ivBottom;
    this.ivSplash = ivSplash;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSplashBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Some ids here come from com.xiangxin.ishow.R and iv_splash comes from the imported R; each
      // is a plain int, so findViewById treats them alike.
      id = com.xiangxin.ishow.R.id.iv_ad;
      ImageView ivAd = rootView.findViewById(id);
      if (ivAd == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_bottom;
      ImageView ivBottom = rootView.findViewById(id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_splash;
      ImageView ivSplash = rootView.findViewById(id);
      if (ivSplash == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_skip;
      // The generic findViewById casts to TextView on assignment, so a view of another type under
      // this id throws ClassCastException.
      TextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      return new ActSplashBinding((ConstraintLayout) rootView, ivAd, ivBottom, ivSplash, tvSkip);
    }
    // If iv_bottom is missing, for instance, id still holds iv_bottom's value, and this resolves
    // it to the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
