/*
 * Declares typed fields for the frag_search layout's views on top of the data binding runtime: the
 * search box, cancel text, history and hot-word panels, a flow layout of hot words, a no-result
 * panel, a loading view and a fragment container for results. The class is abstract, and inflate
 * and bind route through ViewDataBinding.inflateInternal and ViewDataBinding.bind with the
 * frag_search layout ID. The data binding library resolves a concrete subclass from that ID, and
 * the subclass supplies the views through the protected constructor.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import cn.lankton.flowlayout.FlowLayout;

import com.pelvavo.ishow.R;
import com.pelvavo.ishow.ui.search.history.HistoryHotWordsView;
import com.pelvavo.ishow.ui.widget.LoadingView;

public abstract class FragSearchBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBody;

  @NonNull
  public final ConstraintLayout clHotWords;

  @NonNull
  public final ConstraintLayout clNoResult;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final EditText etWord;

  @NonNull
  public final FragmentContainerView fcvSearchResult;

  @NonNull
  public final FlowLayout flowHotWords;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView titleHotWords;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNoResult;

  @NonNull
  public final HistoryHotWordsView viewHistory;

  /**
   * Passes the component, root and local field count up to ViewDataBinding, then stores the views.
   * A subclass must supply every one of them.
   */
  protected FragSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ConstraintLayout clBody, @NonNull ConstraintLayout clHotWords,
      @NonNull ConstraintLayout clNoResult, @NonNull ConstraintLayout clTop,
      @NonNull EditText etWord, @NonNull FragmentContainerView fcvSearchResult,
      @NonNull FlowLayout flowHotWords, @NonNull LoadingView loadingView,
      @NonNull TextView titleHotWords, @NonNull TextView tvCancel, @NonNull TextView tvNoResult,
      @NonNull HistoryHotWordsView viewHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBody = clBody;
    this.clHotWords = clHotWords;
    this.clNoResult = clNoResult;
    this.clTop = clTop;
    this.etWord = etWord;
    this.fcvSearchResult = fcvSearchResult;
    this.flowHotWords = flowHotWords;
    this.loadingView = loadingView;
    this.titleHotWords = titleHotWords;
    this.tvCancel = tvCancel;
    this.tvNoResult = tvNoResult;
    this.viewHistory = viewHistory;
  }

  /**
   * Uses DataBindingUtil's default component. Passing attachToRoot as true adds the inflated root
   * to root.
   */
  @NonNull
  public static FragSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragSearchBinding>inflateInternal(inflater, R.layout.frag_search, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, using the default component.
   */
  @NonNull
  public static FragSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragSearchBinding>inflateInternal(inflater, R.layout.frag_search, null, false, component);
  }

  /**
   * Binds a view that is already inflated, using the default component.
   */
  @NonNull
  public static FragSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind looks up the binding class for frag_search, and the cast assumes that
    // class is a FragSearchBinding.
    return (FragSearchBinding)bind(component, view, R.layout.frag_search);
  }
}
