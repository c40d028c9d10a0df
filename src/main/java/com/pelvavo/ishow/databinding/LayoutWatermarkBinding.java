/*
 * Wraps the inflated watermark layout. inflate builds the view tree from the layout resource and
 * hands its root to bind. bind finds the single image view by id and keeps it beside the root, so
 * callers can reach it without searching again. bind also accepts a tree inflated elsewhere, but
 * it throws if the id is absent or the root is not a ConstraintLayout.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class LayoutWatermarkBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivWatermark;

    private LayoutWatermarkBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivWatermark) {
        this.rootView = rootView;
        this.ivWatermark = ivWatermark;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWatermarkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; parent only supplies layout parameters.
        // Attaching is done below, so bind always gets the layout's own root rather than the
        // parent.
        View root = inflater.inflate(R.layout.layout_watermark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWatermarkBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its id can be reported.
        int id;
        missingId: {
            id = R.id.iv_watermark;
            ImageView ivWatermark = rootView.findViewById(id);
            if (ivWatermark == null) {
                break missingId;
            }

            return new LayoutWatermarkBinding((ConstraintLayout) rootView, ivWatermark);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
