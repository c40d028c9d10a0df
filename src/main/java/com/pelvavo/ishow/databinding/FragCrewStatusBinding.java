/*
 * Wraps the crew status layout in an object whose public final fields point straight at its
 * thirteen required child views. Inflation and binding are separate steps. inflate creates the
 * view tree from the layout resource, and bind, which also accepts a tree built elsewhere,
 * resolves every view by id in a fixed order. If any lookup returns null, bind throws before
 * creating an object, so callers never receive a partly filled binding. The fields are final and
 * assigned once, so a binding keeps pointing at the same views for its whole life.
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
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class FragCrewStatusBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot can return the concrete layout type while still
   * satisfying ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDraft;

  @NonNull
  public final ImageView ivDraftStatus;

  @NonNull
  public final ImageView ivEnd;

  @NonNull
  public final ImageView ivEndStatus;

  @NonNull
  public final ImageView ivPublish;

  @NonNull
  public final ImageView ivPublishStatus;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDraft;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvPublish;

  /**
   * Only bind reaches this constructor, and by then each argument has passed its null check.
   */
  private FragCrewStatusBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivDraft, @NonNull ImageView ivDraftStatus, @NonNull ImageView ivEnd,
      @NonNull ImageView ivEndStatus, @NonNull ImageView ivPublish,
      @NonNull ImageView ivPublishStatus, @NonNull ConstraintLayout layoutTop,
      @NonNull TextView tvDesc, @NonNull TextView tvDraft, @NonNull TextView tvEnd,
      @NonNull TextView tvOk, @NonNull TextView tvPublish) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivDraft = ivDraft;
    this.ivDraftStatus = ivDraftStatus;
    this.ivEnd = ivEnd;
    this.ivEndStatus = ivEndStatus;
    this.ivPublish = ivPublish;
    this.ivPublishStatus = ivPublishStatus;
    this.layoutTop = layoutTop;
    this.tvDesc = tvDesc;
    this.tvDraft = tvDraft;
    this.tvEnd = tvEnd;
    this.tvOk = tvOk;
    this.tvPublish = tvPublish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCrewStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must add the returned
    // root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCrewStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from the inflater itself. That call would return the parent
    // instead of the layout root, and bind must receive the root to find its children.
    View root = inflater.inflate(R.layout.frag_crew_status, parent, false);
    // Attaching happens after inflation. A caller passing true must also pass a non-null parent,
    // or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCrewStatusBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for every failed lookup. A break skips the
    // constructor call and falls through to the error report, with id still naming the view that
    // was not found.
    missingId: {
      id = com.xiangxin.ishow.R.id.iv_close;
      // findViewById searches the root and its descendants and returns null when no view carries
      // the id, which is the case each check below turns into a break.
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_draft;
      ImageView ivDraft = rootView.findViewById(id);
      if (ivDraft == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_draft_status;
      ImageView ivDraftStatus = rootView.findViewById(id);
      if (ivDraftStatus == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_end;
      ImageView ivEnd = rootView.findViewById(id);
      if (ivEnd == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_end_status;
      ImageView ivEndStatus = rootView.findViewById(id);
      if (ivEndStatus == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_publish;
      ImageView ivPublish = rootView.findViewById(id);
      if (ivPublish == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_publish_status;
      ImageView ivPublishStatus = rootView.findViewById(id);
      if (ivPublishStatus == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.layout_top;
      ConstraintLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_draft;
      TextView tvDraft = rootView.findViewById(id);
      if (tvDraft == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_end;
      TextView tvEnd = rootView.findViewById(id);
      if (tvEnd == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_publish;
      TextView tvPublish = rootView.findViewById(id);
      if (tvPublish == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's top element is a ConstraintLayout; otherwise it
      // throws ClassCastException instead of the missing-view error.
      return new FragCrewStatusBinding((ConstraintLayout) rootView, ivClose, ivDraft,
          ivDraftStatus, ivEnd, ivEndStatus, ivPublish, ivPublishStatus, layoutTop, tvDesc, tvDraft,
          tvEnd, tvOk, tvPublish);
    }
    // The numeric id is converted to its resource name so the message is readable. For example, if
    // iv_end_status is absent, the earlier lookups succeed, the break fires at that step, and the
    // thrown message names id/iv_end_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
