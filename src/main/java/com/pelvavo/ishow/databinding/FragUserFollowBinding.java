/*
 * Wraps the frag_user_follow layout: a ConstraintLayout root with a back button, a title text and
 * a UserFollowView. Creating a new tree with inflate and binding an existing one both end in bind.
 * bind checks the three children in order and builds the binding only when all three are found.
 * Otherwise it throws a NullPointerException that names the first missing ID.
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
import com.pelvavo.ishow.ui.user.follow.UserFollowView;

public final class FragUserFollowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final UserFollowView userFollowView;

  private FragUserFollowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView tvTitle, @NonNull UserFollowView userFollowView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvTitle = tvTitle;
    this.userFollowView = userFollowView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragUserFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root gets no layout params from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragUserFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView leaves the root both attached
    // and returned, not the parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.frag_user_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragUserFollowBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the constructor and falls through to the throw. id
    // still holds whichever lookup came back null.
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

      id = R.id.user_follow_view;
      UserFollowView userFollowView = (UserFollowView) rootView.findViewById(id);
      if (userFollowView == null) {
        break missingId;
      }

      // This cast needs the layout's root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new FragUserFollowBinding((ConstraintLayout) rootView, btnBack, tvTitle,
          userFollowView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
