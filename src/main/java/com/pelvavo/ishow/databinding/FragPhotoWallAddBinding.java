/*
 * Binds the frag_photo_wall_add layout to typed fields: a back image, a LoadingView, a
 * RecyclerView inside a SwipeRefreshLayout-typed field, and three text views. inflate creates the
 * view tree and then calls bind on its root, while bind can also be used on a tree that already
 * exists. bind searches for the seven children in a fixed order; the first missing one stops the
 * search and raises a NullPointerException naming it, otherwise the root and children are stored
 * in one final-field instance. getRoot returns that root as a ConstraintLayout.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;
import com.pelvavo.ishow.ui.widget.LoadingView;

public final class FragPhotoWallAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as the app's own LoadingView class, so bind's lookup for loading_view assigns without an
   * explicit cast, and a view of another class under that id fails with a ClassCastException at
   * that assignment.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rvPhotoAdd;

  @NonNull
  public final SwipeRefreshLayout srlPhotoAdd;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the root and its seven children in the same order as bind looks them up; private so that
   * no instance exists without a successful bind.
   */
  private FragPhotoWallAddBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull LoadingView loadingView, @NonNull RecyclerView rvPhotoAdd,
      @NonNull SwipeRefreshLayout srlPhotoAdd, @NonNull TextView tvOk, @NonNull TextView tvReset,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.loadingView = loadingView;
    this.rvPhotoAdd = rvPhotoAdd;
    this.srlPhotoAdd = srlPhotoAdd;
    this.tvOk = tvOk;
    this.tvReset = tvReset;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPhotoWallAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params; the caller is responsible for adding it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPhotoWallAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent, when given, only supplies layout
    // params. Attaching happens just below and only when asked, which needs a non-null parent or
    // addView throws.
    View root = inflater.inflate(R.layout.frag_photo_wall_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPhotoWallAddBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the constructor; because id is set before every lookup, it
    // always holds the id of the view that was not found.
    missingId: {
      id = com.xiangxin.ishow.R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.rv_photo_add;
      RecyclerView rvPhotoAdd = rootView.findViewById(id);
      if (rvPhotoAdd == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.srl_photo_add;
      SwipeRefreshLayout srlPhotoAdd = rootView.findViewById(id);
      if (srlPhotoAdd == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_reset;
      TextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only if all seven lookups return non-null views; the cast to ConstraintLayout
      // throws ClassCastException if the layout's top element is of another class.
      return new FragPhotoWallAddBinding((ConstraintLayout) rootView, ivBack, loadingView,
          rvPhotoAdd, srlPhotoAdd, tvOk, tvReset, tvTitle);
    }
    // The resource name, not the raw integer, goes into the message, so a missing loading_view,
    // for example, is reported by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
