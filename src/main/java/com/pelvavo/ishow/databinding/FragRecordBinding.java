/*
 * Binds the views of the frag_record layout to typed fields, so callers can reach the camera video
 * view, record button, progress bar, speed radio group, beauty panel and torch and switch controls
 * without repeated lookups. Each inflate overload inflates the layout without attaching it,
 * optionally adds it to the parent, then hands the root to bind. bind looks up every required view
 * by ID in a fixed order. The first lookup that returns null stops the scan with a
 * NullPointerException naming that ID. Otherwise the private constructor stores all the views, and
 * getRoot returns the ConstraintLayout root they sit under.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;
import com.pelvavo.ishow.ui.widget.LoadingView;
import com.pelvavo.ishow.ui.widget.RecordButton;
import com.pelvavo.ishow.ui.widget.RecordProgressView;
import com.pelvavo.ishow.ui.widget.beautify.BeautyPannel;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Holds one final reference per required view. Instances come only from bind because the
 * constructor is private, so every public field is non-null once an instance exists.
 */
public final class FragRecordBinding implements ViewBinding {
  /**
   * The layout's top-level view, reached through getRoot. bind casts the view it is given to
   * ConstraintLayout, so the layout's root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View baseline;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnBeautify;

  @NonNull
  public final RecordButton btnRecord;

  @NonNull
  public final ImageView btnRecordCancel;

  @NonNull
  public final ImageView btnRecordOk;

  @NonNull
  public final LinearLayout btnSwitch;

  @NonNull
  public final LinearLayout btnTorch;

  @NonNull
  public final ImageView imgSnapshot;

  @NonNull
  public final ImageView imgTorch;

  @NonNull
  public final BeautyPannel layoutBeautyPanel;

  @NonNull
  public final ConstraintLayout layoutRecord;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecordProgressView progressRecord;

  @NonNull
  public final RadioButton rbFast;

  @NonNull
  public final RadioButton rbFastest;

  @NonNull
  public final RadioButton rbNormal;

  @NonNull
  public final RadioButton rbSlow;

  @NonNull
  public final RadioButton rbSlowest;

  /**
   * Video view class from the com.tencent.rtmp.ui package, looked up like any other child.
   */
  @NonNull
  public final TXCloudVideoView recordVideoView;

  /**
   * Group for picking a recording speed. The five rb fields are found separately by ID, so whether
   * they belong to this group depends on the layout, not on this class.
   */
  @NonNull
  public final RadioGroup rgRecordSpeed;

  @NonNull
  public final TextView tvFilter;

  /**
   * Only stores the views that bind has already found. It does no lookups or checks of its own.
   */
  private FragRecordBinding(@NonNull ConstraintLayout rootView, @NonNull View baseline,
      @NonNull ImageView btnBack, @NonNull LinearLayout btnBeautify, @NonNull RecordButton btnRecord,
      @NonNull ImageView btnRecordCancel, @NonNull ImageView btnRecordOk,
      @NonNull LinearLayout btnSwitch, @NonNull LinearLayout btnTorch,
      @NonNull ImageView imgSnapshot, @NonNull ImageView imgTorch,
      @NonNull BeautyPannel layoutBeautyPanel, @NonNull ConstraintLayout layoutRecord,
      @NonNull LoadingView loadingView, @NonNull RecordProgressView progressRecord,
      @NonNull RadioButton rbFast, @NonNull RadioButton rbFastest, @NonNull RadioButton rbNormal,
      @NonNull RadioButton rbSlow, @NonNull RadioButton rbSlowest,
      @NonNull TXCloudVideoView recordVideoView, @NonNull RadioGroup rgRecordSpeed,
      @NonNull TextView tvFilter) {
    this.rootView = rootView;
    this.baseline = baseline;
    this.btnBack = btnBack;
    this.btnBeautify = btnBeautify;
    this.btnRecord = btnRecord;
    this.btnRecordCancel = btnRecordCancel;
    this.btnRecordOk = btnRecordOk;
    this.btnSwitch = btnSwitch;
    this.btnTorch = btnTorch;
    this.imgSnapshot = imgSnapshot;
    this.imgTorch = imgTorch;
    this.layoutBeautyPanel = layoutBeautyPanel;
    this.layoutRecord = layoutRecord;
    this.loadingView = loadingView;
    this.progressRecord = progressRecord;
    this.rbFast = rbFast;
    this.rbFastest = rbFastest;
    this.rbNormal = rbNormal;
    this.rbSlow = rbSlow;
    this.rbSlowest = rbSlowest;
    this.recordVideoView = recordVideoView;
    this.rgRecordSpeed = rgRecordSpeed;
    this.tvFilter = tvFilter;
  }

