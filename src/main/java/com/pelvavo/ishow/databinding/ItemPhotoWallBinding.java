/*
 * Binds the item_photo_wall layout to typed fields for its MultiPhotoView and date text. inflate
 * creates the tree and calls bind, which finds pv_photo and then tv_date, throwing with the first
 * absent id. A returned binding therefore always holds both children and the ConstraintLayout
 * root.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;
import com.pelvavo.ishow.ui.user.photowall.widget.MultiPhotoView;

public final class ItemPhotoWallBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by id and typed as MultiPhotoView, so the view at pv_photo in the layout must be that
     * class or a subclass.
     */
    @NonNull
    public final MultiPhotoView pvPhoto;

    @NonNull
    public final TextView tvDate;

    /**
     * Private. Instances exist only after bind has found both children.
     */
    private ItemPhotoWallBinding(@NonNull ConstraintLayout rootView,
            @NonNull MultiPhotoView pvPhoto, @NonNull TextView tvDate) {
        this.rootView = rootView;
        this.pvPhoto = pvPhoto;
        this.tvDate = tvDate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPhotoWallBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPhotoWallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view. The parent, if present, supplies layout params, and
        // attachToParent true requires a non-null parent because addView is called on it.
        View root = inflater.inflate(R.layout.item_photo_wall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPhotoWallBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // pv_photo is checked before tv_date, so if both are missing the message names
            // pv_photo.
            id = com.xiangxin.ishow.R.id.pv_photo;
            MultiPhotoView pvPhoto = rootView.findViewById(id);
            if (pvPhoto == null) {
                break missingId;
            }

            id = com.xiangxin.ishow.R.id.tv_date;
            TextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            // Fails with ClassCastException if the root is not a ConstraintLayout.
            return new ItemPhotoWallBinding((ConstraintLayout) rootView, pvPhoto, tvDate);
        }
        // Maps the failed numeric id to its readable resource name for the thrown message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
