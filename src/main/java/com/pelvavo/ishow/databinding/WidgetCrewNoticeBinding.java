/*
 * Binds the crew notice layout, an ImageView and a ViewPager, after inflating it into a
 * caller-supplied parent that becomes the root. bind resolves iv_notice and then vp_notice. It
 * throws a NullPointerException carrying the resource name of whichever is missing first.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.pelvavo.ishow.R;

import java.util.Objects;

public final class WidgetCrewNoticeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final ViewPager vpNotice;

  private WidgetCrewNoticeBinding(@NonNull View rootView, @NonNull ImageView ivNotice,
      @NonNull ViewPager vpNotice) {
    this.rootView = rootView;
    this.ivNotice = ivNotice;
    this.vpNotice = vpNotice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCrewNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws here with the message parent, before any inflation.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.widget_crew_notice, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetCrewNoticeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break and identifies which
    // lookup failed.
    int id;
    missingId: {
      id = R.id.iv_notice;
      ImageView ivNotice = rootView.findViewById(id);
      if (ivNotice == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.vp_notice;
      ViewPager vpNotice = rootView.findViewById(id);
      if (vpNotice == null) {
        break missingId;
      }

      // Both views were found, so the root that was passed in is kept unchanged as the binding's
      // root.
      return new WidgetCrewNoticeBinding(rootView, ivNotice, vpNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
