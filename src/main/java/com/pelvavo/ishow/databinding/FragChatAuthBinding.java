/*
 * Wraps the frag_chat_auth layout so callers get typed references to its reminder card, its
 * container, the divider and three text views without repeated lookups. Both inflate overloads end
 * in bind, and an existing view can also be passed to bind directly. bind resolves every child
 * once and throws if any is absent, so each public field is non-null once an instance exists.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class FragChatAuthBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the passed view to ConstraintLayout, so the layout's
   * top-level element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewRemind;

  @NonNull
  public final ConstraintLayout clRemind;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvGoAuth;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final TextView tvSkip;

  private FragChatAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewRemind, @NonNull ConstraintLayout clRemind, @NonNull View divider,
      @NonNull TextView tvGoAuth, @NonNull TextView tvRemind, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.cardViewRemind = cardViewRemind;
    this.clRemind = clRemind;
    this.divider = divider;
    this.tvGoAuth = tvGoAuth;
    this.tvRemind = tvRemind;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragChatAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragChatAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the inflater return the layout's own root rather than the parent,
    // while a non-null parent still supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.frag_chat_auth, parent, false);
    if (attachToParent) {
      // Callers passing true must also pass a parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragChatAuthBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the code after the block knows which view to
    // report.
    int id;
    // Each null lookup breaks out of this labeled block; reaching the return means all six
    // children were found. Checks run in field order, so if several are absent only the first,
    // e.g. card_view_remind, is named.
    missingId: {
      id = com.xiangxin.ishow.R.id.card_view_remind;
      CardView cardViewRemind = rootView.findViewById(com.xiangxin.ishow.R.id.card_view_remind);
      if (cardViewRemind == null) {
        break missingId;
      }

      id = R.id.cl_remind;
      ConstraintLayout clRemind = rootView.findViewById(R.id.cl_remind);
      if (clRemind == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_go_auth;
      TextView tvGoAuth = rootView.findViewById(com.xiangxin.ishow.R.id.tv_go_auth);
      if (tvGoAuth == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_remind;
      TextView tvRemind = rootView.findViewById(com.xiangxin.ishow.R.id.tv_remind);
      if (tvRemind == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_skip;
      TextView tvSkip = rootView.findViewById(com.xiangxin.ishow.R.id.tv_skip);
      if (tvSkip == null) {
        break missingId;
      }

      return new FragChatAuthBinding((ConstraintLayout) rootView, cardViewRemind, clRemind, divider,
          tvGoAuth, tvRemind, tvSkip);
    }
    // getResourceName gives the ID's package:type/entry form; if cl_remind is missing, the message
    // ends with that full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
