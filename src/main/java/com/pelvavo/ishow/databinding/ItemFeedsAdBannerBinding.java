/*
 * Binds the item_feeds_ad_banner layout, whose root element is itself a BannerView, and exposes no
 * child fields. bind performs no id lookups: it rejects a null root and casts it, so getRoot
 * returns the banner directly.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;
import com.pelvavo.ishow.ui.main.filmcrew.recommend.widget.BannerView;

public final class ItemFeedsAdBannerBinding implements ViewBinding {
  @NonNull
  private final BannerView rootView;

  private ItemFeedsAdBannerBinding(@NonNull BannerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedsAdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedsAdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_feeds_ad_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedsAdBannerBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this is the only check: a null root throws a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a BannerView throws ClassCastException here.
    return new ItemFeedsAdBannerBinding((BannerView) rootView);
  }
}
