/*
 * Holds typed references to the views of the crew list layout, so callers do not repeat view
 * lookups. The inflate overloads build the view tree from the layout resource and pass its root to
 * bind. bind looks up each of nine required child views by id and throws as soon as one is absent.
 * The constructor is private and only bind calls it, so a binding exists only when all its public
 * fields are non-null. Callers show the screen through getRoot, and attach that root themselves
 * unless they asked inflate to do it.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;
import com.pelvavo.ishow.ui.main.filmcrew.recommend.widget.NoticeView;
import com.pelvavo.ishow.ui.widget.LoadingView;

public final class FragCrewListBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose ConstraintLayout return type spares
   * callers a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final NoticeView noticeView;

  @NonNull
  public final RecyclerView rvCrew;

  @NonNull
  public final SwipeRefreshLayout srlCrew;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that every instance comes from bind, after each lookup has returned a view.
   */
  private FragCrewListBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomSpace,
      @NonNull ConstraintLayout clTop, @NonNull ImageView ivSearch,
      @NonNull LoadingView loadingView, @NonNull NoticeView noticeView,
      @NonNull RecyclerView rvCrew, @NonNull SwipeRefreshLayout srlCrew,
      @NonNull TextView tvError, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.clTop = clTop;
    this.ivSearch = ivSearch;
    this.loadingView = loadingView;
    this.noticeView = noticeView;
    this.rvCrew = rvCrew;
    this.srlCrew = srlCrew;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCrewListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without a container to supply its layout
    // parameters, and it is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCrewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout parameters. Attachment
    // is forced off so that inflate returns the layout root rather than the parent, because bind
    // needs the root.
    View root = inflater.inflate(R.layout.frag_crew_list, parent, false);
    // With attachToParent true, a null parent fails at addView, so a caller asking for attachment
    // must supply the container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCrewListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. When a view is missing, the break leaves the block
    // with id holding the first absent view in lookup order, and the code after the block reports
    // that id.
    missingId: {
      id = com.xiangxin.ishow.R.id.bottom_space;
      View bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.cl_top;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.notice_view;
      NoticeView noticeView = rootView.findViewById(id);
      if (noticeView == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.rv_crew;
      RecyclerView rvCrew = rootView.findViewById(id);
      if (rvCrew == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.srl_crew;
      SwipeRefreshLayout srlCrew = rootView.findViewById(id);
      if (srlCrew == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_error;
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragCrewListBinding((ConstraintLayout) rootView, bottomSpace, clTop, ivSearch,
          loadingView, noticeView, rvCrew, srlCrew, tvError, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // tv_error view produces a message ending in id/tv_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
