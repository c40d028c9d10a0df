/*
 * Inflates or wraps the frag_ad layout and gives callers a close image, a SimpleVideoView,
 * countdown and go texts and a mask view under a ConstraintLayout root. Both inflate overloads
 * delegate to bind, which finds the five children by id in that order. It returns a binding only
 * when all are present and otherwise throws with the resource name of the first one missing.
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
import com.pelvavo.ishow.ui.widget.SimpleVideoView;

public final class FragAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SimpleVideoView simpleAdVideoView;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final View viewMask;

  private FragAdBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull SimpleVideoView simpleAdVideoView, @NonNull TextView tvCountdown,
      @NonNull TextView tvGo, @NonNull View viewMask) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.simpleAdVideoView = simpleAdVideoView;
    this.tvCountdown = tvCountdown;
    this.tvGo = tvGo;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so the inflated root, not the parent, reaches bind; an attachToParent of
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.frag_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If simple_ad_video_view is absent, id holds it at the break and the three later lookups are
    // skipped.
    missingId: {
      id = com.xiangxin.ishow.R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.simple_ad_video_view;
      // The generic lookup is cast to SimpleVideoView, so a different view type under this id
      // throws ClassCastException instead of yielding null.
      SimpleVideoView simpleAdVideoView = rootView.findViewById(id);
      if (simpleAdVideoView == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_countdown;
      TextView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_go;
      TextView tvGo = rootView.findViewById(id);
      if (tvGo == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.view_mask;
      // viewMask is kept as a plain View, so any view type is accepted for it.
      View viewMask = rootView.findViewById(id);
      if (viewMask == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragAdBinding((ConstraintLayout) rootView, ivClose, simpleAdVideoView, tvCountdown,
          tvGo, viewMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
