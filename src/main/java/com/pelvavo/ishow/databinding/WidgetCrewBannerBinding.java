/*
 * Binds the crew banner layout, a ViewPager and a LinearLayout. inflate adds the layout to a
 * required parent and binds against that parent, which getRoot then returns. bind throws a
 * NullPointerException naming the first of the two ids it cannot find.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.pelvavo.ishow.R;

import java.util.Objects;

public final class WidgetCrewBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final ViewPager vpBanner;

  private WidgetCrewBannerBinding(@NonNull View rootView, @NonNull LinearLayout llIndicator,
      @NonNull ViewPager vpBanner) {
    this.rootView = rootView;
    this.llIndicator = llIndicator;
    this.vpBanner = vpBanner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCrewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent. There is no overload that creates a
    // standalone root, since the views are always inflated into an existing container.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.widget_crew_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetCrewBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // ll_indicator is checked before vp_banner, so if both are absent only ll_indicator is
      // reported.
      id = com.xiangxin.ishow.R.id.ll_indicator;
      LinearLayout llIndicator = rootView.findViewById(id);
      if (llIndicator == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.vp_banner;
      ViewPager vpBanner = rootView.findViewById(id);
      if (vpBanner == null) {
        break missingId;
      }

      // The pager and the LinearLayout are handed back as separate fields; nothing here links one
      // to the other.
      return new WidgetCrewBannerBinding(rootView, llIndicator, vpBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
