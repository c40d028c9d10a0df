/*
 * Binds the views of the danmaku input layout, ten required children plus the ConstraintLayout
 * root, to public final fields. A caller either inflates the layout through one of the two inflate
 * methods or hands an existing tree to bind. Both paths end in bind, which checks the views one by
 * one in declaration order. The first missing id stops the process with a NullPointerException
 * naming that resource, so an object that is returned always has every field set.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class FragDanmakuInputBinding implements ViewBinding {
  /**
   * Stored privately and returned by getRoot, which is how a caller gets the view to display.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clColor;

  @NonNull
  public final ConstraintLayout clInput;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivBlue;

  @NonNull
  public final ImageView ivFont;

  @NonNull
  public final ImageView ivGreen;

  @NonNull
  public final ImageView ivRed;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivWhite;

  @NonNull
  public final ImageView ivYellow;

  /**
   * Private, so the null checks in bind cannot be bypassed when creating a binding.
   */
  private FragDanmakuInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clColor, @NonNull ConstraintLayout clInput,
      @NonNull EditText etContent, @NonNull ImageView ivBlue, @NonNull ImageView ivFont,
      @NonNull ImageView ivGreen, @NonNull ImageView ivRed, @NonNull ImageView ivSend,
      @NonNull ImageView ivWhite, @NonNull ImageView ivYellow) {
    this.rootView = rootView;
    this.clColor = clColor;
    this.clInput = clInput;
    this.etContent = etContent;
    this.ivBlue = ivBlue;
    this.ivFont = ivFont;
    this.ivGreen = ivGreen;
    this.ivRed = ivRed;
    this.ivSend = ivSend;
    this.ivWhite = ivWhite;
    this.ivYellow = ivYellow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDanmakuInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDanmakuInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachment false gives the root layout parameters suited to
    // that parent. It also keeps the returned view as the layout root that bind expects.
    View root = inflater.inflate(R.layout.frag_danmaku_input, parent, false);
    // When true, the root joins the parent only after inflation, and a null parent then fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDanmakuInputBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break from any step leaves it pointing at the view
    // that was not found.
    missingId: {
      id = com.xiangxin.ishow.R.id.cl_color;
      ConstraintLayout clColor = rootView.findViewById(id);
      if (clColor == null) {
        break missingId;
      }

      id = R.id.cl_input;
      ConstraintLayout clInput = rootView.findViewById(id);
      if (clInput == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_blue;
      ImageView ivBlue = rootView.findViewById(id);
      if (ivBlue == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_font;
      ImageView ivFont = rootView.findViewById(id);
      if (ivFont == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_green;
      ImageView ivGreen = rootView.findViewById(id);
      if (ivGreen == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_red;
      ImageView ivRed = rootView.findViewById(id);
      if (ivRed == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_send;
      ImageView ivSend = rootView.findViewById(id);
      if (ivSend == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_white;
      ImageView ivWhite = rootView.findViewById(id);
      if (ivWhite == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_yellow;
      ImageView ivYellow = rootView.findViewById(id);
      if (ivYellow == null) {
        break missingId;
      }

      // All ten lookups succeeded to reach this line. The cast then requires the layout's top
      // element to be a ConstraintLayout, or it throws ClassCastException.
      return new FragDanmakuInputBinding((ConstraintLayout) rootView, clColor, clInput, etContent,
          ivBlue, ivFont, ivGreen, ivRed, ivSend, ivWhite, ivYellow);
    }
    // Resolves the stored id to its resource name for the message. For example, if et_content is
    // missing, cl_color and cl_input are found first, and the message then names id/et_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
