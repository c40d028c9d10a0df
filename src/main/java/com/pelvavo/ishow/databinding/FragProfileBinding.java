/*
 * Binds the profile screen's layout: a back icon, the app's NameCardView and two text views. Both
 * inflate overloads end in bind, which requires all four views and throws, naming the first one
 * not found. After that the references are final and stand in for findViewById calls.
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
import com.pelvavo.ishow.ui.user.namecard.NameCardView;

public final class FragProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as the app's own NameCardView, so the layout element under name_card_view must be that
   * class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NameCardView nameCardView;

  @NonNull
  public final TextView tvCompletePercent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so each instance comes from bind and carries only non-null views.
   */
  private FragProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull NameCardView nameCardView, @NonNull TextView tvCompletePercent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.nameCardView = nameCardView;
    this.tvCompletePercent = tvCompletePercent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so that the inflater returns the layout root. A supplied parent
    // contributes only layout params until the explicit addView.
    View root = inflater.inflate(R.layout.frag_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The labelled block gives every failed lookup one shared exit. Because id is written before
    // each lookup, the exception names exactly the view whose lookup returned null.
    missingId: {
      id = com.xiangxin.ishow.R.id.iv_back;
      ImageView ivBack = rootView.findViewById(com.xiangxin.ishow.R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.name_card_view;
      NameCardView nameCardView = rootView.findViewById(com.xiangxin.ishow.R.id.name_card_view);
      if (nameCardView == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_complete_percent;
      TextView tvCompletePercent = rootView.findViewById(com.xiangxin.ishow.R.id.tv_complete_percent);
      if (tvCompletePercent == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(com.xiangxin.ishow.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs last, so a wrong root type is reported as a
      // ClassCastException, not as a missing view.
      return new FragProfileBinding((ConstraintLayout) rootView, ivBack, nameCardView,
          tvCompletePercent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
