/*
 * Wraps the brief layout: inflate creates the view tree and bind finds a card, a close icon and
 * two text views by id, then stores them with the root in final fields. If any of the four is
 * absent, bind throws a NullPointerException that names it.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class FragBriefBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewBrief;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  private FragBriefBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardViewBrief,
      @NonNull ImageView ivClose, @NonNull TextView tvInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardViewBrief = cardViewBrief;
    this.ivClose = ivClose;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBriefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBriefBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and adding the view below keeps the returned view the inflated layout
    // root, while a given parent still supplies its layout params.
    View root = inflater.inflate(R.layout.frag_brief, parent, false);
    // A null parent with attachToParent set to true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBriefBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order listed, and the first null breaks out of this block, leaving id set
    // to that view's id for the message below.
    missingId: {
      id = com.xiangxin.ishow.R.id.card_view_brief;
      CardView cardViewBrief = rootView.findViewById(id);
      if (cardViewBrief == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups have succeeded; the cast fails if the root is not a
      // ConstraintLayout.
      return new FragBriefBinding((ConstraintLayout) rootView, cardViewBrief, ivClose, tvInfo,
          tvTitle);
    }
    // getResourceName turns the id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
