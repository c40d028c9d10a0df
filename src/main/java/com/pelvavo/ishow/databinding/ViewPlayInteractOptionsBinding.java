/*
 * Wraps the view_play_interact_options layout, which exposes no child views, so the binding holds
 * only its root. inflate attaches the layout into the parent and binds that parent. bind only
 * checks that a view was given, since no IDs need to be looked up.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class ViewPlayInteractOptionsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewPlayInteractOptionsBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayInteractOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_play_interact_options, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPlayInteractOptionsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewPlayInteractOptionsBinding(rootView);
  }
}
