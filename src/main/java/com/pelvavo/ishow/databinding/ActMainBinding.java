/*
 * Binds the act_main layout: a ConstraintLayout root that must hold a NoScrollViewPager with id
 * vp_main. inflate inflates the layout and optionally attaches the root. bind then checks for the
 * pager and builds the binding, or throws with the name of the id it could not find.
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
import com.pelvavo.ishow.ui.widget.viewpager.NoScrollViewPager;

public final class ActMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final NoScrollViewPager vpMain;

  private ActMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainContainer, @NonNull NoScrollViewPager vpMain) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.vpMain = vpMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The root itself serves as mainContainer; a root that is not a ConstraintLayout fails this
      // cast with ClassCastException.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = com.xiangxin.ishow.R.id.vp_main;
      // findViewById searches the root and its descendants, and the result is cast to
      // NoScrollViewPager on assignment.
      NoScrollViewPager vpMain = rootView.findViewById(id);
      if (vpMain == null) {
        break missingId;
      }

      return new ActMainBinding((ConstraintLayout) rootView, mainContainer, vpMain);
    }
    // getResourceName turns the integer id into its full resource name, so the message shows a
    // readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
