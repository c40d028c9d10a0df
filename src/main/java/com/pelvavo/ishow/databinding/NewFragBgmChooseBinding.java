/*
 * Binds the background-music chooser layout: a close image, a search field, a RecyclerView and a
 * title, inside a ConstraintLayout root. inflate builds the tree from the layout resource and
 * passes its root to bind. bind looks the four views up by id in order and throws on the first one
 * missing, so any binding it returns holds all four.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class NewFragBgmChooseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final RecyclerView rvBgms;

    @NonNull
    public final TextView title;

    private NewFragBgmChooseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
            @NonNull EditText etSearch, @NonNull RecyclerView rvBgms, @NonNull TextView title) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.etSearch = etSearch;
        this.rvBgms = rvBgms;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewFragBgmChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewFragBgmChooseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.new_frag_bgm_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewFragBgmChooseBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its id can be reported.
        int id;
        missingId: {
            // This id comes from the R class of another package. findViewById matches only by the
            // int value, so that value must equal the id assigned in the inflated layout;
            // otherwise the lookup fails and this id is reported.
            id = com.xiangxin.ishow.R.id.btn_close;
            ImageView btnClose = rootView.findViewById(id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.et_search;
            EditText etSearch = rootView.findViewById(id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.rv_bgms;
            RecyclerView rvBgms = rootView.findViewById(id);
            if (rvBgms == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The root is cast only after all lookups succeed, so a wrong root class surfaces as
            // ClassCastException only when every id was present.
            return new NewFragBgmChooseBinding((ConstraintLayout) rootView, btnClose, etSearch,
                    rvBgms, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name, in the package:type/entry form, of the first
        // missing view; later views are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
