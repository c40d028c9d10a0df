/*
 * Wraps a layout whose root is the topic class view itself, so binding needs no child lookups.
 * inflate builds the tree and bind checks it for null and casts it.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;
import com.pelvavo.ishow.ui.main.home.topic.widget.TopicClassView;

public final class ItemTopicNormalBinding implements ViewBinding {
  @NonNull
  private final TopicClassView rootView;

  private ItemTopicNormalBinding(@NonNull TopicClassView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TopicClassView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_topic_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicNormalBinding bind(@NonNull View rootView) {
    // Rejects a null root with a named exception, because no child lookup would catch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root type other than TopicClassView makes this cast throw ClassCastException.
    return new ItemTopicNormalBinding((TopicClassView) rootView);
  }
}
