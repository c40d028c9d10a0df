/*
 * Binds the item_play_script layout's ten child views to typed fields. Either inflate overload
 * builds the tree and hands its root to bind, which can also wrap an existing tree. bind walks the
 * ids in a fixed order from cv_cover to tv_title and stops at the first lookup that returns null,
 * throwing an exception that names that id. Because of this check, every public field on a
 * returned binding is non-null. The fields are final, set once in the private constructor, and
 * getRoot returns the ConstraintLayout that bind was given.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemPlayScriptBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * cvCover is the CardView container and ivCover is the image view. They are separate lookups,
     * and each must be present.
     */
    @NonNull
    public final CardView cvCover;

    /**
     * Typed as the de.hdodenhof CircleImageView, so the view with id iv_avatar must be an instance
     * of that class.
     */
    @NonNull
    public final CircleImageView ivAvatar;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvEpisodeNumber;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvParticipator;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances are built only by bind, once every argument has been confirmed
     * non-null.
     */
    private ItemPlayScriptBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvCover,
            @NonNull CircleImageView ivAvatar, @NonNull ImageView ivCover,
            @NonNull TextView tvContent, @NonNull TextView tvDate,
            @NonNull TextView tvEpisodeNumber, @NonNull TextView tvName,
            @NonNull TextView tvParticipator, @NonNull TextView tvStatus,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cvCover = cvCover;
        this.ivAvatar = ivAvatar;
        this.ivCover = ivCover;
        this.tvContent = tvContent;
        this.tvDate = tvDate;
        this.tvEpisodeNumber = tvEpisodeNumber;
        this.tvName = tvName;
        this.tvParticipator = tvParticipator;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPlayScriptBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so layout_ attributes on the root have no parent to apply to
        // and the view stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPlayScriptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and then calls addView when asked, so the returned root is
        // the item itself and not the parent. attachToParent true with a null parent throws
        // NullPointerException from addView.
        View root = inflater.inflate(R.layout.item_play_script, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each findViewById searches rootView and its descendants, and the match is assigned to a
     * variable of the declared widget type.
     */
    @NonNull
    public static ItemPlayScriptBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The order of these checks decides which id is reported. For example, if tv_status
            // and tv_title are both absent, the message names tv_status because it is looked up
            // first.
            id = com.xiangxin.ishow.R.id.cv_cover;
            CardView cvCover = rootView.findViewById(id);
            if (cvCover == null) {
                break missingId;
            }

            id = com.xiangxin.ishow.R.id.iv_avatar;
            CircleImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = com.xiangxin.ishow.R.id.iv_cover;
            ImageView ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }

            id = com.xiangxin.ishow.R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = com.xiangxin.ishow.R.id.tv_date;
            TextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = com.xiangxin.ishow.R.id.tv_episode_number;
            TextView tvEpisodeNumber = rootView.findViewById(id);
            if (tvEpisodeNumber == null) {
                break missingId;
            }

            id = com.xiangxin.ishow.R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = com.xiangxin.ishow.R.id.tv_participator;
            TextView tvParticipator = rootView.findViewById(id);
            if (tvParticipator == null) {
                break missingId;
            }

            id = com.xiangxin.ishow.R.id.tv_status;
            TextView tvStatus = rootView.findViewById(id);
            if (tvStatus == null) {
                break missingId;
            }

            id = com.xiangxin.ishow.R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the passed root to be a ConstraintLayout. Any other root type
            // throws ClassCastException even when all ten children were found.
            return new ItemPlayScriptBinding((ConstraintLayout) rootView, cvCover, ivAvatar, ivCover,
                    tvContent, tvDate, tvEpisodeNumber, tvName, tvParticipator, tvStatus, tvTitle);
        }
        // getResourceName renders the failed id as package:type/entry, so a missing
        // tv_participator appears by name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means callers never receive a binding with unset
        // fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
