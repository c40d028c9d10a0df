/*
 * Binds the new_widget_user_collect_tab layout after its views are added directly into a given
 * parent, which then serves as the root. inflate requires a non-null parent, attaches the layout
 * to it, and calls bind. bind finds the music and video tab containers by ID.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

import java.util.Objects;

public final class NewWidgetUserCollectTabBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout tabMusic;

  @NonNull
  public final LinearLayout tabVideo;

  private NewWidgetUserCollectTabBinding(@NonNull View rootView, @NonNull LinearLayout tabMusic,
      @NonNull LinearLayout tabVideo) {
    this.rootView = rootView;
    this.tabMusic = tabMusic;
    this.tabVideo = tabVideo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewWidgetUserCollectTabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the views to parent. Its return value is ignored because
    // bind works from parent.
    inflater.inflate(R.layout.new_widget_user_collect_tab, parent);
    return bind(parent);
  }

  @NonNull
  public static NewWidgetUserCollectTabBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is tab_music, then tab_video. A break leaves id at the first one missing, which
    // getResourceName turns into a full name for the message.
    missingId: {
      id = R.id.tab_music;
      LinearLayout tabMusic = rootView.findViewById(id);
      if (tabMusic == null) {
        break missingId;
      }

      id = R.id.tab_video;
      LinearLayout tabVideo = rootView.findViewById(id);
      if (tabVideo == null) {
        break missingId;
      }

      return new NewWidgetUserCollectTabBinding(rootView, tabMusic, tabVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
