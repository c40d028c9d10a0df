/*
 * Binds a login layout whose root is itself the container. bind looks up no child ids, so it
 * cannot fail on a missing view; it fails only on a null root or a root that is not a
 * LinearLayout. inflate creates the tree from the layout resource and passes its root straight to
 * bind.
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

public final class NewActLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout loginContainer;

    private NewActLoginBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout loginContainer) {
        this.rootView = rootView;
        this.loginContainer = loginContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewActLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewActLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.new_act_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewActLoginBinding bind(@NonNull View rootView) {
        // A null root fails here with the message rootView, before the cast below is reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The container field is the same object as the root, so getRoot and loginContainer return
        // one view.
        LinearLayout loginContainer = (LinearLayout) rootView;

        return new NewActLoginBinding((LinearLayout) rootView, loginContainer);
    }
}
