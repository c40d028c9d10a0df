/*
 * Binds a picker layout holding a plain gap view, a RecyclerView and cancel and OK text views
 * under a ConstraintLayout root. inflate produces the tree from the layout resource and passes the
 * root to bind. bind looks the four views up by id in order and throws, naming the first one
 * absent, so a returned binding has all four.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class NewFragPickerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as View, so the lookup accepts any view class with this id.
     */
    @NonNull
    public final View gap;

    @NonNull
    public final RecyclerView rvPicker;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvOk;

    private NewFragPickerBinding(@NonNull ConstraintLayout rootView, @NonNull View gap,
            @NonNull RecyclerView rvPicker, @NonNull TextView tvCancel, @NonNull TextView tvOk) {
        this.rootView = rootView;
        this.gap = gap;
        this.rvPicker = rvPicker;
        this.tvCancel = tvCancel;
        this.tvOk = tvOk;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewFragPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewFragPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned root is the layout's own root even when a
        // parent is supplied.
        View root = inflater.inflate(R.layout.new_frag_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewFragPickerBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its id can be reported.
        int id;
        missingId: {
            id = R.id.gap;
            View gap = rootView.findViewById(id);
            if (gap == null) {
                break missingId;
            }

            id = R.id.rv_picker;
            RecyclerView rvPicker = rootView.findViewById(id);
            if (rvPicker == null) {
                break missingId;
            }

            // The cancel and OK ids come from another package's R class. Lookups match the int
            // alone, so it must equal the id in the inflated layout.
            id = com.xiangxin.ishow.R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = com.xiangxin.ishow.R.id.tv_ok;
            TextView tvOk = rootView.findViewById(id);
            if (tvOk == null) {
                break missingId;
            }

            return new NewFragPickerBinding((ConstraintLayout) rootView, gap, rvPicker, tvCancel,
                    tvOk);
        }
        // For example, if rv_picker is absent, id was last set to it, so the message names it and
        // the cancel and OK lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
