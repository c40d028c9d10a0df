/*
 * Gives typed access to the views of the QR-code screen layout: avatar, QR image, nickname, ID and
 * title texts, the download button, the share items and the cancel text. Both inflate methods
 * build the view tree from the layout resource and pass it to bind. bind resolves each ID in a
 * fixed order and creates the object only when every lookup succeeds. The first view that is not
 * found stops the lookups and raises a NullPointerException naming that view's resource. The root
 * view must be a ConstraintLayout, because bind casts it to one.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class NewFragQrcodeBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every view field is assigned once in the constructor and is never null, because bind
   * constructs the object only after all lookups have returned a view.
   */
  @NonNull
  public final RelativeLayout btnDownload;

  @NonNull
  public final View divider;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ConstraintLayout layoutAction;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout shareCircle;

  @NonNull
  public final RelativeLayout shareQq;

  @NonNull
  public final RelativeLayout shareQzone;

  @NonNull
  public final RelativeLayout shareWechat;

  @NonNull
  public final RelativeLayout shareWeibo;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvIshowId;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked that each argument
   * was found under the root.
   */
  private NewFragQrcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout btnDownload, @NonNull View divider, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivQrcode, @NonNull ConstraintLayout layoutAction,
      @NonNull LinearLayout layoutShare, @NonNull ScrollView scrollView,
      @NonNull RelativeLayout shareCircle, @NonNull RelativeLayout shareQq,
      @NonNull RelativeLayout shareQzone, @NonNull RelativeLayout shareWechat,
      @NonNull RelativeLayout shareWeibo, @NonNull TextView tvCancel, @NonNull TextView tvIshowId,
      @NonNull TextView tvNickname, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.divider = divider;
    this.ivAvatar = ivAvatar;
    this.ivQrcode = ivQrcode;
    this.layoutAction = layoutAction;
    this.layoutShare = layoutShare;
    this.scrollView = scrollView;
    this.shareCircle = shareCircle;
    this.shareQq = shareQq;
    this.shareQzone = shareQzone;
    this.shareWechat = shareWechat;
    this.shareWeibo = shareWeibo;
    this.tvCancel = tvCancel;
    this.tvIshowId = tvIshowId;
    this.tvNickname = tvNickname;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the view passed to bind, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent-derived layout params and is not attached anywhere.
   */
  @NonNull
  public static NewFragQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because it is used directly for addView.
   */
  @NonNull
  public static NewFragQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root rather than the parent. A
    // non-null parent still supplies the root's layout params, and the root is attached by hand
    // below if requested.
    View root = inflater.inflate(R.layout.new_frag_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child by ID under rootView and stops at the first one missing. If rootView is
   * not a ConstraintLayout, the final cast throws ClassCastException.
   */
  @NonNull
  public static NewFragQrcodeBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so after a break it identifies the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labelled block, which skips the return and falls
    // through to the error path below.
    missingId: {
      id = com.xiangxin.ishow.R.id.btn_download;
      // findViewById searches rootView and its descendants. The cast throws ClassCastException if
      // the view with this ID is not a RelativeLayout.
      RelativeLayout btnDownload = (RelativeLayout) rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_avatar;
      CircleImageView ivAvatar = (CircleImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_qrcode;
      ImageView ivQrcode = (ImageView) rootView.findViewById(id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.layout_action;
      ConstraintLayout layoutAction = (ConstraintLayout) rootView.findViewById(id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.layout_share;
      LinearLayout layoutShare = (LinearLayout) rootView.findViewById(id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.share_circle;
      RelativeLayout shareCircle = (RelativeLayout) rootView.findViewById(id);
      if (shareCircle == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.share_qq;
      RelativeLayout shareQq = (RelativeLayout) rootView.findViewById(id);
      if (shareQq == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.share_qzone;
      RelativeLayout shareQzone = (RelativeLayout) rootView.findViewById(id);
      if (shareQzone == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.share_wechat;
      RelativeLayout shareWechat = (RelativeLayout) rootView.findViewById(id);
      if (shareWechat == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.share_weibo;
      RelativeLayout shareWeibo = (RelativeLayout) rootView.findViewById(id);
      if (shareWeibo == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_ishow_id;
      TextView tvIshowId = (TextView) rootView.findViewById(id);
      if (tvIshowId == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_nickname;
      TextView tvNickname = (TextView) rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view.
      return new NewFragQrcodeBinding((ConstraintLayout) rootView, btnDownload, divider, ivAvatar,
          ivQrcode, layoutAction, layoutShare, scrollView, shareCircle, shareQq, shareQzone,
          shareWechat, shareWeibo, tvCancel, tvIshowId, tvNickname, tvTitle);
    }
    // Converts the numeric ID into its full resource name. For example, if the avatar lookup
    // failed, id holds the iv_avatar ID and the name has the form package:id/iv_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to a fixed prefix, so the message names the exact view that is
    // absent from the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
