/*
 * Binds the play-list layout, whose root LinearLayout is also its only exposed container. inflate
 * builds the tree from the layout resource without attaching it, then bind checks the root for
 * null and casts it. No child ids are searched, so a missing view cannot be reported here.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class NewActPlayListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout playListContainer;

    private NewActPlayListBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout playListContainer) {
        this.rootView = rootView;
        this.playListContainer = playListContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewActPlayListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewActPlayListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.new_act_play_list, parent, false);
        // Passing true with a null parent throws NullPointerException here, after the tree has
        // already been inflated.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewActPlayListBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other class throws ClassCastException; otherwise playListContainer and
        // rootView hold the same reference.
        LinearLayout playListContainer = (LinearLayout) rootView;

        return new NewActPlayListBinding((LinearLayout) rootView, playListContainer);
    }
}
