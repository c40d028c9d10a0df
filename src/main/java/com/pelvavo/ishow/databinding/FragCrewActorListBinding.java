/*
 * Binds the views of the frag_crew_actor_list layout to typed fields, so callers can reach them
 * without their own lookups. A caller either uses one of the inflate overloads, which inflate the
 * layout and hand the new root to bind, or passes an already inflated root straight to bind. bind
 * searches for the ten required ids under that root in a fixed order. It builds the object only
 * when every one is found, and the first absent id ends the search with an exception that names
 * it.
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

public final class FragCrewActorListBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts whatever view it is given to
   * ConstraintLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerInvited;

  @NonNull
  public final View dividerRecommend;

  @NonNull
  public final View dividerRecommendBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvActorInvited;

  @NonNull
  public final RecyclerView rvActorRecommend;

  @NonNull
  public final TextView tvInvited;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after each view has been found. The parameters
   * follow the same order in which bind collects the views.
   */
  private FragCrewActorListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerInvited, @NonNull View dividerRecommend,
      @NonNull View dividerRecommendBottom, @NonNull View dividerTop, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvActorInvited, @NonNull RecyclerView rvActorRecommend,
      @NonNull TextView tvInvited, @NonNull TextView tvRecommend, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dividerInvited = dividerInvited;
    this.dividerRecommend = dividerRecommend;
    this.dividerRecommendBottom = dividerRecommendBottom;
    this.dividerTop = dividerTop;
    this.ivBack = ivBack;
    this.rvActorInvited = rvActorInvited;
    this.rvActorRecommend = rvActorRecommend;
    this.tvInvited = tvInvited;
    this.tvRecommend = tvRecommend;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCrewActorListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCrewActorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent while still
    // returning the layout's own root, not the parent. The root is then added by hand only when
    // requested, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.frag_crew_actor_list, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCrewActorListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be named in the exception.
    int id;
    // Each step sets id before searching. A null result breaks out of the labelled block with id
    // still holding that view's id, so the remaining lookups are skipped and only the first
    // missing view is reported.
    missingId: {
      id = R.id.divider_invited;
      View dividerInvited = rootView.findViewById(id);
      if (dividerInvited == null) {
        break missingId;
      }

      id = R.id.divider_recommend;
      View dividerRecommend = rootView.findViewById(id);
      if (dividerRecommend == null) {
        break missingId;
      }

      id = R.id.divider_recommend_bottom;
      View dividerRecommendBottom = rootView.findViewById(id);
      if (dividerRecommendBottom == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = rootView.findViewById(id);
      if (dividerTop == null) {
        break missingId;
      }

      // Some ids come from com.xiangxin.ishow.R and others from com.pelvavo.ishow.R. Each must
      // match the id the layout gives that view, or the lookup returns null and bind throws.
      id = com.xiangxin.ishow.R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.rv_actor_invited;
      RecyclerView rvActorInvited = rootView.findViewById(id);
      if (rvActorInvited == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.rv_actor_recommend;
      RecyclerView rvActorRecommend = rootView.findViewById(id);
      if (rvActorRecommend == null) {
        break missingId;
      }

      id = R.id.tv_invited;
      TextView tvInvited = rootView.findViewById(id);
      if (tvInvited == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = rootView.findViewById(id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null views.
      return new FragCrewActorListBinding((ConstraintLayout) rootView, dividerInvited,
          dividerRecommend, dividerRecommendBottom, dividerTop, ivBack, rvActorInvited,
          rvActorRecommend, tvInvited, tvRecommend, tvTitle);
    }
    // getResourceName gives the package-qualified form, such as package:id/entry, so the message
    // reads as a name rather than a bare integer. An id unknown to these resources would throw
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
