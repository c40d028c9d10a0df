/*
 * Binds the cut editor layout, which holds 24 child views under a ConstraintLayout root. They
 * include back, play, rotate and OK controls, cutter and split mode buttons with a bottom-line
 * view for each, cut, reverse and subtitle buttons, a seek bar, a SplitView, a VideoProgressView
 * and several text labels, grouped in nested containers. inflate creates the tree from the layout
 * resource and hands its root to bind. bind resolves the views one by one in a fixed order and
 * throws on the first id it cannot find, so any binding it returns holds every view non-null.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;
import com.pelvavo.ishow.ui.shot.cut.split.SplitView;
import com.pelvavo.ishow.ui.shot.subtitle.common.videotimeline.VideoProgressView;

public final class NewFragCutBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; it is the same object bind received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so a view of any class with this id is accepted without a cast failure;
     * the same holds for the two bottom-line fields.
     */
    @NonNull
    public final View baseline;

    @NonNull
    public final View bottomLineCutter;

    @NonNull
    public final View bottomLineSplit;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final LinearLayout btnCut;

    @NonNull
    public final TextView btnModeCutter;

    @NonNull
    public final TextView btnModeSplit;

    @NonNull
    public final TextView btnOk;

    @NonNull
    public final ImageView btnPlay;

    @NonNull
    public final LinearLayout btnReverse;

    @NonNull
    public final ImageView btnRotate;

    @NonNull
    public final LinearLayout btnSubtitle;

    @NonNull
    public final FrameLayout cutFlVideoView;

    @NonNull
    public final ConstraintLayout layoutBase;

    @NonNull
    public final ConstraintLayout layoutModeCut;

    @NonNull
    public final ConstraintLayout layoutModes;

    @NonNull
    public final ConstraintLayout layoutSubtitle;

    @NonNull
    public final RelativeLayout layoutVideo;

    @NonNull
    public final SeekBar seekbarCut;

    /**
     * SplitView and VideoProgressView are the app's own view classes. The layout must declare
     * those classes, or subclasses of them, under these ids, or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final SplitView splitView;

    @NonNull
    public final TextView tvCutterInfo;

    @NonNull
    public final TextView tvDurationCut;

    @NonNull
    public final TextView tvPlayTime;

    @NonNull
    public final VideoProgressView videoProgressView;

    /**
     * Only bind calls this private constructor, and only after every lookup returned non-null, so
     * the NonNull annotations hold for each field.
     */
    private NewFragCutBinding(@NonNull ConstraintLayout rootView, @NonNull View baseline,
            @NonNull View bottomLineCutter, @NonNull View bottomLineSplit,
            @NonNull ImageView btnBack, @NonNull LinearLayout btnCut,
            @NonNull TextView btnModeCutter, @NonNull TextView btnModeSplit,
            @NonNull TextView btnOk, @NonNull ImageView btnPlay, @NonNull LinearLayout btnReverse,
            @NonNull ImageView btnRotate, @NonNull LinearLayout btnSubtitle,
            @NonNull FrameLayout cutFlVideoView, @NonNull ConstraintLayout layoutBase,
            @NonNull ConstraintLayout layoutModeCut, @NonNull ConstraintLayout layoutModes,
            @NonNull ConstraintLayout layoutSubtitle, @NonNull RelativeLayout layoutVideo,
            @NonNull SeekBar seekbarCut, @NonNull SplitView splitView,
            @NonNull TextView tvCutterInfo, @NonNull TextView tvDurationCut,
            @NonNull TextView tvPlayTime, @NonNull VideoProgressView videoProgressView) {
        this.rootView = rootView;
        this.baseline = baseline;
        this.bottomLineCutter = bottomLineCutter;
        this.bottomLineSplit = bottomLineSplit;
        this.btnBack = btnBack;
        this.btnCut = btnCut;
        this.btnModeCutter = btnModeCutter;
        this.btnModeSplit = btnModeSplit;
        this.btnOk = btnOk;
        this.btnPlay = btnPlay;
        this.btnReverse = btnReverse;
        this.btnRotate = btnRotate;
        this.btnSubtitle = btnSubtitle;
        this.cutFlVideoView = cutFlVideoView;
        this.layoutBase = layoutBase;
        this.layoutModeCut = layoutModeCut;
        this.layoutModes = layoutModes;
        this.layoutSubtitle = layoutSubtitle;
        this.layoutVideo = layoutVideo;
        this.seekbarCut = seekbarCut;
        this.splitView = splitView;
        this.tvCutterInfo = tvCutterInfo;
        this.tvDurationCut = tvDurationCut;
        this.tvPlayTime = tvPlayTime;
        this.videoProgressView = videoProgressView;
    }

    /**
     * Returns the ConstraintLayout type, so callers need no cast to use layout-specific methods.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewFragCutBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent, so the root gets no layout parameters from a
        // parent until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewFragCutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the call returns the layout's own root; attaching
        // to parent, if requested, happens on the next line instead.
        View root = inflater.inflate(R.layout.new_frag_cut, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, otherwise this throws
            // NullPointerException after inflation.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewFragCutBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its id can be reported.
        int id;
        // Lookups run in the same order as the constructor arguments; when several views are
        // absent, only the first in this order is reported.
        missingId: {
            // This id, like most ids below, comes from the R class of another package.
            // findViewById compares only int values, so each must equal the id compiled into the
            // inflated layout.
            id = com.xiangxin.ishow.R.id.baseline;
            // findViewById searches the root and all its descendants and returns the first match,
            // so a duplicated id yields whichever occurrence the traversal meets first.
            View baseline = rootView.findViewById(id);
            if (baseline == null) {
                break missingId;
            }

            id = com.xiangxin.ishow.R.id.bottom_line_cutter;
            View bottomLineCutter = rootView.findViewById(id);
            if (bottomLineCutter == null) {
                break missingId;
            }

            id = com.xiangxin.ishow.R.id.bottom_line_split;
            View bottomLineSplit = rootView.findViewById(id);
            if (bottomLineSplit == null) {
                break missingId;
            }

            id = com.xiangxin.ishow.R.id.btn_back;
            ImageView btnBack = rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = com.xiangxin.ishow.R.id.btn_cut;
            // Declared as LinearLayout, so a view with this id of any other class throws
            // ClassCastException at this assignment rather than breaking out to the report.
            LinearLayout btnCut = rootView.findViewById(id);
            if (btnCut == null) {
                break missingId;
            }

            id = com.xiangxin.ishow.R.id.btn_mode_cutter;
            TextView btnModeCutter = rootView.findViewById(id);
            if (btnModeCutter == null) {
                break missingId;
            }

            id = com.xiangxin.ishow.R.id.btn_mode_split;
            TextView btnModeSplit = rootView.findViewById(id);
            if (btnModeSplit == null) {
                break missingId;
            }

            id = com.xiangxin.ishow.R.id.btn_ok;
            TextView btnOk = rootView.findViewById(id);
            if (btnOk == null) {
                break missingId;
            }

            id = com.xiangxin.ishow.R.id.btn_play;
            ImageView btnPlay = rootView.findViewById(id);
            if (btnPlay == null) {
                break missingId;
            }

            id = com.xiangxin.ishow.R.id.btn_reverse;
            LinearLayout btnReverse = rootView.findViewById(id);
            if (btnReverse == null) {
                break missingId;
            }

            id = com.xiangxin.ishow.R.id.btn_rotate;
            ImageView btnRotate = rootView.findViewById(id);
            if (btnRotate == null) {
                break missingId;
            }

            id = com.xiangxin.ishow.R.id.btn_subtitle;
            LinearLayout btnSubtitle = rootView.findViewById(id);
            if (btnSubtitle == null) {
                break missingId;
            }

            id = com.xiangxin.ishow.R.id.cut_fl_video_view;
            FrameLayout cutFlVideoView = rootView.findViewById(id);
            if (cutFlVideoView == null) {
                break missingId;
            }

            id = com.xiangxin.ishow.R.id.layout_base;
            ConstraintLayout layoutBase = rootView.findViewById(id);
            if (layoutBase == null) {
                break missingId;
            }

            id = com.xiangxin.ishow.R.id.layout_mode_cut;
            ConstraintLayout layoutModeCut = rootView.findViewById(id);
            if (layoutModeCut == null) {
                break missingId;
            }

            id = com.xiangxin.ishow.R.id.layout_modes;
            ConstraintLayout layoutModes = rootView.findViewById(id);
            if (layoutModes == null) {
                break missingId;
            }

            // This id and layout_video use the package's own R class, unlike the lookups around
            // them; both kinds of id must resolve within the same inflated tree.
            id = R.id.layout_subtitle;
            ConstraintLayout layoutSubtitle = rootView.findViewById(id);
            if (layoutSubtitle == null) {
                break missingId;
            }

            id = R.id.layout_video;
            RelativeLayout layoutVideo = rootView.findViewById(id);
            if (layoutVideo == null) {
                break missingId;
            }

            id = com.xiangxin.ishow.R.id.seekbar_cut;
            SeekBar seekbarCut = rootView.findViewById(id);
            if (seekbarCut == null) {
                break missingId;
            }

            id = com.xiangxin.ishow.R.id.split_view;
            SplitView splitView = rootView.findViewById(id);
            if (splitView == null) {
                break missingId;
            }

            id = com.xiangxin.ishow.R.id.tv_cutter_info;
            TextView tvCutterInfo = rootView.findViewById(id);
            if (tvCutterInfo == null) {
                break missingId;
            }

            id = com.xiangxin.ishow.R.id.tv_duration_cut;
            TextView tvDurationCut = rootView.findViewById(id);
            if (tvDurationCut == null) {
                break missingId;
            }

            id = com.xiangxin.ishow.R.id.tv_play_time;
            TextView tvPlayTime = rootView.findViewById(id);
            if (tvPlayTime == null) {
                break missingId;
            }

            // This is the last lookup; reaching the constructor below means all 24 ids were found.
            id = com.xiangxin.ishow.R.id.video_progress_view;
            VideoProgressView videoProgressView = rootView.findViewById(id);
            if (videoProgressView == null) {
                break missingId;
            }

            // The root is cast only here, so a root that is not a ConstraintLayout throws
            // ClassCastException even though every child was found.
            return new NewFragCutBinding((ConstraintLayout) rootView, baseline, bottomLineCutter,
                    bottomLineSplit, btnBack, btnCut, btnModeCutter, btnModeSplit, btnOk, btnPlay,
                    btnReverse, btnRotate, btnSubtitle, cutFlVideoView, layoutBase, layoutModeCut,
                    layoutModes, layoutSubtitle, layoutVideo, seekbarCut, splitView, tvCutterInfo,
                    tvDurationCut, tvPlayTime, videoProgressView);
        }
        // id holds the last id tried, since each assignment overwrites the one before it. For
        // example, if only video_progress_view is missing, the message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName resolves the int against the root's resources; an id unknown to them
        // throws Resources.NotFoundException instead of this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
