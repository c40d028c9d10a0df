/*
 * Connects the frag_search_result layout to typed fields. inflate builds the view tree, and bind
 * looks up each required child by id, failing fast if any is absent. The fields are final and set
 * once in the private constructor, so a binding either holds every view or is never created. The
 * root is a ConstraintLayout exposed through getRoot; the other eight views include a ViewPager2
 * and a HorizontalScrollView wrapping a LinearLayout. Use inflate for a new tree, or bind when the
 * view already exists.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pelvavo.ishow.R;

public final class FragSearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTabSearchResult;

  @NonNull
  public final HorizontalScrollView hsvHotWords;

  @NonNull
  public final View lineUsers;

  @NonNull
  public final View lineVideos;

  @NonNull
  public final LinearLayout llHotWords;

  @NonNull
  public final TextView tvUsers;

  @NonNull
  public final TextView tvVideos;

  @NonNull
  public final ViewPager2 vpSearchResult;

  private FragSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTabSearchResult, @NonNull HorizontalScrollView hsvHotWords,
      @NonNull View lineUsers, @NonNull View lineVideos, @NonNull LinearLayout llHotWords,
      @NonNull TextView tvUsers, @NonNull TextView tvVideos, @NonNull ViewPager2 vpSearchResult) {
    this.rootView = rootView;
    this.clTabSearchResult = clTabSearchResult;
    this.hsvHotWords = hsvHotWords;
    this.lineUsers = lineUsers;
    this.lineVideos = lineVideos;
    this.llHotWords = llHotWords;
    this.tvUsers = tvUsers;
    this.tvVideos = tvVideos;
    this.vpSearchResult = vpSearchResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the parent only supplies layout
    // parameters and the view is added explicitly below. Passing attachToParent as true requires a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.frag_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSearchResultBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. Breaking out of this block therefore
    // leaves id naming the first view that was not found, and the views after it are never
    // searched.
    missingId: {
      id = R.id.cl_tab_search_result;
      ConstraintLayout clTabSearchResult = rootView.findViewById(id);
      if (clTabSearchResult == null) {
        break missingId;
      }

      id = R.id.hsv_hot_words;
      HorizontalScrollView hsvHotWords = rootView.findViewById(id);
      if (hsvHotWords == null) {
        break missingId;
      }

      id = R.id.line_users;
      View lineUsers = rootView.findViewById(id);
      if (lineUsers == null) {
        break missingId;
      }

      id = R.id.line_videos;
      View lineVideos = rootView.findViewById(id);
      if (lineVideos == null) {
        break missingId;
      }

      id = R.id.ll_hot_words;
      LinearLayout llHotWords = rootView.findViewById(id);
      if (llHotWords == null) {
        break missingId;
      }

      id = R.id.tv_users;
      TextView tvUsers = rootView.findViewById(id);
      if (tvUsers == null) {
        break missingId;
      }

      id = R.id.tv_videos;
      TextView tvVideos = rootView.findViewById(id);
      if (tvVideos == null) {
        break missingId;
      }

      id = R.id.vp_search_result;
      ViewPager2 vpSearchResult = rootView.findViewById(id);
      if (vpSearchResult == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so a root of any other type throws
      // ClassCastException here.
      return new FragSearchResultBinding((ConstraintLayout) rootView, clTabSearchResult,
          hsvHotWords, lineUsers, lineVideos, llHotWords, tvUsers, tvVideos, vpSearchResult);
    }
    // getResourceName yields a package:type/entry string. For example, a missing line_users gives
    // a message ending in id/line_users.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
