/*
 * Binds the frag_photo_wall layout, whose tree mixes Material app bar classes, nested
 * ConstraintLayouts, image and text views and one RecyclerView, to twenty-five typed fields plus
 * the root. inflate creates the tree from the layout and passes the root to bind, which can also
 * be called on an existing tree. bind searches for each child by id in a fixed order; the first
 * one missing ends the search with a NullPointerException naming that id, otherwise all references
 * go into one instance with final fields. getRoot returns the top-level ConstraintLayout, and the
 * public fields let callers reach any child without another lookup.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragPhotoWallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the Material AppBarLayout, so the view under app_bar must be that class or a
   * subclass, or bind fails with a ClassCastException when it assigns it.
   */
  @NonNull
  public final AppBarLayout appBar;

  /**
   * The five ConstraintLayout fields from here down are looked up by separate ids in bind and can
   * be nested anywhere under the root; the root itself is kept apart in rootView.
   */
  @NonNull
  public final ConstraintLayout clCollapsed;

  @NonNull
  public final ConstraintLayout clMenu;

  @NonNull
  public final ConstraintLayout clMenuContainer;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout clTopUser;

  /**
   * A Material CollapsingToolbarLayout; bind takes it from an id in the com.pelvavo.ishow resource
   * class, as it does for cl_menu, divider and the layout itself, while most other ids come from
   * the com.xiangxin.ishow resource class.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Held as a plain View, so any view class placed under the divider id is accepted.
   */
  @NonNull
  public final View divider;

  /**
   * Typed as CircleImageView from the de.hdodenhof library, so the view under iv_avatar must be
   * that class.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackCollapsed;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivMoreCollapsed;

  @NonNull
  public final ImageView ivPhotoWallAdd;

  @NonNull
  public final ImageView ivPhotoWallManage;

  @NonNull
  public final RecyclerView rvPhotos;

  /**
   * Typed as the androidx.appcompat Toolbar, not the platform android.widget.Toolbar, so the
   * layout must use the appcompat class or bind fails when it assigns this field.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvManage;

  @NonNull
  public final TextView tvPhotoNum;

  @NonNull
  public final TextView tvPhotoWallAdd;

  @NonNull
  public final TextView tvPhotoWallManage;

  @NonNull
  public final TextView tvTakePhoto;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final TextView tvUserCollapsed;

  /**
   * Takes the root followed by the twenty-five children in the same order as bind looks them up;
   * adding a view to the layout means adding a parameter, a field and a lookup in matching
   * positions.
   */
  private FragPhotoWallBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ConstraintLayout clCollapsed, @NonNull ConstraintLayout clMenu,
      @NonNull ConstraintLayout clMenuContainer, @NonNull ConstraintLayout clTop,
      @NonNull ConstraintLayout clTopUser,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull View divider,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull ImageView ivBackCollapsed, @NonNull ImageView ivBg,
      @NonNull ImageView ivMoreCollapsed, @NonNull ImageView ivPhotoWallAdd,
      @NonNull ImageView ivPhotoWallManage, @NonNull RecyclerView rvPhotos, @NonNull Toolbar toolbar,
      @NonNull TextView tvError, @NonNull TextView tvManage, @NonNull TextView tvPhotoNum,
      @NonNull TextView tvPhotoWallAdd, @NonNull TextView tvPhotoWallManage,
      @NonNull TextView tvTakePhoto, @NonNull TextView tvUser,
      @NonNull TextView tvUserCollapsed) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.clCollapsed = clCollapsed;
    this.clMenu = clMenu;
    this.clMenuContainer = clMenuContainer;
    this.clTop = clTop;
    this.clTopUser = clTopUser;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.divider = divider;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivBackCollapsed = ivBackCollapsed;
    this.ivBg = ivBg;
    this.ivMoreCollapsed = ivMoreCollapsed;
    this.ivPhotoWallAdd = ivPhotoWallAdd;
    this.ivPhotoWallManage = ivPhotoWallManage;
    this.rvPhotos = rvPhotos;
    this.toolbar = toolbar;
    this.tvError = tvError;
    this.tvManage = tvManage;
    this.tvPhotoNum = tvPhotoNum;
    this.tvPhotoWallAdd = tvPhotoWallAdd;
    this.tvPhotoWallManage = tvPhotoWallManage;
    this.tvTakePhoto = tvTakePhoto;
    this.tvUser = tvUser;
    this.tvUserCollapsed = tvUserCollapsed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPhotoWallBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout params from a parent; the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPhotoWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; a non-null parent only supplies layout params.
    // The manual addView attaches on request and throws if parent is null while attachToParent is
    // true.
    View root = inflater.inflate(R.layout.frag_photo_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPhotoWallBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id first, so a break at any of the twenty-five checks leaves id
    // naming the one view that was not found; views after it are never searched.
    missingId: {
      id = com.xiangxin.ishow.R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.cl_collapsed;
      ConstraintLayout clCollapsed = rootView.findViewById(id);
      if (clCollapsed == null) {
        break missingId;
      }

      // cl_menu is resolved through the com.pelvavo.ishow resource class while its neighbours use
      // com.xiangxin.ishow, so each lookup only succeeds if the id in that class matches the one
      // in the inflated tree.
      id = R.id.cl_menu;
      ConstraintLayout clMenu = rootView.findViewById(id);
      if (clMenu == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.cl_menu_container;
      ConstraintLayout clMenuContainer = rootView.findViewById(id);
      if (clMenuContainer == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.cl_top;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.cl_top_user;
      ConstraintLayout clTopUser = rootView.findViewById(id);
      if (clTopUser == null) {
        break missingId;
      }

      // Same resource class as cl_menu; for these lookups the id comes from the package whose
      // layout inflate used.
      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_back_collapsed;
      ImageView ivBackCollapsed = rootView.findViewById(id);
      if (ivBackCollapsed == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_more_collapsed;
      ImageView ivMoreCollapsed = rootView.findViewById(id);
      if (ivMoreCollapsed == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_photo_wall_add;
      ImageView ivPhotoWallAdd = rootView.findViewById(id);
      if (ivPhotoWallAdd == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_photo_wall_manage;
      ImageView ivPhotoWallManage = rootView.findViewById(id);
      if (ivPhotoWallManage == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.rv_photos;
      RecyclerView rvPhotos = rootView.findViewById(id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_error;
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_manage;
      TextView tvManage = rootView.findViewById(id);
      if (tvManage == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_photo_num;
      TextView tvPhotoNum = rootView.findViewById(id);
      if (tvPhotoNum == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_photo_wall_add;
      TextView tvPhotoWallAdd = rootView.findViewById(id);
      if (tvPhotoWallAdd == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_photo_wall_manage;
      TextView tvPhotoWallManage = rootView.findViewById(id);
      if (tvPhotoWallManage == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_take_photo;
      TextView tvTakePhoto = rootView.findViewById(id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_user;
      TextView tvUser = rootView.findViewById(id);
      if (tvUser == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_user_collapsed;
      TextView tvUserCollapsed = rootView.findViewById(id);
      if (tvUserCollapsed == null) {
        break missingId;
      }

      // Reached only when every lookup has returned a non-null view; the cast throws
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new FragPhotoWallBinding((ConstraintLayout) rootView, appBar, clCollapsed, clMenu,
          clMenuContainer, clTop, clTopUser, collapsingToolbarLayout, divider, ivAvatar, ivBack,
          ivBackCollapsed, ivBg, ivMoreCollapsed, ivPhotoWallAdd, ivPhotoWallManage, rvPhotos,
          toolbar, tvError, tvManage, tvPhotoNum, tvPhotoWallAdd, tvPhotoWallManage, tvTakePhoto,
          tvUser, tvUserCollapsed);
    }
    // Converts the failing id to its full resource name for the message; for example, if toolbar
    // is found but tv_error is not, the exception names tv_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
