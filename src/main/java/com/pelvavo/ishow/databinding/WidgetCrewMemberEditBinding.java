/*
 * Binds the crew member edit layout: a CircleImageView, two EditTexts and two TextViews. inflate
 * inflates the layout into a required parent and binds that parent, so getRoot returns the
 * caller's container. bind looks up the five ids in order and throws on the first one that is
 * absent, so a returned binding never holds a null view.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

public final class WidgetCrewMemberEditBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText etJob;

  @NonNull
  public final EditText etName;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView tvJobTitle;

  @NonNull
  public final TextView tvName;

  private WidgetCrewMemberEditBinding(@NonNull View rootView, @NonNull EditText etJob,
      @NonNull EditText etName, @NonNull CircleImageView ivAvatar, @NonNull TextView tvJobTitle,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.etJob = etJob;
    this.etName = etName;
    this.ivAvatar = ivAvatar;
    this.tvJobTitle = tvJobTitle;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCrewMemberEditBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message parent, because the inflated views are
    // attached to it and it becomes the root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.widget_crew_member_edit, parent);
    // Lookups then search every descendant of parent, including views that were there before this
    // layout was added.
    return bind(parent);
  }

  @NonNull
  public static WidgetCrewMemberEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order is et_job, et_name, iv_avatar, tv_job_title, tv_name. The first null stops the
      // sequence, and later ids are never checked.
      id = com.xiangxin.ishow.R.id.et_job;
      EditText etJob = rootView.findViewById(id);
      if (etJob == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_avatar;
      // The CircleImageView is assigned straight from findViewById, so a view with this id but a
      // different class throws ClassCastException rather than the missing-view error.
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_job_title;
      TextView tvJobTitle = rootView.findViewById(id);
      if (tvJobTitle == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // All five fields are set only through this constructor call, after every lookup has
      // succeeded.
      return new WidgetCrewMemberEditBinding(rootView, etJob, etName, ivAvatar, tvJobTitle, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
