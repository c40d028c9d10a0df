/*
 * Wraps the compose_record_btn layout: a RelativeLayout root holding a pause icon and three pairs
 * of plain views, each view paired with a _bkg counterpart. bind looks up every child by id except
 * layoutComposeRecordBtn, which is the root itself, and throws naming the first missing id. The
 * root therefore appears twice in the holder, through getRoot and through that field. Any returned
 * holder has all eight fields non-null.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class ComposeRecordBtnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRecordPause;

  /**
   * Same object as rootView; no lookup is done for it.
   */
  @NonNull
  public final RelativeLayout layoutComposeRecordBtn;

  /**
   * These six fields are typed as plain View, so callers must cast before using widget-specific
   * methods.
   */
  @NonNull
  public final View viewRecordClickShot;

  @NonNull
  public final View viewRecordClickShotBkg;

  @NonNull
  public final View viewRecordTouchShot;

  @NonNull
  public final View viewRecordTouchShotBkg;

  @NonNull
  public final View viewTakePhoto;

  @NonNull
  public final View viewTakePhotoBkg;

  /**
   * Private so that only bind, after checking every lookup, can build an instance.
   */
  private ComposeRecordBtnBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRecordPause, @NonNull RelativeLayout layoutComposeRecordBtn,
      @NonNull View viewRecordClickShot, @NonNull View viewRecordClickShotBkg,
      @NonNull View viewRecordTouchShot, @NonNull View viewRecordTouchShotBkg,
      @NonNull View viewTakePhoto, @NonNull View viewTakePhotoBkg) {
    this.rootView = rootView;
    this.ivRecordPause = ivRecordPause;
    this.layoutComposeRecordBtn = layoutComposeRecordBtn;
    this.viewRecordClickShot = viewRecordClickShot;
    this.viewRecordClickShotBkg = viewRecordClickShotBkg;
    this.viewRecordTouchShot = viewRecordTouchShot;
    this.viewRecordTouchShotBkg = viewRecordTouchShotBkg;
    this.viewTakePhoto = viewTakePhoto;
    this.viewTakePhotoBkg = viewTakePhotoBkg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeRecordBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComposeRecordBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below so the layout root is what
    // bind receives.
    View root = inflater.inflate(R.layout.compose_record_btn, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeRecordBtnBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that was
    // not found.
    missingId: {
      id = R.id.iv_record_pause;
      ImageView ivRecordPause = rootView.findViewById(R.id.iv_record_pause);
      if (ivRecordPause == null) {
        break missingId;
      }

      // This cast leaves id unchanged. It runs only after iv_record_pause was found, and a root
      // that is not a RelativeLayout throws ClassCastException here rather than the missing-view
      // exception.
      RelativeLayout layoutComposeRecordBtn = (RelativeLayout) rootView;

      // Each pair is looked up view first, then its _bkg counterpart; e.g. with
      // view_record_touch_shot present and view_record_touch_shot_bkg absent, the message names
      // view_record_touch_shot_bkg and the take-photo views are never searched.
      id = R.id.view_record_click_shot;
      View viewRecordClickShot = rootView.findViewById(R.id.view_record_click_shot);
      if (viewRecordClickShot == null) {
        break missingId;
      }

      id = R.id.view_record_click_shot_bkg;
      View viewRecordClickShotBkg = rootView.findViewById(R.id.view_record_click_shot_bkg);
      if (viewRecordClickShotBkg == null) {
        break missingId;
      }

      id = R.id.view_record_touch_shot;
      View viewRecordTouchShot = rootView.findViewById(R.id.view_record_touch_shot);
      if (viewRecordTouchShot == null) {
        break missingId;
      }

      id = R.id.view_record_touch_shot_bkg;
      View viewRecordTouchShotBkg = rootView.findViewById(R.id.view_record_touch_shot_bkg);
      if (viewRecordTouchShotBkg == null) {
        break missingId;
      }

      id = R.id.view_take_photo;
      View viewTakePhoto = rootView.findViewById(R.id.view_take_photo);
      if (viewTakePhoto == null) {
        break missingId;
      }

      id = R.id.view_take_photo_bkg;
      View viewTakePhotoBkg = rootView.findViewById(R.id.view_take_photo_bkg);
      if (viewTakePhotoBkg == null) {
        break missingId;
      }

      // The root is passed twice: as the root and as layoutComposeRecordBtn.
      return new ComposeRecordBtnBinding((RelativeLayout) rootView, ivRecordPause,
          layoutComposeRecordBtn, viewRecordClickShot, viewRecordClickShotBkg, viewRecordTouchShot,
          viewRecordTouchShotBkg, viewTakePhoto, viewTakePhotoBkg);
    }
    // Since the root is never looked up by id, id here is always one of the seven child ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
