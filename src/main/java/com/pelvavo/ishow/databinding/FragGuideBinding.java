/*
 * Maps the frag_guide layout onto typed, non-null view fields. The inflate methods build the view
 * tree from that layout and pass its root to bind, which finds ten child views by id and hands
 * them, with the root, to the private constructor. bind can also be used on its own with a tree
 * that was inflated elsewhere. All fields are final and set once, so one binding stays tied to one
 * tree.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.pelvavo.ishow.R;

public final class FragGuideBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot, as the ViewBinding interface
   * expects.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewRemind;

  @NonNull
  public final ConstraintLayout clRemind;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final TextView tvGoProfile;

  @NonNull
  public final TextView tvGoProfile2;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final ViewPager vpGuide;

  /**
   * Private, so every instance comes from bind after all ten lookups have returned a view.
   */
  private FragGuideBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardViewRemind,
      @NonNull ConstraintLayout clRemind, @NonNull View divider, @NonNull ImageView ivClose,
      @NonNull LinearLayout llIndicator, @NonNull TextView tvGoProfile,
      @NonNull TextView tvGoProfile2, @NonNull TextView tvRemind, @NonNull TextView tvSkip,
      @NonNull ViewPager vpGuide) {
    this.rootView = rootView;
    this.cardViewRemind = cardViewRemind;
    this.clRemind = clRemind;
    this.divider = divider;
    this.ivClose = ivClose;
    this.llIndicator = llIndicator;
    this.tvGoProfile = tvGoProfile;
    this.tvGoProfile2 = tvGoProfile2;
    this.tvRemind = tvRemind;
    this.tvSkip = tvSkip;
    this.vpGuide = vpGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params for the root.
    // Attaching is left to the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.frag_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labelled block past the return, leaving id at the id that
    // was not found. Only when all ten lookups succeed does the method return a binding.
    missingId: {
      id = com.xiangxin.ishow.R.id.card_view_remind;
      CardView cardViewRemind = rootView.findViewById(id);
      if (cardViewRemind == null) {
        break missingId;
      }

      id = R.id.cl_remind;
      ConstraintLayout clRemind = rootView.findViewById(id);
      if (clRemind == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.ll_indicator;
      LinearLayout llIndicator = rootView.findViewById(id);
      if (llIndicator == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_go_profile;
      TextView tvGoProfile = rootView.findViewById(id);
      if (tvGoProfile == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_go_profile_2;
      TextView tvGoProfile2 = rootView.findViewById(id);
      if (tvGoProfile2 == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_remind;
      TextView tvRemind = rootView.findViewById(id);
      if (tvRemind == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_skip;
      TextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.vp_guide;
      ViewPager vpGuide = rootView.findViewById(id);
      if (vpGuide == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the given root is a ConstraintLayout, so bind
      // accepts only that root type.
      return new FragGuideBinding((ConstraintLayout) rootView, cardViewRemind, clRemind, divider,
          ivClose, llIndicator, tvGoProfile, tvGoProfile2, tvRemind, tvSkip, vpGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
