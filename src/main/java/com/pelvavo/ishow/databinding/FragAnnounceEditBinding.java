/*
 * Holds typed references to every view of the announce edit layout, so callers reach its widgets
 * through fields instead of repeated lookups. Control enters through either inflate overload,
 * which inflates the layout and hands its root to bind, or through bind directly on a view tree
 * the caller already has. bind looks up each required child by id in a fixed order and builds an
 * instance only when all of them are present; otherwise it throws, naming the first id it could
 * not find. An instance holds no state beyond these final references, which never change after
 * construction.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;
import com.pelvavo.ishow.ui.widget.LoadingView;

/**
 * Instances come only from bind, because the constructor is private; every public field points at
 * a view inside the tree returned by getRoot.
 */
public final class FragAnnounceEditBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot so the ViewBinding contract hands back the root
   * already typed as ConstraintLayout; bind casts the supplied root to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerAddress;

  @NonNull
  public final View dividerAnnounceDesc;

  @NonNull
  public final View dividerAnnounceRole;

  @NonNull
  public final View dividerEndTime;

  @NonNull
  public final View dividerGender;

  @NonNull
  public final View dividerName;

  @NonNull
  public final View dividerSample;

  @NonNull
  public final View dividerStartTime;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final EditText etAnnounceDesc;

  @NonNull
  public final EditText etAnnounceDialogue;

  @NonNull
  public final EditText etAnnounceName;

  @NonNull
  public final EditText etAnnounceRole;

  /**
   * Declared as TextView, not EditText, so bind accepts any TextView or subclass under this id; a
   * view of an unrelated type makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final TextView etEndTime;

  @NonNull
  public final TextView etStartTime;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSample;

  /**
   * Typed as the app's own LoadingView, so the view under this id in the layout must be of that
   * class for the lookup in bind to succeed.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbGenderAny;

  @NonNull
  public final RadioButton rbMale;

  @NonNull
  public final RadioGroup rgGender;

  @NonNull
  public final TextView tvAnnounceDescLeft;

  @NonNull
  public final TextView tvAnnounceDialogueLeft;

  @NonNull
  public final TextView tvAnnounceEndTimeLeft;

  @NonNull
  public final TextView tvAnnounceNameLeft;

  @NonNull
  public final TextView tvAnnounceRoleLeft;

  @NonNull
  public final TextView tvAnnounceSampleLeft;

  @NonNull
  public final TextView tvAnnounceStartTimeLeft;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores the references; nothing is checked here because bind has already tested every one
   * against null before calling.
   */
  private FragAnnounceEditBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerAddress,
      @NonNull View dividerAnnounceDesc, @NonNull View dividerAnnounceRole,
      @NonNull View dividerEndTime, @NonNull View dividerGender, @NonNull View dividerName,
      @NonNull View dividerSample, @NonNull View dividerStartTime, @NonNull View dividerTop,
      @NonNull EditText etAnnounceDesc, @NonNull EditText etAnnounceDialogue,
      @NonNull EditText etAnnounceName, @NonNull EditText etAnnounceRole,
      @NonNull TextView etEndTime, @NonNull TextView etStartTime, @NonNull ImageView ivBack,
      @NonNull ImageView ivSample, @NonNull LoadingView loadingView, @NonNull RadioButton rbFemale,
      @NonNull RadioButton rbGenderAny, @NonNull RadioButton rbMale, @NonNull RadioGroup rgGender,
      @NonNull TextView tvAnnounceDescLeft, @NonNull TextView tvAnnounceDialogueLeft,
      @NonNull TextView tvAnnounceEndTimeLeft, @NonNull TextView tvAnnounceNameLeft,
      @NonNull TextView tvAnnounceRoleLeft, @NonNull TextView tvAnnounceSampleLeft,
      @NonNull TextView tvAnnounceStartTimeLeft, @NonNull TextView tvGender,
      @NonNull TextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dividerAddress = dividerAddress;
    this.dividerAnnounceDesc = dividerAnnounceDesc;
    this.dividerAnnounceRole = dividerAnnounceRole;
    this.dividerEndTime = dividerEndTime;
    this.dividerGender = dividerGender;
    this.dividerName = dividerName;
    this.dividerSample = dividerSample;
    this.dividerStartTime = dividerStartTime;
    this.dividerTop = dividerTop;
    this.etAnnounceDesc = etAnnounceDesc;
    this.etAnnounceDialogue = etAnnounceDialogue;
    this.etAnnounceName = etAnnounceName;
    this.etAnnounceRole = etAnnounceRole;
    this.etEndTime = etEndTime;
    this.etStartTime = etStartTime;
    this.ivBack = ivBack;
    this.ivSample = ivSample;
    this.loadingView = loadingView;
    this.rbFemale = rbFemale;
    this.rbGenderAny = rbGenderAny;
    this.rbMale = rbMale;
    this.rgGender = rgGender;
    this.tvAnnounceDescLeft = tvAnnounceDescLeft;
    this.tvAnnounceDialogueLeft = tvAnnounceDialogueLeft;
    this.tvAnnounceEndTimeLeft = tvAnnounceEndTimeLeft;
    this.tvAnnounceNameLeft = tvAnnounceNameLeft;
    this.tvAnnounceRoleLeft = tvAnnounceRoleLeft;
    this.tvAnnounceSampleLeft = tvAnnounceSampleLeft;
    this.tvAnnounceStartTimeLeft = tvAnnounceStartTimeLeft;
    this.tvGender = tvGender;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add it to a view tree to show it.
   */
  @NonNull
  public static FragAnnounceEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAnnounceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false: the parent, when given, still supplies layout params for the
    // root, and attaching by hand below keeps the returned view the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.frag_announce_edit, parent, false);
    // Requires a non-null parent when attachToParent is true; a null parent here throws
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be the root of the announce edit layout; findViewById searches rootView
   * and all its descendants, so a matching id nested at any depth satisfies a lookup.
   */
  @NonNull
  public static FragAnnounceEditBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the view
    // that was not found.
    int id;
    // Each step sets id first, then breaks out on null, which skips the constructor and falls
    // through to the error path; only the first missing view is reported, in the order listed
    // here.
    missingId: {
      id = R.id.divider_address;
      View dividerAddress = rootView.findViewById(id);
      if (dividerAddress == null) {
        break missingId;
      }

      id = R.id.divider_announce_desc;
      View dividerAnnounceDesc = rootView.findViewById(id);
      if (dividerAnnounceDesc == null) {
        break missingId;
      }

      id = R.id.divider_announce_role;
      View dividerAnnounceRole = rootView.findViewById(id);
      if (dividerAnnounceRole == null) {
        break missingId;
      }

      id = R.id.divider_end_time;
      View dividerEndTime = rootView.findViewById(id);
      if (dividerEndTime == null) {
        break missingId;
      }

      id = R.id.divider_gender;
      View dividerGender = rootView.findViewById(id);
      if (dividerGender == null) {
        break missingId;
      }

      id = R.id.divider_name;
      View dividerName = rootView.findViewById(id);
      if (dividerName == null) {
        break missingId;
      }

      id = R.id.divider_sample;
      View dividerSample = rootView.findViewById(id);
      if (dividerSample == null) {
        break missingId;
      }

      id = R.id.divider_start_time;
      View dividerStartTime = rootView.findViewById(id);
      if (dividerStartTime == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = rootView.findViewById(id);
      if (dividerTop == null) {
        break missingId;
      }

      // From here most ids are read from the fully qualified R class instead of the imported one;
      // either way the lookup succeeds only if a view with that id exists under rootView.
      id = com.xiangxin.ishow.R.id.et_announce_desc;
      // findViewById returns the first match of a depth-first search, so when two views share this
      // id the earlier one is bound; a view of a different type under this id throws
      // ClassCastException on assignment.
      EditText etAnnounceDesc = rootView.findViewById(id);
      if (etAnnounceDesc == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.et_announce_dialogue;
      EditText etAnnounceDialogue = rootView.findViewById(id);
      if (etAnnounceDialogue == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.et_announce_name;
      EditText etAnnounceName = rootView.findViewById(id);
      if (etAnnounceName == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.et_announce_role;
      EditText etAnnounceRole = rootView.findViewById(id);
      if (etAnnounceRole == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.et_end_time;
      TextView etEndTime = rootView.findViewById(id);
      if (etEndTime == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.et_start_time;
      TextView etStartTime = rootView.findViewById(id);
      if (etStartTime == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_sample;
      ImageView ivSample = rootView.findViewById(id);
      if (ivSample == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.rb_female;
      RadioButton rbFemale = rootView.findViewById(id);
      if (rbFemale == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.rb_gender_any;
      RadioButton rbGenderAny = rootView.findViewById(id);
      if (rbGenderAny == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.rb_male;
      RadioButton rbMale = rootView.findViewById(id);
      if (rbMale == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.rg_gender;
      RadioGroup rgGender = rootView.findViewById(id);
      if (rgGender == null) {
        break missingId;
      }

      // The label ids switch back to the imported R class; they are checked exactly like the
      // others.
      id = R.id.tv_announce_desc_left;
      TextView tvAnnounceDescLeft = rootView.findViewById(id);
      if (tvAnnounceDescLeft == null) {
        break missingId;
      }

      id = R.id.tv_announce_dialogue_left;
      TextView tvAnnounceDialogueLeft = rootView.findViewById(id);
      if (tvAnnounceDialogueLeft == null) {
        break missingId;
      }

      id = R.id.tv_announce_end_time_left;
      TextView tvAnnounceEndTimeLeft = rootView.findViewById(id);
      if (tvAnnounceEndTimeLeft == null) {
        break missingId;
      }

      id = R.id.tv_announce_name_left;
      TextView tvAnnounceNameLeft = rootView.findViewById(id);
      if (tvAnnounceNameLeft == null) {
        break missingId;
      }

      id = R.id.tv_announce_role_left;
      TextView tvAnnounceRoleLeft = rootView.findViewById(id);
      if (tvAnnounceRoleLeft == null) {
        break missingId;
      }

      id = R.id.tv_announce_sample_left;
      TextView tvAnnounceSampleLeft = rootView.findViewById(id);
      if (tvAnnounceSampleLeft == null) {
        break missingId;
      }

      id = R.id.tv_announce_start_time_left;
      TextView tvAnnounceStartTimeLeft = rootView.findViewById(id);
      if (tvAnnounceStartTimeLeft == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_gender;
      TextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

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

      // Reached only after all 32 child lookups return non-null; the cast then throws
      // ClassCastException if rootView itself is not a ConstraintLayout.
      return new FragAnnounceEditBinding((ConstraintLayout) rootView, dividerAddress,
          dividerAnnounceDesc, dividerAnnounceRole, dividerEndTime, dividerGender, dividerName,
          dividerSample, dividerStartTime, dividerTop, etAnnounceDesc, etAnnounceDialogue,
          etAnnounceName, etAnnounceRole, etEndTime, etStartTime, ivBack, ivSample, loadingView,
          rbFemale, rbGenderAny, rbMale, rgGender, tvAnnounceDescLeft, tvAnnounceDialogueLeft,
          tvAnnounceEndTimeLeft, tvAnnounceNameLeft, tvAnnounceRoleLeft, tvAnnounceSampleLeft,
          tvAnnounceStartTimeLeft, tvGender, tvSubmit, tvTitle);
    }
    // Reached only through a break; getResourceName turns the stored integer into a full name of
    // the form package:type/entry, so the message names the missing view, and an id unknown to
    // these resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly bound instance ever escapes, since none exists until every lookup has succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
