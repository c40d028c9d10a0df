/*
 * Wraps the act_video_effect layout so callers reach its fourteen named child views through typed
 * fields instead of repeated lookups. Control flows from either inflate overload, which builds the
 * view tree, into bind. bind finds each child by id in a fixed order and passes all of them, with
 * the root, to the private constructor. Either every view is found and one holder with final
 * fields is returned, or a NullPointerException names the first absent id. The holder keeps no
 * other state, so two bind calls on one tree give two holders over the same views.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;
import com.pelvavo.ishow.ui.shot.subtitle.bubble.ui.popwin.TCBubbleSettingView;
import com.pelvavo.ishow.ui.shot.subtitle.common.layer.TCLayerViewGroup;
import com.pelvavo.ishow.ui.shot.subtitle.common.videotimeline.VideoProgressView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; every field is final
 * and set once in the constructor.
 */
public final class ActVideoEffectBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed only through getRoot, whose return type is
   * narrowed to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bubbleContainer and pasterContainer share the TCLayerViewGroup type but are separate views
   * found under different ids.
   */
  @NonNull
  public final TCLayerViewGroup bubbleContainer;

  @NonNull
  public final ImageView editerBackLl;

  @NonNull
  public final FrameLayout editerFlContainer;

  @NonNull
  public final FrameLayout editerFlVideo;

  @NonNull
  public final FrameLayout editerLayoutPlayer;

  @NonNull
  public final RelativeLayout editerRlVideoProgress;

  @NonNull
  public final Button editerTvDone;

  @NonNull
  public final VideoProgressView editerVideoProgressView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final FrameLayout layoutBack;

  @NonNull
  public final RelativeLayout layoutControl;

  @NonNull
  public final TCLayerViewGroup pasterContainer;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TCBubbleSettingView wordBubbleSettingView;

  /**
   * Private so instances come only from bind, which has checked every argument for null before
   * calling it.
   */
  private ActVideoEffectBinding(@NonNull RelativeLayout rootView,
      @NonNull TCLayerViewGroup bubbleContainer, @NonNull ImageView editerBackLl,
      @NonNull FrameLayout editerFlContainer, @NonNull FrameLayout editerFlVideo,
      @NonNull FrameLayout editerLayoutPlayer, @NonNull RelativeLayout editerRlVideoProgress,
      @NonNull Button editerTvDone, @NonNull VideoProgressView editerVideoProgressView,
      @NonNull ImageView ivPlay, @NonNull FrameLayout layoutBack,
      @NonNull RelativeLayout layoutControl, @NonNull TCLayerViewGroup pasterContainer,
      @NonNull TextView tvCurrent, @NonNull TCBubbleSettingView wordBubbleSettingView) {
    this.rootView = rootView;
    this.bubbleContainer = bubbleContainer;
    this.editerBackLl = editerBackLl;
    this.editerFlContainer = editerFlContainer;
    this.editerFlVideo = editerFlVideo;
    this.editerLayoutPlayer = editerLayoutPlayer;
    this.editerRlVideoProgress = editerRlVideoProgress;
    this.editerTvDone = editerTvDone;
    this.editerVideoProgressView = editerVideoProgressView;
    this.ivPlay = ivPlay;
    this.layoutBack = layoutBack;
    this.layoutControl = layoutControl;
    this.pasterContainer = pasterContainer;
    this.tvCurrent = tvCurrent;
    this.wordBubbleSettingView = wordBubbleSettingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the returned root has no parent and the caller must add it
   * somewhere itself.
   */
  @NonNull
  public static ActVideoEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVideoEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is done below, because
    // inflating with attach set would return the parent instead of the layout's own root.
    View root = inflater.inflate(R.layout.act_video_effect, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView is called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and all its descendants and returns the first match, so each id
   * must lead to the intended view.
   */
  @NonNull
  public static ActVideoEffectBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup records its id before searching and breaks out of this labeled block on null, so
    // the code after the block sees the missing view's id. Example: if bubble_container and
    // editer_back_ll are found but editer_fl_container is not, id holds editer_fl_container at the
    // break and later lookups never run.
    missingId: {
      id = R.id.bubble_container;
      TCLayerViewGroup bubbleContainer = rootView.findViewById(R.id.bubble_container);
      if (bubbleContainer == null) {
        break missingId;
      }

      id = R.id.editer_back_ll;
      ImageView editerBackLl = rootView.findViewById(R.id.editer_back_ll);
      if (editerBackLl == null) {
        break missingId;
      }

      id = R.id.editer_fl_container;
      FrameLayout editerFlContainer = rootView.findViewById(R.id.editer_fl_container);
      if (editerFlContainer == null) {
        break missingId;
      }

      id = R.id.editer_fl_video;
      FrameLayout editerFlVideo = rootView.findViewById(R.id.editer_fl_video);
      if (editerFlVideo == null) {
        break missingId;
      }

      id = R.id.editer_layout_player;
      FrameLayout editerLayoutPlayer = rootView.findViewById(R.id.editer_layout_player);
      if (editerLayoutPlayer == null) {
        break missingId;
      }

      id = R.id.editer_rl_video_progress;
      RelativeLayout editerRlVideoProgress = rootView.findViewById(R.id.editer_rl_video_progress);
      if (editerRlVideoProgress == null) {
        break missingId;
      }

      id = R.id.editer_tv_done;
      Button editerTvDone = rootView.findViewById(R.id.editer_tv_done);
      if (editerTvDone == null) {
        break missingId;
      }

      id = R.id.editer_video_progress_view;
      VideoProgressView editerVideoProgressView = rootView.findViewById(R.id.editer_video_progress_view);
      if (editerVideoProgressView == null) {
        break missingId;
      }

      // Unlike its neighbours, this id comes from another package's R class, so the layout must
      // use that class's iv_play id for the lookup to succeed.
      id = com.xiangxin.ishow.R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(com.xiangxin.ishow.R.id.iv_play);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.layout_back;
      FrameLayout layoutBack = rootView.findViewById(R.id.layout_back);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.layout_control;
      RelativeLayout layoutControl = rootView.findViewById(R.id.layout_control);
      if (layoutControl == null) {
        break missingId;
      }

      id = R.id.paster_container;
      TCLayerViewGroup pasterContainer = rootView.findViewById(R.id.paster_container);
      if (pasterContainer == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView tvCurrent = rootView.findViewById(R.id.tv_current);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.word_bubble_setting_view;
      TCBubbleSettingView wordBubbleSettingView = rootView.findViewById(R.id.word_bubble_setting_view);
      if (wordBubbleSettingView == null) {
        break missingId;
      }

      // The layout's root element must be a RelativeLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new ActVideoEffectBinding((RelativeLayout) rootView, bubbleContainer, editerBackLl,
          editerFlContainer, editerFlVideo, editerLayoutPlayer, editerRlVideoProgress, editerTvDone,
          editerVideoProgressView, ivPlay, layoutBack, layoutControl, pasterContainer, tvCurrent,
          wordBubbleSettingView);
    }
    // getResourceName turns the numeric id into package:type/entry form, so the message shows
    // which id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