  /**
   * Returns the same root that bind received, so adding it to a hierarchy shows every bound child.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static FragRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout params. When
   * attachToParent is true, the root is added afterwards with addView, which needs a non-null
   * parent.
   */
  @NonNull
  public static FragRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws after the root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Builds the binding only when all 22 required views are found, searching in the same order as
   * the fields.
   */
  @NonNull
  public static FragRecordBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and reaching the throw
    // below. For example, if btn_record is absent, the three earlier lookups succeed and id still
    // equals btn_record's ID when control leaves.
    missingId: {
      id = com.xiangxin.ishow.R.id.baseline;
      // findViewById checks rootView itself as well as its descendants, so a root carrying one of
      // these IDs would satisfy that lookup.
      View baseline = rootView.findViewById(id);
      if (baseline == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.btn_beautify;
      LinearLayout btnBeautify = rootView.findViewById(id);
      if (btnBeautify == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.btn_record;
      RecordButton btnRecord = rootView.findViewById(id);
      if (btnRecord == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.btn_record_cancel;
      ImageView btnRecordCancel = rootView.findViewById(id);
      if (btnRecordCancel == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.btn_record_ok;
      ImageView btnRecordOk = rootView.findViewById(id);
      if (btnRecordOk == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.btn_switch;
      LinearLayout btnSwitch = rootView.findViewById(id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.btn_torch;
      LinearLayout btnTorch = rootView.findViewById(id);
      if (btnTorch == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.img_snapshot;
      ImageView imgSnapshot = rootView.findViewById(id);
      if (imgSnapshot == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.img_torch;
      ImageView imgTorch = rootView.findViewById(id);
      if (imgTorch == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.layout_beauty_panel;
      BeautyPannel layoutBeautyPanel = rootView.findViewById(id);
      if (layoutBeautyPanel == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.layout_record;
      ConstraintLayout layoutRecord = rootView.findViewById(id);
      if (layoutRecord == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.progress_record;
      RecordProgressView progressRecord = rootView.findViewById(id);
      if (progressRecord == null) {
        break missingId;
      }

      id = R.id.rb_fast;
      RadioButton rbFast = rootView.findViewById(id);
      if (rbFast == null) {
        break missingId;
      }

      id = R.id.rb_fastest;
      RadioButton rbFastest = rootView.findViewById(id);
      if (rbFastest == null) {
        break missingId;
      }

      id = R.id.rb_normal;
      RadioButton rbNormal = rootView.findViewById(id);
      if (rbNormal == null) {
        break missingId;
      }

      id = R.id.rb_slow;
      RadioButton rbSlow = rootView.findViewById(id);
      if (rbSlow == null) {
        break missingId;
      }

      id = R.id.rb_slowest;
      RadioButton rbSlowest = rootView.findViewById(id);
      if (rbSlowest == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.record_video_view;
      TXCloudVideoView recordVideoView = rootView.findViewById(id);
      if (recordVideoView == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.rg_record_speed;
      RadioGroup rgRecordSpeed = rootView.findViewById(id);
      if (rgRecordSpeed == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_filter;
      TextView tvFilter = rootView.findViewById(id);
      if (tvFilter == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even when all the children were found.
      return new FragRecordBinding((ConstraintLayout) rootView, baseline, btnBack, btnBeautify,
          btnRecord, btnRecordCancel, btnRecordOk, btnSwitch, btnTorch, imgSnapshot, imgTorch,
          layoutBeautyPanel, layoutRecord, loadingView, progressRecord, rbFast, rbFastest,
          rbNormal, rbSlow, rbSlowest, recordVideoView, rgRecordSpeed, tvFilter);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the error names
    // the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends binding with this exception, and the caller never receives a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
