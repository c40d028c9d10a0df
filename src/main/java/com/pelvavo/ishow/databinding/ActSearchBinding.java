/*
 * Declares the data-binding class for act_search, whose one bound view is a FragmentContainerView
 * named fragHost. Every inflate and bind overload ends in ViewDataBinding, either in
 * inflateInternal or in its static bind with the layout id. When no component is given, the
 * default one from DataBindingUtil is used, and the result is typed as ActSearchBinding.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.pelvavo.ishow.R;

public abstract class ActSearchBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragHost;

  protected ActSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragHost) {
    super(_bindingComponent, _root, _localFieldCount);
    // fragHost is set once here and never changes afterwards, because the field is final.
    this.fragHost = fragHost;
  }

  @NonNull
  public static ActSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.act_search with the given parent and attachment flag and
    // returns the binding for the new views.
    return ViewDataBinding.<ActSearchBinding>inflateInternal(inflater, R.layout.act_search, parent, attachToParent, component);
  }

  @NonNull
  public static ActSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachment off yields a detached view tree.
    return ViewDataBinding.<ActSearchBinding>inflateInternal(inflater, R.layout.act_search, null, false, component);
  }

  @NonNull
  public static ActSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The library bind returns a general ViewDataBinding for this layout id, which is cast to this
    // type here.
    return (ActSearchBinding)bind(component, view, R.layout.act_search);
  }
}
