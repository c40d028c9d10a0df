/*
 * Binds the ad layout's single ViewPager after the layout's views are inflated straight into a
 * caller-supplied parent, which then serves as the binding's root.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.pelvavo.ishow.R;

import java.util.Objects;

public final class WidgetAdBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewPager vpAd;

  private WidgetAdBinding(@NonNull View rootView, @NonNull ViewPager vpAd) {
    this.rootView = rootView;
    this.vpAd = vpAd;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAdBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the layout is attached into it, and that parent, not a new
    // view, is what getRoot returns.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.widget_ad, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetAdBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the failure path after the block can name vp_ad
    // when the lookup returns null.
    int id;
    missingId: {
      id = com.xiangxin.ishow.R.id.vp_ad;
      ViewPager vpAd = rootView.findViewById(id);
      if (vpAd == null) {
        break missingId;
      }

      return new WidgetAdBinding(rootView, vpAd);
    }
    // Any view whose subtree lacks vp_ad ends here with a NullPointerException carrying that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
