/*
 * Looks up the three child views of view_history_hot_words by id and holds them with their root.
 * inflate() attaches the layout's views straight into parent and then binds on parent itself, so
 * getRoot() returns that parent, not a separate inflated view.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

/**
 * Wraps view_history_hot_words inflated into a parent. All fields are non-null once bind returns.
 */
public final class ViewHistoryHotWordsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TextView tvClearHistory;

  @NonNull
  public final TextView tvExpandHistory;

  private ViewHistoryHotWordsBinding(@NonNull View rootView, @NonNull RecyclerView rvHistory,
      @NonNull TextView tvClearHistory, @NonNull TextView tvExpandHistory) {
    this.rootView = rootView;
    this.rvHistory = rvHistory;
    this.tvClearHistory = tvClearHistory;
    this.tvExpandHistory = tvExpandHistory;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHistoryHotWordsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the layout is attached to parent and bind() then searches inside
    // it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_history_hot_words, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHistoryHotWordsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup sets id before searching, so a break leaves id at the first view
    // not found, and the code after the block names exactly that view.
    missingId: {
      id = R.id.rv_history;
      RecyclerView rvHistory = rootView.findViewById(id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.tv_clear_history;
      TextView tvClearHistory = rootView.findViewById(id);
      if (tvClearHistory == null) {
        break missingId;
      }

      id = R.id.tv_expand_history;
      TextView tvExpandHistory = rootView.findViewById(id);
      if (tvExpandHistory == null) {
        break missingId;
      }

      return new ViewHistoryHotWordsBinding(rootView, rvHistory, tvClearHistory, tvExpandHistory);
    }
    // getResourceName gives the full name in the form package:id/entry, for example ending in
    // id/tv_clear_history, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
