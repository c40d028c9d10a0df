/*
 * Binds the frag_topic layout: a ConstraintLayout root that contains a ConstraintLayout and a
 * RecyclerView. bind finds those two children by id and throws naming the first absent one. The
 * root itself is exposed twice, through getRoot and as clTopicRoot.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class FragTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout clTopicRoot;

  @NonNull
  public final RecyclerView rvTopic;

  private FragTopicBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTop,
      @NonNull ConstraintLayout clTopicRoot, @NonNull RecyclerView rvTopic) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.clTopicRoot = clTopicRoot;
    this.rvTopic = rvTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Passing attachToParent as true requires a
    // non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.frag_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.xiangxin.ishow.R.id.cl_top;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      // No lookup is needed for clTopicRoot because it is the root view itself. It cannot be
      // missing, and id keeps cl_top's value at this point.
      ConstraintLayout clTopicRoot = (ConstraintLayout) rootView;

      id = com.xiangxin.ishow.R.id.rv_topic;
      RecyclerView rvTopic = rootView.findViewById(id);
      if (rvTopic == null) {
        break missingId;
      }

      // clTopicRoot and rootView are the same object, so getRoot() == clTopicRoot always holds.
      return new FragTopicBinding((ConstraintLayout) rootView, clTop, clTopicRoot, rvTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
