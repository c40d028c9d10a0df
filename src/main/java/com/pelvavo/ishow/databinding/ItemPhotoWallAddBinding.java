/*
 * Binds the item_photo_wall_add layout's four children to typed fields. Inflation and binding run
 * in sequence: inflate creates the tree, optionally attaches it, then delegates to bind. bind
 * checks each child in the order cl_check, iv_photo_add_item, tv_check, view_shadow and aborts at
 * the first gap with an exception naming it. A returned binding therefore holds four non-null
 * views plus the ConstraintLayout root.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class ItemPhotoWallAddBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * clCheck is a ConstraintLayout, so a caller can toggle or click the whole group that contains
     * tvCheck through this one field.
     */
    @NonNull
    public final ConstraintLayout clCheck;

    @NonNull
    public final ImageView ivPhotoAddItem;

    @NonNull
    public final TextView tvCheck;

    /**
     * Bound as plain View because the shadow needs no widget-specific API.
     */
    @NonNull
    public final View viewShadow;

    /**
     * Reached only from bind, which guarantees none of these arguments is null.
     */
    private ItemPhotoWallAddBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clCheck, @NonNull ImageView ivPhotoAddItem,
            @NonNull TextView tvCheck, @NonNull View viewShadow) {
        this.rootView = rootView;
        this.clCheck = clCheck;
        this.ivPhotoAddItem = ivPhotoAddItem;
        this.tvCheck = tvCheck;
        this.viewShadow = viewShadow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPhotoWallAddBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPhotoWallAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView separately keeps the returned view as the
        // layout's own root. With attachToParent true, a null parent makes addView throw
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_photo_wall_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPhotoWallAddBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // When several children are missing, the order of these lookups determines which id is
            // reported. If both cl_check and view_shadow are absent, only cl_check is named.
            id = com.xiangxin.ishow.R.id.cl_check;
            ConstraintLayout clCheck = rootView.findViewById(id);
            if (clCheck == null) {
                break missingId;
            }

            id = com.xiangxin.ishow.R.id.iv_photo_add_item;
            ImageView ivPhotoAddItem = rootView.findViewById(id);
            if (ivPhotoAddItem == null) {
                break missingId;
            }

            id = com.xiangxin.ishow.R.id.tv_check;
            TextView tvCheck = rootView.findViewById(id);
            if (tvCheck == null) {
                break missingId;
            }

            id = com.xiangxin.ishow.R.id.view_shadow;
            View viewShadow = rootView.findViewById(id);
            if (viewShadow == null) {
                break missingId;
            }

            // The root view itself must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new ItemPhotoWallAddBinding((ConstraintLayout) rootView, clCheck, ivPhotoAddItem,
                    tvCheck, viewShadow);
        }
        // Converts the last assigned id into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
