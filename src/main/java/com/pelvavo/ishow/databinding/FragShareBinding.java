/*
 * Binds the frag_share layout: a LinearLayout root holding two LinearLayout groups, several
 * RelativeLayout entries, two ImageViews besides the close button, and a TextView. inflate creates
 * the tree and hands it to bind. bind resolves all seventeen child views by id in a fixed order
 * and stops at the first absent one with a NullPointerException naming it. The constructor only
 * assigns fields, so every public field of a returned binding is final and non-null; what each
 * view does is left to callers.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class FragShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView ivDislike;

  @NonNull
  public final ImageView ivFav;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final RelativeLayout layoutCopyLink;

  @NonNull
  public final RelativeLayout layoutDelete;

  @NonNull
  public final RelativeLayout layoutDislike;

  @NonNull
  public final RelativeLayout layoutFav;

  @NonNull
  public final RelativeLayout layoutQrcode;

  @NonNull
  public final RelativeLayout layoutReport;

  @NonNull
  public final LinearLayout layoutShare;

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
  public final TextView tvDislike;

  private FragShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull ImageView ivDislike, @NonNull ImageView ivFav, @NonNull LinearLayout layoutAction,
      @NonNull RelativeLayout layoutCopyLink, @NonNull RelativeLayout layoutDelete,
      @NonNull RelativeLayout layoutDislike, @NonNull RelativeLayout layoutFav,
      @NonNull RelativeLayout layoutQrcode, @NonNull RelativeLayout layoutReport,
      @NonNull LinearLayout layoutShare, @NonNull RelativeLayout shareCircle,
      @NonNull RelativeLayout shareQq, @NonNull RelativeLayout shareQzone,
      @NonNull RelativeLayout shareWechat, @NonNull RelativeLayout shareWeibo,
      @NonNull TextView tvDislike) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivDislike = ivDislike;
    this.ivFav = ivFav;
    this.layoutAction = layoutAction;
    this.layoutCopyLink = layoutCopyLink;
    this.layoutDelete = layoutDelete;
    this.layoutDislike = layoutDislike;
    this.layoutFav = layoutFav;
    this.layoutQrcode = layoutQrcode;
    this.layoutReport = layoutReport;
    this.layoutShare = layoutShare;
    this.shareCircle = shareCircle;
    this.shareQq = shareQq;
    this.shareQzone = shareQzone;
    this.shareWechat = shareWechat;
    this.shareWeibo = shareWeibo;
    this.tvDislike = tvDislike;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout parameters have nothing to resolve against, so they
    // are not applied until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching; the parent still supplies layout parameters. The
    // view is added by hand only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.frag_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragShareBinding bind(@NonNull View rootView) {
    int id;
    // The seventeen lookups run in constructor-argument order, and id is reassigned before each
    // one, so at a break it holds exactly the id whose view was absent. For example, if layout_fav
    // is missing, the nine views after it are never searched.
    missingId: {
      id = com.xiangxin.ishow.R.id.btn_close;
      // findViewById searches the whole subtree, so nesting a view deeper in the layout does not
      // break the lookup. A duplicated id, however, resolves to whichever match the search reaches
      // first.
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_dislike;
      ImageView ivDislike = rootView.findViewById(id);
      if (ivDislike == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_fav;
      ImageView ivFav = rootView.findViewById(id);
      if (ivFav == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.layout_action;
      LinearLayout layoutAction = rootView.findViewById(id);
      if (layoutAction == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.layout_copy_link;
      RelativeLayout layoutCopyLink = rootView.findViewById(id);
      if (layoutCopyLink == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.layout_delete;
      RelativeLayout layoutDelete = rootView.findViewById(id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.layout_dislike;
      RelativeLayout layoutDislike = rootView.findViewById(id);
      if (layoutDislike == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.layout_fav;
      RelativeLayout layoutFav = rootView.findViewById(id);
      if (layoutFav == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.layout_qrcode;
      RelativeLayout layoutQrcode = rootView.findViewById(id);
      if (layoutQrcode == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.layout_report;
      RelativeLayout layoutReport = rootView.findViewById(id);
      if (layoutReport == null) {
        break missingId;
      }

      id = R.id.layout_share;
      LinearLayout layoutShare = rootView.findViewById(id);
      if (layoutShare == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.share_circle;
      RelativeLayout shareCircle = rootView.findViewById(id);
      if (shareCircle == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.share_qq;
      RelativeLayout shareQq = rootView.findViewById(id);
      if (shareQq == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.share_qzone;
      RelativeLayout shareQzone = rootView.findViewById(id);
      if (shareQzone == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.share_wechat;
      RelativeLayout shareWechat = rootView.findViewById(id);
      if (shareWechat == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.share_weibo;
      RelativeLayout shareWeibo = rootView.findViewById(id);
      if (shareWeibo == null) {
        break missingId;
      }

      id = R.id.tv_dislike;
      TextView tvDislike = rootView.findViewById(id);
      if (tvDislike == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type fails here with
      // ClassCastException, after every lookup has already succeeded.
      return new FragShareBinding((LinearLayout) rootView, btnClose, ivDislike, ivFav, layoutAction,
          layoutCopyLink, layoutDelete, layoutDislike, layoutFav, layoutQrcode, layoutReport,
          layoutShare, shareCircle, shareQq, shareQzone, shareWechat, shareWeibo, tvDislike);
    }
    // This is reached only through a break, so id always holds an id that was assigned just before
    // a failed lookup. The name comes from the resources of the view being bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
