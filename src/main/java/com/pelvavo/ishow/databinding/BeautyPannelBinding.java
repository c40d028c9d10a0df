/*
 * Wraps the beauty_pannel layout: two TXHorizontalPickerView pickers, a SeekBar with a value
 * label, and several LinearLayout sections. bind finds all nine children in a fixed order, stops
 * at the first missing one, and passes them with the root to the private constructor. Two fields,
 * content and content1, come from ids that share the entry name content but belong to different R
 * classes. Every returned holder has all nine views non-null.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;
import com.pelvavo.ishow.common.widget.TXHorizontalPickerView;

public final class BeautyPannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names keep the ids' own spelling, so FirstGradePicker, TextSeekBarValue and
   * ThirdGradleSeekbar begin with capitals, unlike the other fields.
   */
  @NonNull
  public final TXHorizontalPickerView FirstGradePicker;

  @NonNull
  public final TextView TextSeekBarValue;

  @NonNull
  public final SeekBar ThirdGradleSeekbar;

  /**
   * Found through the platform id android.R.id.content, not the app's id.
   */
  @NonNull
  public final LinearLayout content;

  /**
   * Found through the app's own R.id.content; the suffix 1 keeps it apart from the field that uses
   * the platform id.
   */
  @NonNull
  public final LinearLayout content1;

  @NonNull
  public final LinearLayout filterLl;

  @NonNull
  public final LinearLayout layoutFaceBeauty;

  @NonNull
  public final LinearLayout layoutSeekBar;

  @NonNull
  public final TXHorizontalPickerView secondGradePicker;

  private BeautyPannelBinding(@NonNull LinearLayout rootView,
      @NonNull TXHorizontalPickerView FirstGradePicker, @NonNull TextView TextSeekBarValue,
      @NonNull SeekBar ThirdGradleSeekbar, @NonNull LinearLayout content,
      @NonNull LinearLayout content1, @NonNull LinearLayout filterLl,
      @NonNull LinearLayout layoutFaceBeauty, @NonNull LinearLayout layoutSeekBar,
      @NonNull TXHorizontalPickerView secondGradePicker) {
    this.rootView = rootView;
    this.FirstGradePicker = FirstGradePicker;
    this.TextSeekBarValue = TextSeekBarValue;
    this.ThirdGradleSeekbar = ThirdGradleSeekbar;
    this.content = content;
    this.content1 = content1;
    this.filterLl = filterLl;
    this.layoutFaceBeauty = layoutFaceBeauty;
    this.layoutSeekBar = layoutSeekBar;
    this.secondGradePicker = secondGradePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeautyPannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root without a parent; the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeautyPannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.beauty_pannel, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeautyPannelBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run in the order the fields are declared, so when several views are missing, the
    // message names the first one in that order.
    missingId: {
      id = R.id.FirstGradePicker;
      TXHorizontalPickerView FirstGradePicker = rootView.findViewById(R.id.FirstGradePicker);
      if (FirstGradePicker == null) {
        break missingId;
      }

      id = R.id.TextSeekBarValue;
      TextView TextSeekBarValue = rootView.findViewById(R.id.TextSeekBarValue);
      if (TextSeekBarValue == null) {
        break missingId;
      }

      id = R.id.ThirdGradle_seekbar;
      SeekBar ThirdGradleSeekbar = rootView.findViewById(R.id.ThirdGradle_seekbar);
      if (ThirdGradleSeekbar == null) {
        break missingId;
      }

      // The layout must hold a LinearLayout with the framework id as well as one with the app id,
      // since both are required. Example: if only the app's content id is present, id holds
      // android.R.id.content at the break and the message names the android package's content
      // entry.
      id = android.R.id.content;
      LinearLayout content = rootView.findViewById(android.R.id.content);
      if (content == null) {
        break missingId;
      }

      // The two ids are different numbers, so this lookup can return a different view from the
      // previous one even though both entries are named content.
      id = R.id.content;
      LinearLayout content1 = rootView.findViewById(R.id.content);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.filter_ll;
      LinearLayout filterLl = rootView.findViewById(R.id.filter_ll);
      if (filterLl == null) {
        break missingId;
      }

      id = R.id.layoutFaceBeauty;
      LinearLayout layoutFaceBeauty = rootView.findViewById(R.id.layoutFaceBeauty);
      if (layoutFaceBeauty == null) {
        break missingId;
      }

      id = R.id.layoutSeekBar;
      LinearLayout layoutSeekBar = rootView.findViewById(R.id.layoutSeekBar);
      if (layoutSeekBar == null) {
        break missingId;
      }

      id = R.id.secondGradePicker;
      TXHorizontalPickerView secondGradePicker = rootView.findViewById(R.id.secondGradePicker);
      if (secondGradePicker == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all nine
      // lookups succeeded.
      return new BeautyPannelBinding((LinearLayout) rootView, FirstGradePicker, TextSeekBarValue,
          ThirdGradleSeekbar, content, content1, filterLl, layoutFaceBeauty, layoutSeekBar,
          secondGradePicker);
    }
    // getResourceName includes the package, which tells the platform content id apart from the
    // app's id of the same entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
