/*
 * Binds the views of the new_widget_split_view layout when that layout is inflated straight into
 * an existing parent, so the parent itself becomes the root. inflate adds the layout's views to
 * parent and then calls bind on parent. bind finds nine views by ID in a fixed order and throws if
 * any is absent. The fields then give callers direct access to the buttons, the horizontal
 * scroller with its child container, and the RecyclerView with its two side views.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

import java.util.Objects;

public final class NewWidgetSplitViewBinding implements ViewBinding {
  /**
   * This is the parent passed to inflate, or whatever view bind was given, rather than a view
   * declared in the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final ImageView btnClipper;

  @NonNull
  public final TextView btnSort;

  @NonNull
  public final ImageView btnSplitBar;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final RecyclerView rvSplit;

  /**
   * The two side views are held as plain View, so only their presence is checked, not any subtype.
   */
  @NonNull
  public final View rvSplitLeft;

  @NonNull
  public final View rvSplitRight;

  @NonNull
  public final RelativeLayout scrollChild;

  private NewWidgetSplitViewBinding(@NonNull View rootView, @NonNull TextView btnAdd,
      @NonNull ImageView btnClipper, @NonNull TextView btnSort, @NonNull ImageView btnSplitBar,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull RecyclerView rvSplit,
      @NonNull View rvSplitLeft, @NonNull View rvSplitRight, @NonNull RelativeLayout scrollChild) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnClipper = btnClipper;
    this.btnSort = btnSort;
    this.btnSplitBar = btnSplitBar;
    this.horizontalScrollView = horizontalScrollView;
    this.rvSplit = rvSplit;
    this.rvSplitLeft = rvSplitLeft;
    this.rvSplitRight = rvSplitRight;
    this.scrollChild = scrollChild;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewWidgetSplitViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no factory that inflates this layout without a parent: the two-argument inflate
    // attaches the views to parent immediately, and a null parent is rejected here first.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.new_widget_split_view, parent);
    // bind receives parent, not the inflate result, so lookups search all of parent's descendants,
    // including views it already held before this call.
    return bind(parent);
  }

  @NonNull
  public static NewWidgetSplitViewBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup, so a break leaves id at the first missing view
    // and the code after the block names it. Lookups stop at the first failure: for example, if
    // btn_sort is absent, btn_split_bar and the later IDs are never searched.
    missingId: {
      id = R.id.btn_add;
      TextView btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_clipper;
      ImageView btnClipper = rootView.findViewById(id);
      if (btnClipper == null) {
        break missingId;
      }

      id = R.id.btn_sort;
      TextView btnSort = rootView.findViewById(id);
      if (btnSort == null) {
        break missingId;
      }

      id = R.id.btn_split_bar;
      ImageView btnSplitBar = rootView.findViewById(id);
      if (btnSplitBar == null) {
        break missingId;
      }

      id = R.id.horizontal_scroll_view;
      HorizontalScrollView horizontalScrollView = rootView.findViewById(id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.rv_split;
      RecyclerView rvSplit = rootView.findViewById(id);
      if (rvSplit == null) {
        break missingId;
      }

      id = R.id.rv_split_left;
      View rvSplitLeft = rootView.findViewById(id);
      if (rvSplitLeft == null) {
        break missingId;
      }

      id = R.id.rv_split_right;
      View rvSplitRight = rootView.findViewById(id);
      if (rvSplitRight == null) {
        break missingId;
      }

      id = R.id.scroll_child;
      RelativeLayout scrollChild = rootView.findViewById(id);
      if (scrollChild == null) {
        break missingId;
      }

      return new NewWidgetSplitViewBinding(rootView, btnAdd, btnClipper, btnSort, btnSplitBar,
          horizontalScrollView, rvSplit, rvSplitLeft, rvSplitRight, scrollChild);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
