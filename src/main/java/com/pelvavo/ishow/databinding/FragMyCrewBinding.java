/*
 * Holds typed references to the views of the frag_my_crew layout so callers never repeat view
 * lookups. inflate builds the view tree from that layout and passes its root to bind. bind looks
 * up each required child by id, stops at the first one it cannot find and throws a
 * NullPointerException naming it; otherwise it wraps the root and the ten children in one instance
 * whose fields are final. getRoot returns the top-level ConstraintLayout for the caller to place
 * on screen.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragMyCrewBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, the method the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider2;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvMyCrews;

  @NonNull
  public final TextView tvCreateCrew;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private FragMyCrewBinding(@NonNull ConstraintLayout rootView, @NonNull View divider2,
      @NonNull View dividerTop, @NonNull CircleImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvMyCrews, @NonNull TextView tvCreateCrew, @NonNull TextView tvName,
      @NonNull TextView tvNameRight, @NonNull TextView tvTitle, @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.divider2 = divider2;
    this.dividerTop = dividerTop;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.rvMyCrews = rvMyCrews;
    this.tvCreateCrew = tvCreateCrew;
    this.tvName = tvName;
    this.tvNameRight = tvNameRight;
    this.tvTitle = tvTitle;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMyCrewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's
    // layout attributes are ignored until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMyCrewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params; attaching
    // is done by hand below so both paths reach bind with the same root. If attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.frag_my_crew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMyCrewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip the constructor and jump to the error path,
    // with id still holding the id that was being searched for.
    missingId: {
      id = R.id.divider_2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = rootView.findViewById(id);
      if (dividerTop == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.rv_my_crews;
      RecyclerView rvMyCrews = rootView.findViewById(id);
      if (rvMyCrews == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_create_crew;
      TextView tvCreateCrew = rootView.findViewById(id);
      if (tvCreateCrew == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_right;
      TextView tvNameRight = rootView.findViewById(id);
      if (tvNameRight == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = rootView.findViewById(id);
      if (tvWelcome == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root class
      // makes this throw ClassCastException.
      return new FragMyCrewBinding((ConstraintLayout) rootView, divider2, dividerTop, ivAvatar,
          ivBack, rvMyCrews, tvCreateCrew, tvName, tvNameRight, tvTitle, tvWelcome);
    }
    // Reached only through a break, so id is the first missing view in lookup order; for example,
    // if divider_2 is found but divider_top is not, the message names divider_top and the later
    // views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
