/*
 * Binds the item_episode_panel layout, giving typed access to a card, a plain View with the
 * cover_bg id, two ImageViews and a MarqueeTextView. inflate builds the tree, attaches it only on
 * request, and hands it to bind. bind resolves the children in the order card, background, cover
 * image, tag image, name, and throws on the first one that is absent. All fields are final, so a
 * binding keeps the same views for its lifetime.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;
import com.pelvavo.ishow.ui.widget.MarqueeTextView;

public final class ItemEpisodePanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Typed as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View coverBg;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivVipTag;

  @NonNull
  public final MarqueeTextView tvName;

  private ItemEpisodePanelBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull View coverBg, @NonNull ImageView ivCover, @NonNull ImageView ivVipTag,
      @NonNull MarqueeTextView tvName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.coverBg = coverBg;
    this.ivCover = ivCover;
    this.ivVipTag = ivVipTag;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_episode_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodePanelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.cover_bg;
      View coverBg = rootView.findViewById(id);
      if (coverBg == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_vip_tag;
      ImageView ivVipTag = rootView.findViewById(id);
      if (ivVipTag == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_name;
      // The result is cast to MarqueeTextView by assignment, so a different view class under this
      // id fails with ClassCastException rather than with the missing-view exception.
      MarqueeTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemEpisodePanelBinding((ConstraintLayout) rootView, cardView, coverBg, ivCover,
          ivVipTag, tvName);
    }
    // For example, with the card and cover_bg present but iv_cover absent, id stops at iv_cover,
    // and the two later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
