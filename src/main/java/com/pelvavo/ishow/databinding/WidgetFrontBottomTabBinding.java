/*
 * Binds a bottom tab strip to typed fields: two labels and two indicator views, one pair for
 * record and one for upload. The layout is inflated straight into a caller's parent, so that
 * parent becomes the root. bind then looks up each of the four views by ID and fails on the first
 * one that is absent.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

import java.util.Objects;

public final class WidgetFrontBottomTabBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View indicatorRecord;

  @NonNull
  public final View indicatorUpload;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvUpload;

  private WidgetFrontBottomTabBinding(@NonNull View rootView, @NonNull View indicatorRecord,
      @NonNull View indicatorUpload, @NonNull TextView tvRecord, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.indicatorRecord = indicatorRecord;
    this.indicatorUpload = indicatorUpload;
    this.tvRecord = tvRecord;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a non-null parent, because the two-argument inflate adds the layout's views to it.
   * The binding wraps the parent itself rather than a new child view, so getRoot returns the
   * caller's own group.
   */
  @NonNull
  public static WidgetFrontBottomTabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.widget_front_bottom_tab, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetFrontBottomTabBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so breaking out of this block leaves the ID of the
    // first view not found. The order here decides which ID is reported when several are absent.
    missingId: {
      id = com.xiangxin.ishow.R.id.indicator_record;
      View indicatorRecord = rootView.findViewById(id);
      if (indicatorRecord == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.indicator_upload;
      View indicatorUpload = rootView.findViewById(id);
      if (indicatorUpload == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_record;
      TextView tvRecord = rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_upload;
      TextView tvUpload = rootView.findViewById(id);
      if (tvUpload == null) {
        break missingId;
      }

      return new WidgetFrontBottomTabBinding(rootView, indicatorRecord, indicatorUpload, tvRecord,
          tvUpload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
