/*
 * Binds the new_widget_top_tab_item layout: a LinearLayout root holding a text view and a bottom
 * line view. inflate creates the layout, adds it to parent only on request, and passes the new
 * root to bind. bind looks up both children and throws a NullPointerException naming the first
 * missing ID.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class NewWidgetTopTabItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView txtTopTabText;

  private NewWidgetTopTabItemBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
      @NonNull TextView txtTopTabText) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.txtTopTabText = txtTopTabText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewWidgetTopTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewWidgetTopTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false and adding manually keeps the returned binding rooted at the
    // item, not at parent. parent must not be null if attachToParent is true.
    View root = inflater.inflate(R.layout.new_widget_top_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewWidgetTopTabItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so that a break can report it. bottom_line is checked first, so
    // if both views are missing the message names bottom_line.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.txt_top_tab_text;
      TextView txtTopTabText = rootView.findViewById(id);
      if (txtTopTabText == null) {
        break missingId;
      }

      // This assumes the root is a LinearLayout; otherwise it throws ClassCastException after both
      // lookups succeed.
      return new NewWidgetTopTabItemBinding((LinearLayout) rootView, bottomLine, txtTopTabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
