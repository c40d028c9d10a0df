/*
 * Wraps the item_notice layout, whose only required child is one TextView. inflate builds the tree
 * and hands the root to bind, which looks up tv_notice and throws if it is absent. When it
 * succeeds, the binding holds the ConstraintLayout root and the text view, both non-null.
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

public final class ItemNoticeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvNotice;

    /**
     * Only bind calls this, after confirming tvNotice exists.
     */
    private ItemNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvNotice) {
        this.rootView = rootView;
        this.tvNotice = tvNotice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the item is inflated detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. The parent only shapes layout params, and addView below
        // attaches on request, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNoticeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.tv_notice;
            TextView tvNotice = rootView.findViewById(id);
            if (tvNotice == null) {
                break missingId;
            }

            // Casting requires the root passed in to be a ConstraintLayout, otherwise
            // ClassCastException.
            return new ItemNoticeBinding((ConstraintLayout) rootView, tvNotice);
        }
        // Resolves the failed id back to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
