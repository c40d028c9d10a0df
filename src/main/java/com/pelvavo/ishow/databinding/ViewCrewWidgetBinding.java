/*
 * Binds the view_crew_widget layout, inflated into an existing parent, to an avatar
 * CircleImageView and two text views. inflate rejects a null parent, attaches the layout to it and
 * binds the parent. bind looks up all three IDs from the fully qualified R class rather than the
 * imported one, in the order avatar, job, name, and throws naming the first absent.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

public final class ViewCrewWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The view found under iv_avatar must be a CircleImageView; any other view class fails the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView tvJob;

  @NonNull
  public final TextView tvName;

  private ViewCrewWidgetBinding(@NonNull View rootView, @NonNull CircleImageView ivAvatar,
      @NonNull TextView tvJob, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvJob = tvJob;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCrewWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_crew_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCrewWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Every ID here comes from the same fully qualified R class, so the imported R is used only
    // for the layout in inflate.
    missingId: {
      id = com.xiangxin.ishow.R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_job;
      TextView tvJob = rootView.findViewById(id);
      if (tvJob == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ViewCrewWidgetBinding(rootView, ivAvatar, tvJob, tvName);
    }
    // getResourceName resolves id through the root's Resources, so the message shows the
    // package-qualified name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
