/*
 * Inflates or wraps the dialog_change_user_cover layout and exposes its one text view,
 * tvChangeCover, alongside the ConstraintLayout root. inflate routes into bind, which returns a
 * binding only once that view is found and otherwise throws with its resource name.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class DialogChangeUserCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvChangeCover;

  private DialogChangeUserCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvChangeCover) {
    this.rootView = rootView;
    this.tvChangeCover = tvChangeCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeUserCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeUserCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's root rather than the parent, which bind
    // needs; a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_change_user_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeUserCoverBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // findViewById also matches the root itself, so this id may sit on the root or on any
      // descendant.
      id = R.id.tv_change_cover;
      TextView tvChangeCover = rootView.findViewById(id);
      if (tvChangeCover == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new DialogChangeUserCoverBinding((ConstraintLayout) rootView, tvChangeCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
