/*
 * Binds the frag_invite layout. inflate builds the view tree and passes its root to bind. bind
 * finds a container, an edit field and a text view by id and stores them, with the root, in final
 * fields. bind either returns a binding with every field filled or throws, so callers can read the
 * fields without null checks.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class FragInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBtnInvite;

  @NonNull
  public final EditText etInvite;

  @NonNull
  public final TextView tvInvite;

  private FragInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBtnInvite, @NonNull EditText etInvite,
      @NonNull TextView tvInvite) {
    this.rootView = rootView;
    this.clBtnInvite = clBtnInvite;
    this.etInvite = etInvite;
    this.tvInvite = tvInvite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it supply layout params for the root. Passing false keeps the return
    // value the inflated root rather than the parent, so attaching is done separately below.
    View root = inflater.inflate(R.layout.frag_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragInviteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_btn_invite;
      ConstraintLayout clBtnInvite = rootView.findViewById(id);
      if (clBtnInvite == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.et_invite;
      EditText etInvite = rootView.findViewById(id);
      if (etInvite == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_invite;
      TextView tvInvite = rootView.findViewById(id);
      if (tvInvite == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragInviteBinding((ConstraintLayout) rootView, clBtnInvite, etInvite, tvInvite);
    }
    // Reached only through a break, so id holds the first lookup that returned null. Its resource
    // name, in package:id/name form, makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
