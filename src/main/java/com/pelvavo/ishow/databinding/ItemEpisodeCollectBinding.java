/*
 * Binds the item_episode_collect layout, exposing its cover card, its cover image and four text
 * views as final fields. inflate creates the view tree, optionally adds it to a parent, and passes
 * it to bind. bind checks the six children in a fixed order, cover card first and update text
 * last, and throws on the first one absent, so a returned binding never holds a null field. The
 * root stays private and is reached only through getRoot.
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

public final class ItemEpisodeCollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvCover;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvCollectCancel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUpdateTo;

  private ItemEpisodeCollectBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvCover,
      @NonNull ImageView ivCover, @NonNull TextView tvCategory, @NonNull TextView tvCollectCancel,
      @NonNull TextView tvName, @NonNull TextView tvUpdateTo) {
    this.rootView = rootView;
    this.cvCover = cvCover;
    this.ivCover = ivCover;
    this.tvCategory = tvCategory;
    this.tvCollectCancel = tvCollectCancel;
    this.tvName = tvName;
    this.tvUpdateTo = tvUpdateTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies layout params for the root and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; addView below attaches the view, which fails
    // unless parent is non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_episode_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeCollectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = com.xiangxin.ishow.R.id.cv_cover;
      // findViewById searches rootView and its descendants and returns a match for the id, so each
      // id must identify the intended child within this tree.
      CardView cvCover = rootView.findViewById(id);
      if (cvCover == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_category;
      TextView tvCategory = rootView.findViewById(id);
      if (tvCategory == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_collect_cancel;
      TextView tvCollectCancel = rootView.findViewById(id);
      if (tvCollectCancel == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_update_to;
      TextView tvUpdateTo = rootView.findViewById(id);
      if (tvUpdateTo == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemEpisodeCollectBinding((ConstraintLayout) rootView, cvCover, ivCover,
          tvCategory, tvCollectCancel, tvName, tvUpdateTo);
    }
    // For example, if only the name view is absent, the card, image, category and cancel checks
    // pass and id is left at tv_name, so the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
