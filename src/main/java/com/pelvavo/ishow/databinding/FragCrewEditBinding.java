/*
 * Binds the frag_crew_edit layout to typed fields. The layout is a form made of text entry views,
 * labels, dividers, a cover image, a submit view, and two groups of four CrewMemberEditWidget
 * rows. Callers get an instance through the inflate overloads, which inflate the layout and hand
 * its root to bind, or by passing an existing root to bind. bind looks up all forty-three required
 * ids in a fixed order: first the eight widgets, then the twelve dividers, the seven entry views,
 * and finally the images, containers and text views. It calls the private constructor only when
 * every id is found; the first miss ends the search with a NullPointerException naming that id.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;
import com.pelvavo.ishow.ui.main.filmcrew.mycrew.edit.CrewMemberEditWidget;

public final class FragCrewEditBinding implements ViewBinding {
  /**
   * The layout root, which bind casts to ConstraintLayout. A root of another type makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * actor0 to actor3 are four separate fields, one per id, not a list. The layout must contain all
   * four ids, or bind throws on the first one that is absent.
   */
  @NonNull
  public final CrewMemberEditWidget actor0;

  @NonNull
  public final CrewMemberEditWidget actor1;

  @NonNull
  public final CrewMemberEditWidget actor2;

  @NonNull
  public final CrewMemberEditWidget actor3;

  /**
   * creator0 to creator3 follow the same rule as the actor widgets: each is its own required id,
   * looked up one by one.
   */
  @NonNull
  public final CrewMemberEditWidget creator0;

  @NonNull
  public final CrewMemberEditWidget creator1;

  @NonNull
  public final CrewMemberEditWidget creator2;

  @NonNull
  public final CrewMemberEditWidget creator3;

  /**
   * Every divider is held as plain View, so any view class placed under these ids satisfies the
   * lookup. The twelve dividers are still each required.
   */
  @NonNull
  public final View dividerActorTop;

  @NonNull
  public final View dividerActorsName;

  @NonNull
  public final View dividerAddress;

  @NonNull
  public final View dividerCompany;

  @NonNull
  public final View dividerCover;

  @NonNull
  public final View dividerCreatorName;

  @NonNull
  public final View dividerEndTime;

  @NonNull
  public final View dividerName;

  @NonNull
  public final View dividerStartTime;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerTutor;

  @NonNull
  public final View dividerType;

  @NonNull
  public final EditText etCrewAddress;

  @NonNull
  public final EditText etCrewCompany;

  /**
   * Held as TextView rather than EditText, so through this field callers get only TextView
   * methods. The lookup also accepts any TextView subclass under this id.
   */
  @NonNull
  public final TextView etCrewEndTime;

  @NonNull
  public final EditText etCrewName;

  /**
   * Typed as TextView like the end time field, so any TextView subclass under this id is accepted.
   */
  @NonNull
  public final TextView etCrewStartTime;

  @NonNull
  public final EditText etCrewTutor;

  @NonNull
  public final EditText etCrewType;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCrewCover;

  /**
   * The two containers are typed as LinearLayout, so the view under each id must be a LinearLayout
   * or a subclass of it.
   */
  @NonNull
  public final LinearLayout layoutActors;

  @NonNull
  public final LinearLayout layoutCreators;

  @NonNull
  public final TextView tvActors;

  @NonNull
  public final TextView tvCreators;

  @NonNull
  public final TextView tvCrewAddressLeft;

  @NonNull
  public final TextView tvCrewCompanyLeft;

  @NonNull
  public final TextView tvCrewCoverLeft;

  @NonNull
  public final TextView tvCrewEndTimeLeft;

  @NonNull
  public final TextView tvCrewNameLeft;

  @NonNull
  public final TextView tvCrewStartTimeLeft;

  @NonNull
  public final TextView tvCrewTutor;

  @NonNull
  public final TextView tvCrewTypeLeft;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and only assigns fields. bind has already found each argument, and passes them in the
   * same order as the fields are declared.
   */
  private FragCrewEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull CrewMemberEditWidget actor0, @NonNull CrewMemberEditWidget actor1,
      @NonNull CrewMemberEditWidget actor2, @NonNull CrewMemberEditWidget actor3,
      @NonNull CrewMemberEditWidget creator0, @NonNull CrewMemberEditWidget creator1,
      @NonNull CrewMemberEditWidget creator2, @NonNull CrewMemberEditWidget creator3,
      @NonNull View dividerActorTop, @NonNull View dividerActorsName,
      @NonNull View dividerAddress, @NonNull View dividerCompany, @NonNull View dividerCover,
      @NonNull View dividerCreatorName, @NonNull View dividerEndTime, @NonNull View dividerName,
      @NonNull View dividerStartTime, @NonNull View dividerTop, @NonNull View dividerTutor,
      @NonNull View dividerType, @NonNull EditText etCrewAddress, @NonNull EditText etCrewCompany,
      @NonNull TextView etCrewEndTime, @NonNull EditText etCrewName,
      @NonNull TextView etCrewStartTime, @NonNull EditText etCrewTutor,
      @NonNull EditText etCrewType, @NonNull ImageView ivBack, @NonNull ImageView ivCrewCover,
      @NonNull LinearLayout layoutActors, @NonNull LinearLayout layoutCreators,
      @NonNull TextView tvActors, @NonNull TextView tvCreators,
      @NonNull TextView tvCrewAddressLeft, @NonNull TextView tvCrewCompanyLeft,
      @NonNull TextView tvCrewCoverLeft, @NonNull TextView tvCrewEndTimeLeft,
      @NonNull TextView tvCrewNameLeft, @NonNull TextView tvCrewStartTimeLeft,
      @NonNull TextView tvCrewTutor, @NonNull TextView tvCrewTypeLeft,
      @NonNull TextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actor0 = actor0;
    this.actor1 = actor1;
    this.actor2 = actor2;
    this.actor3 = actor3;
    this.creator0 = creator0;
    this.creator1 = creator1;
    this.creator2 = creator2;
    this.creator3 = creator3;
    this.dividerActorTop = dividerActorTop;
    this.dividerActorsName = dividerActorsName;
    this.dividerAddress = dividerAddress;
    this.dividerCompany = dividerCompany;
    this.dividerCover = dividerCover;
    this.dividerCreatorName = dividerCreatorName;
    this.dividerEndTime = dividerEndTime;
    this.dividerName = dividerName;
    this.dividerStartTime = dividerStartTime;
    this.dividerTop = dividerTop;
    this.dividerTutor = dividerTutor;
    this.dividerType = dividerType;
    this.etCrewAddress = etCrewAddress;
    this.etCrewCompany = etCrewCompany;
    this.etCrewEndTime = etCrewEndTime;
    this.etCrewName = etCrewName;
    this.etCrewStartTime = etCrewStartTime;
    this.etCrewTutor = etCrewTutor;
    this.etCrewType = etCrewType;
    this.ivBack = ivBack;
    this.ivCrewCover = ivCrewCover;
    this.layoutActors = layoutActors;
    this.layoutCreators = layoutCreators;
    this.tvActors = tvActors;
    this.tvCreators = tvCreators;
    this.tvCrewAddressLeft = tvCrewAddressLeft;
    this.tvCrewCompanyLeft = tvCrewCompanyLeft;
    this.tvCrewCoverLeft = tvCrewCoverLeft;
    this.tvCrewEndTimeLeft = tvCrewEndTimeLeft;
    this.tvCrewNameLeft = tvCrewNameLeft;
    this.tvCrewStartTimeLeft = tvCrewStartTimeLeft;
    this.tvCrewTutor = tvCrewTutor;
    this.tvCrewTypeLeft = tvCrewTypeLeft;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCrewEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is unattached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCrewEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params; with attachToParent false the inflater
    // returns the layout root itself, which bind needs.
    View root = inflater.inflate(R.layout.frag_crew_edit, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCrewEditBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be named in the exception.
    int id;
    // Every step sets id first and breaks out of this block on a null result. id then still
    // identifies the missing view, and none of the later lookups run.
    missingId: {
      id = com.xiangxin.ishow.R.id.actor_0;
      // findViewById is generic, so its result is cast to the declared type at the assignment. A
      // view of another class under this id throws ClassCastException rather than breaking out.
      CrewMemberEditWidget actor0 = rootView.findViewById(id);
      if (actor0 == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.actor_1;
      CrewMemberEditWidget actor1 = rootView.findViewById(id);
      if (actor1 == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.actor_2;
      CrewMemberEditWidget actor2 = rootView.findViewById(id);
      if (actor2 == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.actor_3;
      CrewMemberEditWidget actor3 = rootView.findViewById(id);
      if (actor3 == null) {
        break missingId;
      }

      // The creator widgets are found independently of the actor widgets. A missing creator id
      // fails bind even when all four actors are present.
      id = com.xiangxin.ishow.R.id.creator_0;
      CrewMemberEditWidget creator0 = rootView.findViewById(id);
      if (creator0 == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.creator_1;
      CrewMemberEditWidget creator1 = rootView.findViewById(id);
      if (creator1 == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.creator_2;
      CrewMemberEditWidget creator2 = rootView.findViewById(id);
      if (creator2 == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.creator_3;
      CrewMemberEditWidget creator3 = rootView.findViewById(id);
      if (creator3 == null) {
        break missingId;
      }

      // The dividers come next. Like every other view here, each is required, and its absence
      // stops bind.
      id = R.id.divider_actor_top;
      View dividerActorTop = rootView.findViewById(id);
      if (dividerActorTop == null) {
        break missingId;
      }

      id = R.id.divider_actors_name;
      View dividerActorsName = rootView.findViewById(id);
      if (dividerActorsName == null) {
        break missingId;
      }

      id = R.id.divider_address;
      View dividerAddress = rootView.findViewById(id);
      if (dividerAddress == null) {
        break missingId;
      }

      id = R.id.divider_company;
      View dividerCompany = rootView.findViewById(id);
      if (dividerCompany == null) {
        break missingId;
      }

      id = R.id.divider_cover;
      View dividerCover = rootView.findViewById(id);
      if (dividerCover == null) {
        break missingId;
      }

      id = R.id.divider_creator_name;
      View dividerCreatorName = rootView.findViewById(id);
      if (dividerCreatorName == null) {
        break missingId;
      }

      id = R.id.divider_end_time;
      View dividerEndTime = rootView.findViewById(id);
      if (dividerEndTime == null) {
        break missingId;
      }

      id = R.id.divider_name;
      View dividerName = rootView.findViewById(id);
      if (dividerName == null) {
        break missingId;
      }

      id = R.id.divider_start_time;
      View dividerStartTime = rootView.findViewById(id);
      if (dividerStartTime == null) {
        break missingId;
      }

      // findViewById returns the first match it reaches in the subtree, so if an id appears more
      // than once only the first view found is bound.
      id = R.id.divider_top;
      View dividerTop = rootView.findViewById(id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.divider_tutor;
      View dividerTutor = rootView.findViewById(id);
      if (dividerTutor == null) {
        break missingId;
      }

      id = R.id.divider_type;
      View dividerType = rootView.findViewById(id);
      if (dividerType == null) {
        break missingId;
      }

      // The seven entry views are looked up in alphabetical order of their ids, not in the order
      // they appear on screen. The first absent one is the one reported.
      id = com.xiangxin.ishow.R.id.et_crew_address;
      EditText etCrewAddress = rootView.findViewById(id);
      if (etCrewAddress == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.et_crew_company;
      EditText etCrewCompany = rootView.findViewById(id);
      if (etCrewCompany == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.et_crew_end_time;
      // Assigned to a TextView variable, so any TextView subclass under this id passes the lookup.
      TextView etCrewEndTime = rootView.findViewById(id);
      if (etCrewEndTime == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.et_crew_name;
      EditText etCrewName = rootView.findViewById(id);
      if (etCrewName == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.et_crew_start_time;
      // Like the end time view, this is typed as TextView, so an EditText or a plain TextView both
      // satisfy it.
      TextView etCrewStartTime = rootView.findViewById(id);
      if (etCrewStartTime == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.et_crew_tutor;
      EditText etCrewTutor = rootView.findViewById(id);
      if (etCrewTutor == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.et_crew_type;
      EditText etCrewType = rootView.findViewById(id);
      if (etCrewType == null) {
        break missingId;
      }

      // Ids are taken from both com.xiangxin.ishow.R and com.pelvavo.ishow.R. Each must equal the
      // id the layout actually assigns, or the lookup returns null and bind throws.
      id = com.xiangxin.ishow.R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_crew_cover;
      ImageView ivCrewCover = rootView.findViewById(id);
      if (ivCrewCover == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.layout_actors;
      // The containers are checked separately from the widgets. Nothing here checks that actor0 to
      // actor3 sit inside layoutActors, or that the creators sit inside layoutCreators.
      LinearLayout layoutActors = rootView.findViewById(id);
      if (layoutActors == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.layout_creators;
      LinearLayout layoutCreators = rootView.findViewById(id);
      if (layoutCreators == null) {
        break missingId;
      }

      id = R.id.tv_actors;
      TextView tvActors = rootView.findViewById(id);
      if (tvActors == null) {
        break missingId;
      }

      id = R.id.tv_creators;
      TextView tvCreators = rootView.findViewById(id);
      if (tvCreators == null) {
        break missingId;
      }

      // The label views on the left side of the form are each required as well. Removing one from
      // the layout makes every bind call throw.
      id = R.id.tv_crew_address_left;
      TextView tvCrewAddressLeft = rootView.findViewById(id);
      if (tvCrewAddressLeft == null) {
        break missingId;
      }

      id = R.id.tv_crew_company_left;
      TextView tvCrewCompanyLeft = rootView.findViewById(id);
      if (tvCrewCompanyLeft == null) {
        break missingId;
      }

      id = R.id.tv_crew_cover_left;
      TextView tvCrewCoverLeft = rootView.findViewById(id);
      if (tvCrewCoverLeft == null) {
        break missingId;
      }

      id = R.id.tv_crew_end_time_left;
      TextView tvCrewEndTimeLeft = rootView.findViewById(id);
      if (tvCrewEndTimeLeft == null) {
        break missingId;
      }

      id = R.id.tv_crew_name_left;
      TextView tvCrewNameLeft = rootView.findViewById(id);
      if (tvCrewNameLeft == null) {
        break missingId;
      }

      id = R.id.tv_crew_start_time_left;
      TextView tvCrewStartTimeLeft = rootView.findViewById(id);
      if (tvCrewStartTimeLeft == null) {
        break missingId;
      }

      id = R.id.tv_crew_tutor;
      TextView tvCrewTutor = rootView.findViewById(id);
      if (tvCrewTutor == null) {
        break missingId;
      }

      id = R.id.tv_crew_type_left;
      TextView tvCrewTypeLeft = rootView.findViewById(id);
      if (tvCrewTypeLeft == null) {
        break missingId;
      }

      // The submit view is typed as TextView, so callers attach any click handling to it as a
      // plain view.
      id = com.xiangxin.ishow.R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The arguments must match the constructor's parameter order. Many of them share the type
      // View or TextView, so swapping two would still compile and silently bind the wrong view to
      // a field.
      return new FragCrewEditBinding((ConstraintLayout) rootView, actor0, actor1, actor2, actor3,
          creator0, creator1, creator2, creator3, dividerActorTop, dividerActorsName, dividerAddress,
          dividerCompany, dividerCover, dividerCreatorName, dividerEndTime, dividerName,
          dividerStartTime, dividerTop, dividerTutor, dividerType, etCrewAddress, etCrewCompany,
          etCrewEndTime, etCrewName, etCrewStartTime, etCrewTutor, etCrewType, ivBack, ivCrewCover,
          layoutActors, layoutCreators, tvActors, tvCreators, tvCrewAddressLeft, tvCrewCompanyLeft,
          tvCrewCoverLeft, tvCrewEndTimeLeft, tvCrewNameLeft, tvCrewStartTimeLeft, tvCrewTutor,
          tvCrewTypeLeft, tvSubmit, tvTitle);
    }
    // Reached only through a break. getResourceName turns id into its package-qualified name, or
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers never need to null-check the result
    // of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
