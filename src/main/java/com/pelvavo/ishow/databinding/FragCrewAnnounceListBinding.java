/*
 * Binds the five required views of the frag_crew_announce_list layout to typed fields: a top
 * divider, two ImageViews, a RecyclerView and a title. Instances come either from the inflate
 * overloads, which inflate the layout and pass its root to bind, or from a root handed straight to
 * bind. bind checks the ids in order and throws on the first one it cannot find, so a built
 * instance never holds a null view.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class FragCrewAnnounceListBinding implements ViewBinding {
  /**
   * The layout root, which bind requires to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ImageView ivAddAnnounce;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvAnnounce;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, once each argument has been found under the root.
   */
  private FragCrewAnnounceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerTop, @NonNull ImageView ivAddAnnounce, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvAnnounce, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dividerTop = dividerTop;
    this.ivAddAnnounce = ivAddAnnounce;
    this.ivBack = ivBack;
    this.rvAnnounce = rvAnnounce;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCrewAnnounceListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCrewAnnounceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done below by hand so that the
    // value passed to bind is the layout root.
    View root = inflater.inflate(R.layout.frag_crew_announce_list, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent would fail at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCrewAnnounceListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out with id left at the failing view, so the code after the block can
    // name it in the exception.
    missingId: {
      id = R.id.divider_top;
      View dividerTop = rootView.findViewById(id);
      if (dividerTop == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_add_announce;
      ImageView ivAddAnnounce = rootView.findViewById(id);
      if (ivAddAnnounce == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.rv_announce;
      RecyclerView rvAnnounce = rootView.findViewById(id);
      if (rvAnnounce == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast demands a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new FragCrewAnnounceListBinding((ConstraintLayout) rootView, dividerTop,
          ivAddAnnounce, ivBack, rvAnnounce, tvTitle);
    }
    // Reached only through a break; id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
