/*
 * Binds the item_play_guide layout to typed fields for its cover image and title text. inflate
 * creates the tree and delegates to bind, which looks up iv_cover and then tv_title, throwing for
 * the first one not found. A successful bind returns both views together with the ConstraintLayout
 * root.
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

public final class ItemPlayGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind constructs this, after both lookups have succeeded.
     */
    private ItemPlayGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPlayGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the full overload with no parent and attachment off.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPlayGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach. Attaching happens through addView when requested,
        // which needs a non-null parent to avoid NullPointerException.
        View root = inflater.inflate(R.layout.item_play_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPlayGuideBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // iv_cover is checked first, so it is the id reported if both views are absent.
            id = com.xiangxin.ishow.R.id.iv_cover;
            ImageView ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }

            id = com.xiangxin.ishow.R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Requires the root to be a ConstraintLayout, otherwise ClassCastException.
            return new ItemPlayGuideBinding((ConstraintLayout) rootView, ivCover, tvTitle);
        }
        // Looks up the resource name of the failed id for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
