/*
 * Gives typed access to the views of the item_my_crew layout so callers do not repeat id lookups.
 * Both inflate overloads build the view tree and pass its root to bind, and bind can also wrap a
 * tree inflated elsewhere. bind resolves eighteen child views in a fixed order and throws at the
 * first one it cannot find, so a returned binding has every field set to a non-null view. Fields
 * are final and set once in the private constructor, and getRoot returns the same root that bind
 * received.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class ItemMyCrewBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed only through getRoot so callers attach
     * or detach the whole item as one view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A clickable area is held as its container type, ConstraintLayout here and LinearLayout for
     * the two manage buttons, so callers can set listeners on the whole area rather than on one
     * child.
     */
    @NonNull
    public final ConstraintLayout btnCrewEdit;

    @NonNull
    public final LinearLayout btnManageActors;

    @NonNull
    public final LinearLayout btnManageAnnounce;

    /**
     * The two dividers are bound as plain View because only their visibility or layout is
     * reachable, not any widget-specific methods.
     */
    @NonNull
    public final View divider2;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final ImageView ivActor;

    @NonNull
    public final ImageView ivAnnounce;

    @NonNull
    public final ImageView ivCrewCover;

    @NonNull
    public final ImageView ivCrewEdit;

    @NonNull
    public final ImageView ivCrewExpand;

    @NonNull
    public final ImageView ivCrewIcon;

    @NonNull
    public final TextView tvCrewCreateTime;

    @NonNull
    public final TextView tvCrewCreateTimeLeft;

    @NonNull
    public final TextView tvCrewEdit;

    @NonNull
    public final TextView tvCrewName;

    @NonNull
    public final TextView tvCrewStatus;

    @NonNull
    public final TextView tvCrewStatusLeft;

    @NonNull
    public final TextView tvStatusSwitch;

    /**
     * Private, so the only way to get an instance is through bind, which has already checked every
     * argument for null.
     */
    private ItemMyCrewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout btnCrewEdit,
            @NonNull LinearLayout btnManageActors, @NonNull LinearLayout btnManageAnnounce,
            @NonNull View divider2, @NonNull View dividerTop, @NonNull ImageView ivActor,
            @NonNull ImageView ivAnnounce, @NonNull ImageView ivCrewCover,
            @NonNull ImageView ivCrewEdit, @NonNull ImageView ivCrewExpand,
            @NonNull ImageView ivCrewIcon, @NonNull TextView tvCrewCreateTime,
            @NonNull TextView tvCrewCreateTimeLeft, @NonNull TextView tvCrewEdit,
            @NonNull TextView tvCrewName, @NonNull TextView tvCrewStatus,
            @NonNull TextView tvCrewStatusLeft, @NonNull TextView tvStatusSwitch) {
        this.rootView = rootView;
        this.btnCrewEdit = btnCrewEdit;
        this.btnManageActors = btnManageActors;
        this.btnManageAnnounce = btnManageAnnounce;
        this.divider2 = divider2;
        this.dividerTop = dividerTop;
        this.ivActor = ivActor;
        this.ivAnnounce = ivAnnounce;
        this.ivCrewCover = ivCrewCover;
        this.ivCrewEdit = ivCrewEdit;
        this.ivCrewExpand = ivCrewExpand;
        this.ivCrewIcon = ivCrewIcon;
        this.tvCrewCreateTime = tvCrewCreateTime;
        this.tvCrewCreateTimeLeft = tvCrewCreateTimeLeft;
        this.tvCrewEdit = tvCrewEdit;
        this.tvCrewName = tvCrewName;
        this.tvCrewStatus = tvCrewStatus;
        this.tvCrewStatusLeft = tvCrewStatusLeft;
        this.tvStatusSwitch = tvStatusSwitch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's own layout_ attributes have no parent to resolve
     * against and the view is left unattached.
     */
    @NonNull
    public static ItemMyCrewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the parent must be non-null, because addView is then called on it
     * and a null parent throws NullPointerException.
     */
    @NonNull
    public static ItemMyCrewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater and attaches by hand below, so the parent only
        // supplies layout parameters here and bind always receives the layout's own root rather
        // than the parent.
        View root = inflater.inflate(R.layout.item_my_crew, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches the subtree under rootView for each required id, and the view found must match the
     * declared field type.
     */
    @NonNull
    public static ItemMyCrewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Each id is stored before its lookup, so a break leaves id naming exactly the view
            // that failed. The order of these checks decides which view is reported when several
            // are absent. For example, if both tv_crew_edit and tv_crew_name are absent, only
            // tv_crew_edit appears in the message because it is checked first.
            id = com.xiangxin.ishow.R.id.btn_crew_edit;
            ConstraintLayout btnCrewEdit = rootView.findViewById(id);
            if (btnCrewEdit == null) {
                break missingId;
            }

            id = com.xiangxin.ishow.R.id.btn_manage_actors;
            LinearLayout btnManageActors = rootView.findViewById(id);
            if (btnManageActors == null) {
                break missingId;
            }

            id = com.xiangxin.ishow.R.id.btn_manage_announce;
            LinearLayout btnManageAnnounce = rootView.findViewById(id);
            if (btnManageAnnounce == null) {
                break missingId;
            }

            id = R.id.divider_2;
            View divider2 = rootView.findViewById(id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.divider_top;
            View dividerTop = rootView.findViewById(id);
            if (dividerTop == null) {
                break missingId;
            }

            id = R.id.iv_actor;
            ImageView ivActor = rootView.findViewById(id);
            if (ivActor == null) {
                break missingId;
            }

            id = R.id.iv_announce;
            ImageView ivAnnounce = rootView.findViewById(id);
            if (ivAnnounce == null) {
                break missingId;
            }

            id = com.xiangxin.ishow.R.id.iv_crew_cover;
            ImageView ivCrewCover = rootView.findViewById(id);
            if (ivCrewCover == null) {
                break missingId;
            }

            id = R.id.iv_crew_edit;
            ImageView ivCrewEdit = rootView.findViewById(id);
            if (ivCrewEdit == null) {
                break missingId;
            }

            id = com.xiangxin.ishow.R.id.iv_crew_expand;
            ImageView ivCrewExpand = rootView.findViewById(id);
            if (ivCrewExpand == null) {
                break missingId;
            }

            id = R.id.iv_crew_icon;
            ImageView ivCrewIcon = rootView.findViewById(id);
            if (ivCrewIcon == null) {
                break missingId;
            }

            id = com.xiangxin.ishow.R.id.tv_crew_create_time;
            TextView tvCrewCreateTime = rootView.findViewById(id);
            if (tvCrewCreateTime == null) {
                break missingId;
            }

            id = R.id.tv_crew_create_time_left;
            TextView tvCrewCreateTimeLeft = rootView.findViewById(id);
            if (tvCrewCreateTimeLeft == null) {
                break missingId;
            }

            id = R.id.tv_crew_edit;
            TextView tvCrewEdit = rootView.findViewById(id);
            if (tvCrewEdit == null) {
                break missingId;
            }

            id = com.xiangxin.ishow.R.id.tv_crew_name;
            TextView tvCrewName = rootView.findViewById(id);
            if (tvCrewName == null) {
                break missingId;
            }

            id = com.xiangxin.ishow.R.id.tv_crew_status;
            TextView tvCrewStatus = rootView.findViewById(id);
            if (tvCrewStatus == null) {
                break missingId;
            }

            id = R.id.tv_crew_status_left;
            TextView tvCrewStatusLeft = rootView.findViewById(id);
            if (tvCrewStatusLeft == null) {
                break missingId;
            }

            id = com.xiangxin.ishow.R.id.tv_status_switch;
            TextView tvStatusSwitch = rootView.findViewById(id);
            if (tvStatusSwitch == null) {
                break missingId;
            }

            // The cast requires the passed root itself to be a ConstraintLayout. Any other root
            // type fails here with ClassCastException even when all children were found.
            return new ItemMyCrewBinding((ConstraintLayout) rootView, btnCrewEdit, btnManageActors,
                    btnManageAnnounce, divider2, dividerTop, ivActor, ivAnnounce, ivCrewCover,
                    ivCrewEdit, ivCrewExpand, ivCrewIcon, tvCrewCreateTime, tvCrewCreateTimeLeft,
                    tvCrewEdit, tvCrewName, tvCrewStatus, tvCrewStatusLeft, tvStatusSwitch);
        }
        // Turns the numeric id into its package:type/entry form, so a missing tv_status_switch
        // produces a message ending in id/tv_status_switch instead of an opaque integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing loudly means bind never returns a binding with a null field, which is what lets
        // every public field carry @NonNull.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
