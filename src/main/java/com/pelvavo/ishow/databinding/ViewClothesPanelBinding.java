/*
 * Binds the view_clothes_panel layout inflated into an existing parent, exposing two image views,
 * a MaxHeightRecyclerView and a text view. inflate attaches the layout to a non-null parent and
 * calls bind on that parent, so the parent is the root. bind resolves IDs from two R classes,
 * looks them up in order and throws on the first one absent.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;
import com.pelvavo.ishow.ui.widget.MaxHeightRecyclerView;

import java.util.Objects;

public final class ViewClothesPanelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivClothesMore;

  @NonNull
  public final ImageView ivClothesTop;

  /**
   * Because this field is typed as MaxHeightRecyclerView, the view carrying this ID must be of
   * that class, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final MaxHeightRecyclerView rvClothes;

  @NonNull
  public final TextView tvType;

  private ViewClothesPanelBinding(@NonNull View rootView, @NonNull ImageView ivClothesMore,
      @NonNull ImageView ivClothesTop, @NonNull MaxHeightRecyclerView rvClothes,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivClothesMore = ivClothesMore;
    this.ivClothesTop = ivClothesTop;
    this.rvClothes = rvClothes;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClothesPanelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_clothes_panel, parent);
    // bind gets parent, so every lookup covers the parent's full subtree, not just the views just
    // inflated.
    return bind(parent);
  }

  @NonNull
  public static ViewClothesPanelBinding bind(@NonNull View rootView) {
    int id;
    // id holds the current lookup's ID when a break happens, which is how the exception message
    // names it. An ID unknown to the resources makes getResourceName throw instead of reaching
    // that message.
    missingId: {
      id = R.id.iv_clothes_more;
      ImageView ivClothesMore = rootView.findViewById(id);
      if (ivClothesMore == null) {
        break missingId;
      }

      id = R.id.iv_clothes_top;
      ImageView ivClothesTop = rootView.findViewById(id);
      if (ivClothesTop == null) {
        break missingId;
      }

      // The last two IDs come from com.xiangxin.ishow.R, not com.pelvavo.ishow.R. The layout's
      // views must carry these exact IDs or binding fails.
      id = com.xiangxin.ishow.R.id.rv_clothes;
      MaxHeightRecyclerView rvClothes = rootView.findViewById(id);
      if (rvClothes == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      return new ViewClothesPanelBinding(rootView, ivClothesMore, ivClothesTop, rvClothes, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
