/*
 * Wraps a layout whose root is itself the topic header view, so the binding has no child fields.
 * bind only checks the root for null and casts it.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;
import com.pelvavo.ishow.ui.main.home.topic.head.TopicHeadView;

public final class ItemTopicHeadBinding implements ViewBinding {
  @NonNull
  private final TopicHeadView rootView;

  private ItemTopicHeadBinding(@NonNull TopicHeadView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TopicHeadView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_topic_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicHeadBinding bind(@NonNull View rootView) {
    // An explicit null check that gives a clear message; no child lookups are needed because the
    // layout exposes only its root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a TopicHeadView.
    return new ItemTopicHeadBinding((TopicHeadView) rootView);
  }
}
