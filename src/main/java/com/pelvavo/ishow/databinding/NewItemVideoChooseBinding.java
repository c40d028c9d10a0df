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

public final class NewItemVideoChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgSelectStatus;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvSelectSeq;

  private NewItemVideoChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCover, @NonNull ImageView imgSelectStatus,
      @NonNull TextView tvDuration, @NonNull TextView tvSelectSeq) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.imgSelectStatus = imgSelectStatus;
    this.tvDuration = tvDuration;
    this.tvSelectSeq = tvSelectSeq;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewItemVideoChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewItemVideoChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attachToRoot false. Attaching, when requested, is done by
    // the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.new_item_video_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewItemVideoChooseBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // id is reassigned before every lookup, so on a break it names the first absent view. A layout
    // without img_select_status is reported as img_select_status even if tv_select_seq is also
    // missing.
    missingId: {
      id = R.id.img_cover;
      ImageView imgCover = rootView.findViewById(id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.img_select_status;
      ImageView imgSelectStatus = rootView.findViewById(id);
      if (imgSelectStatus == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_select_seq;
      TextView tvSelectSeq = rootView.findViewById(id);
      if (tvSelectSeq == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new NewItemVideoChooseBinding((ConstraintLayout) rootView, imgCover, imgSelectStatus,
          tvDuration, tvSelectSeq);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
