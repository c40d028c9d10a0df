/*
 * Binds the frag_front layout, giving typed, final references to a FrontBottomTab and a
 * NoScrollViewPager, both project widgets, alongside the root. inflate creates the tree and
 * forwards its root to bind. bind finds both views by id or throws a NullPointerException naming
 * the first one missing.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;
import com.pelvavo.ishow.ui.shot.front.FrontBottomTab;
import com.pelvavo.ishow.ui.widget.viewpager.NoScrollViewPager;

public final class FragFrontBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrontBottomTab frontBottomTab;

  @NonNull
  public final NoScrollViewPager vpFront;

  private FragFrontBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrontBottomTab frontBottomTab, @NonNull NoScrollViewPager vpFront) {
    this.rootView = rootView;
    this.frontBottomTab = frontBottomTab;
    this.vpFront = vpFront;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragFrontBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's XML layout_ attributes unapplied until it joins
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragFrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attaching, when asked for,
    // happens just below.
    View root = inflater.inflate(R.layout.frag_front, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragFrontBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The id is set before each search, so after a break it names the view that was not found; if
    // front_bottom_tab is missing, vp_front is never searched.
    missingId: {
      id = com.xiangxin.ishow.R.id.front_bottom_tab;
      FrontBottomTab frontBottomTab = rootView.findViewById(com.xiangxin.ishow.R.id.front_bottom_tab);
      if (frontBottomTab == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.vp_front;
      NoScrollViewPager vpFront = rootView.findViewById(com.xiangxin.ishow.R.id.vp_front);
      if (vpFront == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root of another type throws
      // ClassCastException.
      return new FragFrontBinding((ConstraintLayout) rootView, frontBottomTab, vpFront);
    }
    // Resolves the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
