/*
 * Wraps the frag_user_fans layout and holds typed references to its back button, title text and
 * UserFansView under a ConstraintLayout root. Both inflate overloads build the view tree and pass
 * it to bind. bind looks up each child by ID in a fixed order and either builds the binding or
 * throws. The constructor is private and bind calls it only after every lookup succeeded, so each
 * field of a built instance is non-null.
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
import com.pelvavo.ishow.ui.user.fans.UserFansView;

public final class FragUserFansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final UserFansView userFansView;

  private FragUserFansBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView tvTitle, @NonNull UserFansView userFansView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvTitle = tvTitle;
    this.userFansView = userFansView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragUserFansBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent layout params; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragUserFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params built from it. Attaching is done by
    // hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_user_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragUserFansBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id before its lookup, so a break leaves id holding the first view not found.
    // For example, if btn_back is found but tv_title is not, the exception names tv_title.
    missingId: {
      id = com.xiangxin.ishow.R.id.btn_back;
      ImageView btnBack = (ImageView) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.user_fans_view;
      UserFansView userFansView = (UserFansView) rootView.findViewById(id);
      if (userFansView == null) {
        break missingId;
      }

      return new FragUserFansBinding((ConstraintLayout) rootView, btnBack, tvTitle, userFansView);
    }
    // The numeric ID becomes its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
