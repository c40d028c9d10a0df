/*
 * Binds the add paster item layout, a RelativeLayout root with two CircleImageViews, one for the
 * image and one for a tint, plus a name TextView. It shares the image and name ids with the add
 * item binding and adds add_paster_tint. bind resolves all three in order and throws naming the
 * first absent one, so a returned binding never has a null field.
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

public final class ItemAddPasterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView addPasterImage;

  @NonNull
  public final CircleImageView addPasterTint;

  @NonNull
  public final TextView addPasterTvName;

  /**
   * Private so instances come only from bind once all three views were found.
   */
  private ItemAddPasterBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView addPasterImage, @NonNull CircleImageView addPasterTint,
      @NonNull TextView addPasterTvName) {
    this.rootView = rootView;
    this.addPasterImage = addPasterImage;
    this.addPasterTint = addPasterTint;
    this.addPasterTvName = addPasterTvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddPasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it after inflation.
   */
  @NonNull
  public static ItemAddPasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_paster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddPasterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.add_paster_image;
      CircleImageView addPasterImage = rootView.findViewById(id);
      if (addPasterImage == null) {
        break missingId;
      }

      id = R.id.add_paster_tint;
      // Checked between image and name, so if the tint and name are both missing the error names
      // the tint.
      CircleImageView addPasterTint = rootView.findViewById(id);
      if (addPasterTint == null) {
        break missingId;
      }

      id = R.id.add_paster_tv_name;
      TextView addPasterTvName = rootView.findViewById(id);
      if (addPasterTvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemAddPasterBinding((RelativeLayout) rootView, addPasterImage, addPasterTint,
          addPasterTvName);
    }
    // getResourceName throws Resources.NotFoundException if the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
