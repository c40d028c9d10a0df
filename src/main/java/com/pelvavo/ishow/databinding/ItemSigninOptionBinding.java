/*
 * Binds one sign-in option item: an icon, two text views and two line views placed on either side.
 * inflate builds the layout and calls bind. bind resolves five required children in a fixed order.
 * The first lookup that returns null stops the search and raises a NullPointerException naming
 * that id. A binding is produced only when every child is present.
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

public final class ItemSigninOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSigninOption;

  /**
   * Typed as plain View, so any view class in the layout with this id is accepted without a cast.
   */
  @NonNull
  public final View lineLeft;

  @NonNull
  public final View lineRight;

  @NonNull
  public final TextView tvSigninOption;

  @NonNull
  public final TextView tvSigninOptionNum;

  private ItemSigninOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSigninOption, @NonNull View lineLeft, @NonNull View lineRight,
      @NonNull TextView tvSigninOption, @NonNull TextView tvSigninOptionNum) {
    this.rootView = rootView;
    this.ivSigninOption = ivSigninOption;
    this.lineLeft = lineLeft;
    this.lineRight = lineRight;
    this.tvSigninOption = tvSigninOption;
    this.tvSigninOptionNum = tvSigninOptionNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSigninOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSigninOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but the root is added to it only by the
    // explicit addView below; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_signin_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSigninOptionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for all five checks: any break skips the constructor
    // and falls through to the error code, with id set to the view being searched when it failed.
    missingId: {
      id = com.xiangxin.ishow.R.id.iv_signin_option;
      ImageView ivSigninOption = rootView.findViewById(id);
      if (ivSigninOption == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.line_left;
      // findViewById returns a plain View here, so this check only confirms that some view with
      // this id exists, whatever its type.
      View lineLeft = rootView.findViewById(id);
      if (lineLeft == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.line_right;
      View lineRight = rootView.findViewById(id);
      if (lineRight == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_signin_option;
      TextView tvSigninOption = rootView.findViewById(id);
      if (tvSigninOption == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_signin_option_num;
      TextView tvSigninOptionNum = rootView.findViewById(id);
      if (tvSigninOptionNum == null) {
        break missingId;
      }

      // Only reached with all five views non-null; the root cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ItemSigninOptionBinding((ConstraintLayout) rootView, ivSigninOption, lineLeft,
          lineRight, tvSigninOption, tvSigninOptionNum);
    }
    // The resource name gives the full package, type and entry of the missing id for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
