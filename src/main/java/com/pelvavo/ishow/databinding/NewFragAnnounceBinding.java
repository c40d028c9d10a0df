/*
 * Binds the announcement screen: a text view used as a go button, an editable field and a
 * DWebView, all under a ConstraintLayout root. inflate creates the tree and passes its root to
 * bind. bind looks each view up by id in a fixed order, stops at the first one absent and reports
 * that id by resource name. The binding is built only when all three views are found.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

import wendu.dsbridge.DWebView;

public final class NewFragAnnounceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnGo;

    @NonNull
    public final EditText etUrl;

    @NonNull
    public final DWebView webViewAnnounce;

    private NewFragAnnounceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnGo,
            @NonNull EditText etUrl, @NonNull DWebView webViewAnnounce) {
        this.rootView = rootView;
        this.btnGo = btnGo;
        this.etUrl = etUrl;
        this.webViewAnnounce = webViewAnnounce;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewFragAnnounceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewFragAnnounceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view; parent is used only so the root gets the right layout
        // parameters before any attach below.
        View root = inflater.inflate(R.layout.new_frag_announce, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewFragAnnounceBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its id can be reported.
        int id;
        missingId: {
            id = R.id.btn_go;
            // findViewById searches the whole subtree, so the view may sit at any depth. A view
            // found with this id but of another class throws ClassCastException at this
            // assignment.
            TextView btnGo = rootView.findViewById(id);
            if (btnGo == null) {
                break missingId;
            }

            id = R.id.et_url;
            EditText etUrl = rootView.findViewById(id);
            if (etUrl == null) {
                break missingId;
            }

            id = R.id.web_view_announce;
            DWebView webViewAnnounce = rootView.findViewById(id);
            if (webViewAnnounce == null) {
                break missingId;
            }

            return new NewFragAnnounceBinding((ConstraintLayout) rootView, btnGo, etUrl,
                    webViewAnnounce);
        }
        // id still holds the id of the lookup that failed, for example web_view_announce when the
        // first two views were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
