/*
 * Binds the playback screen's layout, which has a back icon and a PlayView. Both inflate overloads
 * delegate to bind, which requires both views and names the first missing one in its exception.
 * The resulting object holds final references that callers use in place of repeated lookups.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;
import com.pelvavo.ishow.ui.play.PlayView;

public final class FragPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as the app's own PlayView, so the layout must declare that class under this id, not a
   * plain View.
   */
  @NonNull
  public final PlayView playView;

  private FragPlayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull PlayView playView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.playView = playView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself. When a parent is given,
    // it only supplies layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.frag_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = com.xiangxin.ishow.R.id.iv_back;
      ImageView ivBack = rootView.findViewById(com.xiangxin.ishow.R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.play_view;
      // Assigning findViewById's result to PlayView casts it. A view of another class under
      // play_view throws ClassCastException instead of taking the null branch.
      PlayView playView = rootView.findViewById(com.xiangxin.ishow.R.id.play_view);
      if (playView == null) {
        break missingId;
      }

      // The ConstraintLayout cast requires that root type. Any other root throws
      // ClassCastException even though both lookups passed.
      return new FragPlayBinding((ConstraintLayout) rootView, ivBack, playView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
