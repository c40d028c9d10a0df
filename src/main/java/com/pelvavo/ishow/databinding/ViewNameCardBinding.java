/*
 * Binds the view_name_card layout to typed fields. inflate turns the layout resource into a view
 * tree, then bind looks up each required child by ID and passes them all to the private
 * constructor, so a caller gets either a fully populated binding or an exception. The root is
 * exposed through getRoot as a NestedScrollView. Every child field is final, so a binding stays
 * tied to one inflated tree for its whole life.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class ViewNameCardBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is kept private and returned only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final ImageView ivAchievementTitle;

  @NonNull
  public final ImageView ivBasic;

  @NonNull
  public final ImageView ivCareer;

  @NonNull
  public final LinearLayout layoutActor;

  @NonNull
  public final TextView tv3d;

  @NonNull
  public final TextView tvAchievement;

  @NonNull
  public final TextView tvAchievementEdit;

  @NonNull
  public final TextView tvActExperience;

  @NonNull
  public final TextView tvActExperienceEdit;

  @NonNull
  public final TextView tvBasicEdit;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvJob;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvWeight;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument arrives here
   * as null.
   */
  private ViewNameCardBinding(@NonNull NestedScrollView rootView, @NonNull View bottomSpace,
      @NonNull ImageView ivAchievementTitle, @NonNull ImageView ivBasic, @NonNull ImageView ivCareer,
      @NonNull LinearLayout layoutActor, @NonNull TextView tv3d, @NonNull TextView tvAchievement,
      @NonNull TextView tvAchievementEdit, @NonNull TextView tvActExperience,
      @NonNull TextView tvActExperienceEdit, @NonNull TextView tvBasicEdit,
      @NonNull TextView tvHeight, @NonNull TextView tvJob, @NonNull TextView tvNoData,
      @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.ivAchievementTitle = ivAchievementTitle;
    this.ivBasic = ivBasic;
    this.ivCareer = ivCareer;
    this.layoutActor = layoutActor;
    this.tv3d = tv3d;
    this.tvAchievement = tvAchievement;
    this.tvAchievementEdit = tvAchievementEdit;
    this.tvActExperience = tvActExperience;
    this.tvActExperienceEdit = tvActExperienceEdit;
    this.tvBasicEdit = tvBasicEdit;
    this.tvHeight = tvHeight;
    this.tvJob = tvJob;
    this.tvNoData = tvNoData;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root is left unattached and takes no layout params
   * from a container.
   */
  @NonNull
  public static ViewNameCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNameCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is wanted, so the inflater returns
    // the layout's own root rather than the parent. That root is then added by hand, which keeps
    // the tree handed to bind the one it expects.
    View root = inflater.inflate(R.layout.view_name_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNameCardBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after any break it still holds the ID of
    // the view that was not found, which the message below reports.
    int id;
    // Each lookup sets id first, then breaks out of the block on a null result; only when all
    // fifteen children are found does the return inside the block run.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first one in
      // this order is reported.
      id = com.xiangxin.ishow.R.id.bottom_space;
      View bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.iv_achievement_title;
      ImageView ivAchievementTitle = rootView.findViewById(id);
      if (ivAchievementTitle == null) {
        break missingId;
      }

      id = R.id.iv_basic;
      ImageView ivBasic = rootView.findViewById(id);
      if (ivBasic == null) {
        break missingId;
      }

      id = R.id.iv_career;
      ImageView ivCareer = rootView.findViewById(id);
      if (ivCareer == null) {
        break missingId;
      }

      id = R.id.layout_actor;
      LinearLayout layoutActor = rootView.findViewById(id);
      if (layoutActor == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_3d;
      TextView tv3d = rootView.findViewById(id);
      if (tv3d == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_achievement;
      TextView tvAchievement = rootView.findViewById(id);
      if (tvAchievement == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_achievement_edit;
      TextView tvAchievementEdit = rootView.findViewById(id);
      if (tvAchievementEdit == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_act_experience;
      TextView tvActExperience = rootView.findViewById(id);
      if (tvActExperience == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_act_experience_edit;
      TextView tvActExperienceEdit = rootView.findViewById(id);
      if (tvActExperienceEdit == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_basic_edit;
      TextView tvBasicEdit = rootView.findViewById(id);
      if (tvBasicEdit == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_height;
      TextView tvHeight = rootView.findViewById(id);
      if (tvHeight == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_job;
      TextView tvJob = rootView.findViewById(id);
      if (tvJob == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_weight;
      TextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a NestedScrollView; a root of another type fails
      // here with a ClassCastException rather than the missing-ID message.
      return new ViewNameCardBinding((NestedScrollView) rootView, bottomSpace, ivAchievementTitle,
          ivBasic, ivCareer, layoutActor, tv3d, tvAchievement, tvAchievementEdit, tvActExperience,
          tvActExperienceEdit, tvBasicEdit, tvHeight, tvJob, tvNoData, tvWeight);
    }
    // Reached only through a break. getResourceName turns the stored numeric ID into its resource
    // name for the message, so a missing tv_height is reported by that name rather than as a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
