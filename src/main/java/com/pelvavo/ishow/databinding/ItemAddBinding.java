/*
 * Binds the add item layout, a RelativeLayout root with a circular image from the CircleImageView
 * library and a name TextView. Inflation goes through bind, which looks both views up in order and
 * throws naming the first missing one, so both fields of a returned binding are set.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView addPasterImage;

  @NonNull
  public final TextView addPasterTvName;

  /**
   * Private so that only bind creates instances, after both views were found.
   */
  private ItemAddBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView addPasterImage, @NonNull TextView addPasterTvName) {
    this.rootView = rootView;
    this.addPasterImage = addPasterImage;
    this.addPasterTvName = addPasterTvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent with attachToParent true fails at addView with a NullPointerException.
   */
  @NonNull
  public static ItemAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.add_paster_image;
      // Typed as CircleImageView, so a plain ImageView under this id would fail the assignment
      // with ClassCastException.
      CircleImageView addPasterImage = rootView.findViewById(id);
      if (addPasterImage == null) {
        break missingId;
      }

      id = R.id.add_paster_tv_name;
      TextView addPasterTvName = rootView.findViewById(id);
      if (addPasterTvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemAddBinding((RelativeLayout) rootView, addPasterImage, addPasterTvName);
    }
    // Turns the missing view's id into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
