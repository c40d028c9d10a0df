/*
 * Binds the views of the frag_edit layout to typed fields so callers can reach every control
 * without their own lookups. Callers either call inflate, which builds the layout and then calls
 * bind, or call bind directly on a view tree that already exists. bind looks up every required
 * view id in a fixed order and stops at the first id it cannot find, throwing an exception that
 * names that id. If every lookup succeeds, it passes all views to the private constructor, which
 * stores them in final fields. After that, getRoot returns the top-level ConstraintLayout.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;
import com.pelvavo.ishow.ui.shot.edit.music.AudioCutView;
import com.pelvavo.ishow.ui.shot.edit.music.SlideProgressView;
import com.pelvavo.ishow.ui.widget.beautify.BeautyPannel;

/**
 * View binding for the R.layout.frag_edit layout file.
 */
public final class FragEditBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it, and it is the view a
   * fragment or activity would install as its content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the view found under rootView with the matching id; bind only
   * constructs the object once every lookup has succeeded, so callers need no null checks on these
   * fields.
   */
  @NonNull
  public final View baseline;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnMusicPanelCut;

  @NonNull
  public final LinearLayout btnMusicPanelLibrary;

  @NonNull
  public final LinearLayout btnMusicPanelNone;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final FrameLayout editFlVideoView;

  @NonNull
  public final ImageView ivCoverChosen;

  @NonNull
  public final ImageView ivMusicPanelCut;

  @NonNull
  public final ImageView ivMusicPanelNone;

  @NonNull
  public final LinearLayout layoutBeautify;

  @NonNull
  public final LinearLayout layoutCover;

  @NonNull
  public final ConstraintLayout layoutCoverBottom;

  @NonNull
  public final LinearLayout layoutMusicChoose;

  @NonNull
  public final ConstraintLayout layoutThumbnail;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final LinearLayout layoutVideoCut;

  /**
   * Like the other custom view types here, this field is assigned through the generic
   * findViewById, so a view with this id but a different class fails with ClassCastException
   * during bind rather than later.
   */
  @NonNull
  public final AudioCutView musicCutView;

  @NonNull
  public final ConstraintLayout panelBase;

  @NonNull
  public final BeautyPannel panelBeauty;

  @NonNull
  public final ConstraintLayout panelMusic;

  @NonNull
  public final ConstraintLayout panelMusicCut;

  @NonNull
  public final RecyclerView rvThumbnail;

  @NonNull
  public final SlideProgressView slideProgressView;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvMusicCutDuration;

  @NonNull
  public final TextView tvMusicCutStart;

  @NonNull
  public final TextView tvMusicLibrary;

  /**
   * Private so that bind is the only way to create an instance, which means every instance has
   * passed all of the null checks.
   */
  private FragEditBinding(@NonNull ConstraintLayout rootView, @NonNull View baseline,
      @NonNull ImageView btnBack, @NonNull LinearLayout btnMusicPanelCut,
      @NonNull LinearLayout btnMusicPanelLibrary, @NonNull LinearLayout btnMusicPanelNone,
      @NonNull TextView btnOk, @NonNull FrameLayout editFlVideoView,
      @NonNull ImageView ivCoverChosen, @NonNull ImageView ivMusicPanelCut,
      @NonNull ImageView ivMusicPanelNone, @NonNull LinearLayout layoutBeautify,
      @NonNull LinearLayout layoutCover, @NonNull ConstraintLayout layoutCoverBottom,
      @NonNull LinearLayout layoutMusicChoose, @NonNull ConstraintLayout layoutThumbnail,
      @NonNull ConstraintLayout layoutTop, @NonNull LinearLayout layoutVideoCut,
      @NonNull AudioCutView musicCutView, @NonNull ConstraintLayout panelBase,
      @NonNull BeautyPannel panelBeauty, @NonNull ConstraintLayout panelMusic,
      @NonNull ConstraintLayout panelMusicCut, @NonNull RecyclerView rvThumbnail,
      @NonNull SlideProgressView slideProgressView, @NonNull TextView tvFilter,
      @NonNull TextView tvMusicCutDuration, @NonNull TextView tvMusicCutStart,
      @NonNull TextView tvMusicLibrary) {
    this.rootView = rootView;
    this.baseline = baseline;
    this.btnBack = btnBack;
    this.btnMusicPanelCut = btnMusicPanelCut;
    this.btnMusicPanelLibrary = btnMusicPanelLibrary;
    this.btnMusicPanelNone = btnMusicPanelNone;
    this.btnOk = btnOk;
    this.editFlVideoView = editFlVideoView;
    this.ivCoverChosen = ivCoverChosen;
    this.ivMusicPanelCut = ivMusicPanelCut;
    this.ivMusicPanelNone = ivMusicPanelNone;
    this.layoutBeautify = layoutBeautify;
    this.layoutCover = layoutCover;
    this.layoutCoverBottom = layoutCoverBottom;
    this.layoutMusicChoose = layoutMusicChoose;
    this.layoutThumbnail = layoutThumbnail;
    this.layoutTop = layoutTop;
    this.layoutVideoCut = layoutVideoCut;
    this.musicCutView = musicCutView;
    this.panelBase = panelBase;
    this.panelBeauty = panelBeauty;
    this.panelMusic = panelMusic;
    this.panelMusicCut = panelMusicCut;
    this.rvThumbnail = rvThumbnail;
    this.slideProgressView = slideProgressView;
    this.tvFilter = tvFilter;
    this.tvMusicCutDuration = tvMusicCutDuration;
    this.tvMusicCutStart = tvMusicCutStart;
    this.tvMusicLibrary = tvMusicLibrary;
  }

  /**
   * Returns the same ConstraintLayout that bind received; it is not re-inflated or copied.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container from which to create layout params, so the
   * root's layout_ attributes do not take effect until a caller adds the view somewhere.
   */
  @NonNull
  public static FragEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent is used only to create fitting layout
    // params; addView then attaches the view by hand, which requires parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.frag_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the view was attached, bind receives the inflated root itself, not the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragEditBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Any null lookup breaks out of this labeled block, which skips construction and falls through
    // to the throw below; because the checks run in order, only the first missing view is
    // reported.
    missingId: {
      id = com.xiangxin.ishow.R.id.baseline;
      // findViewById checks rootView itself and then its descendants, returning the first match; a
      // view present but nested deeper still counts as found.
      View baseline = rootView.findViewById(id);
      if (baseline == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.btn_music_panel_cut;
      LinearLayout btnMusicPanelCut = rootView.findViewById(id);
      if (btnMusicPanelCut == null) {
        break missingId;
      }

      id = R.id.btn_music_panel_library;
      LinearLayout btnMusicPanelLibrary = rootView.findViewById(id);
      if (btnMusicPanelLibrary == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.btn_music_panel_none;
      LinearLayout btnMusicPanelNone = rootView.findViewById(id);
      if (btnMusicPanelNone == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.btn_ok;
      TextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.edit_fl_video_view;
      FrameLayout editFlVideoView = rootView.findViewById(id);
      if (editFlVideoView == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_cover_chosen;
      ImageView ivCoverChosen = rootView.findViewById(id);
      if (ivCoverChosen == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_music_panel_cut;
      ImageView ivMusicPanelCut = rootView.findViewById(id);
      if (ivMusicPanelCut == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_music_panel_none;
      ImageView ivMusicPanelNone = rootView.findViewById(id);
      if (ivMusicPanelNone == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.layout_beautify;
      LinearLayout layoutBeautify = rootView.findViewById(id);
      if (layoutBeautify == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.layout_cover;
      LinearLayout layoutCover = rootView.findViewById(id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layout_cover_bottom;
      ConstraintLayout layoutCoverBottom = rootView.findViewById(id);
      if (layoutCoverBottom == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.layout_music_choose;
      LinearLayout layoutMusicChoose = rootView.findViewById(id);
      if (layoutMusicChoose == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.layout_thumbnail;
      ConstraintLayout layoutThumbnail = rootView.findViewById(id);
      if (layoutThumbnail == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.layout_top;
      ConstraintLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.layout_video_cut;
      LinearLayout layoutVideoCut = rootView.findViewById(id);
      if (layoutVideoCut == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.music_cut_view;
      AudioCutView musicCutView = rootView.findViewById(id);
      if (musicCutView == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.panel_base;
      ConstraintLayout panelBase = rootView.findViewById(id);
      if (panelBase == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.panel_beauty;
      BeautyPannel panelBeauty = rootView.findViewById(id);
      if (panelBeauty == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.panel_music;
      ConstraintLayout panelMusic = rootView.findViewById(id);
      if (panelMusic == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.panel_music_cut;
      ConstraintLayout panelMusicCut = rootView.findViewById(id);
      if (panelMusicCut == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.rv_thumbnail;
      RecyclerView rvThumbnail = rootView.findViewById(id);
      if (rvThumbnail == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.slide_progress_view;
      SlideProgressView slideProgressView = rootView.findViewById(id);
      if (slideProgressView == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_filter;
      TextView tvFilter = rootView.findViewById(id);
      if (tvFilter == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_music_cut_duration;
      TextView tvMusicCutDuration = rootView.findViewById(id);
      if (tvMusicCutDuration == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_music_cut_start;
      TextView tvMusicCutStart = rootView.findViewById(id);
      if (tvMusicCutStart == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_music_library;
      TextView tvMusicLibrary = rootView.findViewById(id);
      if (tvMusicLibrary == null) {
        break missingId;
      }

      // Casts the root without a check, so binding a view whose root is not a ConstraintLayout
      // throws ClassCastException here, after all lookups have passed.
      return new FragEditBinding((ConstraintLayout) rootView, baseline, btnBack, btnMusicPanelCut,
          btnMusicPanelLibrary, btnMusicPanelNone, btnOk, editFlVideoView, ivCoverChosen,
          ivMusicPanelCut, ivMusicPanelNone, layoutBeautify, layoutCover, layoutCoverBottom,
          layoutMusicChoose, layoutThumbnail, layoutTop, layoutVideoCut, musicCutView, panelBase,
          panelBeauty, panelMusic, panelMusicCut, rvThumbnail, slideProgressView, tvFilter,
          tvMusicCutDuration, tvMusicCutStart, tvMusicLibrary);
    }
    // getResourceName gives the package:type/entry form, so a missing btn_ok yields a message
    // ending in id/btn_ok; an id unknown to these resources throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an exception at bind time rather than as a null binding, so
    // callers never hold a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
