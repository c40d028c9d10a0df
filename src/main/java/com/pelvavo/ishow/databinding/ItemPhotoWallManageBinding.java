/*
 * Binds the item_photo_wall_manage layout's image and check text. inflate builds the view tree and
 * passes its root to bind, which resolves iv_photo_manage_item and then tv_check, throwing at the
 * first one absent. Because each binding searches only its own root, the tv_check id can also
 * appear in other item layouts without clashing.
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

public final class ItemPhotoWallManageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivPhotoManageItem;

    @NonNull
    public final TextView tvCheck;

    /**
     * Private. Callers obtain instances through bind, which has verified both views.
     */
    private ItemPhotoWallManageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivPhotoManageItem, @NonNull TextView tvCheck) {
        this.rootView = rootView;
        this.ivPhotoManageItem = ivPhotoManageItem;
        this.tvCheck = tvCheck;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPhotoWallManageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the item detached and without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPhotoWallManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by addView below rather than by the inflater, so the result is
        // always this layout's root. A true flag with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.item_photo_wall_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPhotoWallManageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The image lookup runs first, so it is the one reported when both views are absent.
            id = com.xiangxin.ishow.R.id.iv_photo_manage_item;
            ImageView ivPhotoManageItem = rootView.findViewById(id);
            if (ivPhotoManageItem == null) {
                break missingId;
            }

            id = com.xiangxin.ishow.R.id.tv_check;
            TextView tvCheck = rootView.findViewById(id);
            if (tvCheck == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
            return new ItemPhotoWallManageBinding((ConstraintLayout) rootView, ivPhotoManageItem,
                    tvCheck);
        }
        // The error names the view by resource name, taken from whichever id was assigned last
        // before the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
