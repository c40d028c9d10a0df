/*
 * Binds the frag_login layout, a screen of 35 named child views plus a ConstraintLayout root.
 * inflate creates the tree and always ends in bind. bind looks each child up by id in a fixed
 * order and stops at the first one that is absent. Only when all 35 are found does the private
 * constructor store them in final fields, so a returned binding never holds a null view. A missing
 * id becomes a NullPointerException naming that id; a view of the wrong class becomes a
 * ClassCastException.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnGetVerifyCode;

  @NonNull
  public final ImageView btnLogin;

  @NonNull
  public final ConstraintLayout clLoginPhone;

  /**
   * Typed as plain View, so any widget with this id is accepted; only its absence makes bind fail.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final EditText etInviteCode;

  /**
   * Declared as AutoCompleteTextView rather than EditText, so the layout must use that widget or a
   * subclass for this id.
   */
  @NonNull
  public final AutoCompleteTextView etLogin;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivPriv;

  /**
   * A CircleImageView from the circleimageview library; the layout element with this id must be
   * that class or a subclass.
   */
  @NonNull
  public final CircleImageView ivShot;

  @NonNull
  public final ConstraintLayout layoutBasic;

  @NonNull
  public final LinearLayout layoutBirth;

  @NonNull
  public final LinearLayout layoutGender;

  @NonNull
  public final LinearLayout layoutInviteCode;

  @NonNull
  public final ConstraintLayout layoutLogin;

  @NonNull
  public final LinearLayout layoutNickname;

  @NonNull
  public final ConstraintLayout layoutOthers;

  @NonNull
  public final ConstraintLayout layoutPriv;

  @NonNull
  public final LinearLayout layoutQq;

  @NonNull
  public final ConstraintLayout layoutVerifyCode;

  @NonNull
  public final LinearLayout layoutWb;

  @NonNull
  public final LinearLayout layoutWx;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvBirth;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvOthers;

  @NonNull
  public final TextView tvPriv;

  @NonNull
  public final TextView tvPriv2;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvShot;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after all 35 lookups have succeeded. It only stores
   * the references and checks nothing itself.
   */
  private FragLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnClose, @NonNull Button btnGetVerifyCode, @NonNull ImageView btnLogin,
      @NonNull ConstraintLayout clLoginPhone, @NonNull View divider,
      @NonNull EditText etInviteCode, @NonNull AutoCompleteTextView etLogin,
      @NonNull EditText etNickname, @NonNull EditText etPassword, @NonNull ImageView ivPriv,
      @NonNull CircleImageView ivShot, @NonNull ConstraintLayout layoutBasic,
      @NonNull LinearLayout layoutBirth, @NonNull LinearLayout layoutGender,
      @NonNull LinearLayout layoutInviteCode, @NonNull ConstraintLayout layoutLogin,
      @NonNull LinearLayout layoutNickname, @NonNull ConstraintLayout layoutOthers,
      @NonNull ConstraintLayout layoutPriv, @NonNull LinearLayout layoutQq,
      @NonNull ConstraintLayout layoutVerifyCode, @NonNull LinearLayout layoutWb,
      @NonNull LinearLayout layoutWx, @NonNull ProgressBar progressbar, @NonNull TextView tvBirth,
      @NonNull TextView tvGender, @NonNull TextView tvOthers, @NonNull TextView tvPriv,
      @NonNull TextView tvPriv2, @NonNull TextView tvPrivacy, @NonNull TextView tvProtocol,
      @NonNull TextView tvShot, @NonNull TextView tvSkip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnGetVerifyCode = btnGetVerifyCode;
    this.btnLogin = btnLogin;
    this.clLoginPhone = clLoginPhone;
    this.divider = divider;
    this.etInviteCode = etInviteCode;
    this.etLogin = etLogin;
    this.etNickname = etNickname;
    this.etPassword = etPassword;
    this.ivPriv = ivPriv;
    this.ivShot = ivShot;
    this.layoutBasic = layoutBasic;
    this.layoutBirth = layoutBirth;
    this.layoutGender = layoutGender;
    this.layoutInviteCode = layoutInviteCode;
    this.layoutLogin = layoutLogin;
    this.layoutNickname = layoutNickname;
    this.layoutOthers = layoutOthers;
    this.layoutPriv = layoutPriv;
    this.layoutQq = layoutQq;
    this.layoutVerifyCode = layoutVerifyCode;
    this.layoutWb = layoutWb;
    this.layoutWx = layoutWx;
    this.progressbar = progressbar;
    this.tvBirth = tvBirth;
    this.tvGender = tvGender;
    this.tvOthers = tvOthers;
    this.tvPriv = tvPriv;
    this.tvPriv2 = tvPriv2;
    this.tvPrivacy = tvPrivacy;
    this.tvProtocol = tvProtocol;
    this.tvShot = tvShot;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use the root as one
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * For callers with no container. With a null parent, the root's layout_ attributes in the XML
   * are not turned into layout params, and nothing is attached.
   */
  @NonNull
  public static FragLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can build layout params for the root. The false flag makes
    // the inflater return the new root instead of the parent, which bind needs.
    View root = inflater.inflate(R.layout.frag_login, parent, false);
    // Attaching by hand keeps the root the value handed to bind. With attachToParent true, parent
    // must be non-null or this call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every child by id, searching the root and its descendants. It returns a binding only
   * if all are found, and otherwise throws naming the first missing id.
   */
  @NonNull
  public static FragLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block allows one exit for every failed lookup. Each check breaks out with id
    // still set to the id that failed, and falling out of the block is the only way to reach the
    // throw.
    missingId: {
      // The order of the lookups below fixes which id is reported. If btn_back and tv_title are
      // both absent, only btn_back is named.
      id = com.xiangxin.ishow.R.id.btn_back;
      // findViewById is generic, so assigning its result inserts a cast to ImageView. A view of
      // another class with this id throws ClassCastException here rather than being reported as
      // missing.
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.btn_get_verify_code;
      Button btnGetVerifyCode = rootView.findViewById(id);
      if (btnGetVerifyCode == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.btn_login;
      ImageView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cl_login_phone;
      ConstraintLayout clLoginPhone = rootView.findViewById(id);
      if (clLoginPhone == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast is needed here, since the variable is View; any class of view with this id passes.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.et_invite_code;
      EditText etInviteCode = rootView.findViewById(id);
      if (etInviteCode == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.et_login;
      // The implicit cast requires an AutoCompleteTextView; a plain EditText with this id throws
      // ClassCastException instead of reaching the missing-id error.
      AutoCompleteTextView etLogin = rootView.findViewById(id);
      if (etLogin == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.et_nickname;
      EditText etNickname = rootView.findViewById(id);
      if (etNickname == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_priv;
      ImageView ivPriv = rootView.findViewById(id);
      if (ivPriv == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_shot;
      // The implicit cast requires the layout to declare CircleImageView for this id, not a plain
      // ImageView.
      CircleImageView ivShot = rootView.findViewById(id);
      if (ivShot == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.layout_basic;
      ConstraintLayout layoutBasic = rootView.findViewById(id);
      if (layoutBasic == null) {
        break missingId;
      }

      id = R.id.layout_birth;
      LinearLayout layoutBirth = rootView.findViewById(id);
      if (layoutBirth == null) {
        break missingId;
      }

      id = R.id.layout_gender;
      LinearLayout layoutGender = rootView.findViewById(id);
      if (layoutGender == null) {
        break missingId;
      }

      id = R.id.layout_invite_code;
      LinearLayout layoutInviteCode = rootView.findViewById(id);
      if (layoutInviteCode == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.layout_login;
      ConstraintLayout layoutLogin = rootView.findViewById(id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.layout_nickname;
      LinearLayout layoutNickname = rootView.findViewById(id);
      if (layoutNickname == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.layout_others;
      ConstraintLayout layoutOthers = rootView.findViewById(id);
      if (layoutOthers == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.layout_priv;
      ConstraintLayout layoutPriv = rootView.findViewById(id);
      if (layoutPriv == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.layout_qq;
      LinearLayout layoutQq = rootView.findViewById(id);
      if (layoutQq == null) {
        break missingId;
      }

      id = R.id.layout_verify_code;
      ConstraintLayout layoutVerifyCode = rootView.findViewById(id);
      if (layoutVerifyCode == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.layout_wb;
      LinearLayout layoutWb = rootView.findViewById(id);
      if (layoutWb == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.layout_wx;
      LinearLayout layoutWx = rootView.findViewById(id);
      if (layoutWx == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.progressbar;
      // The same null check applies to non-text widgets; a missing progress bar stops binding like
      // any other view.
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_birth;
      TextView tvBirth = rootView.findViewById(id);
      if (tvBirth == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_gender;
      TextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_others;
      TextView tvOthers = rootView.findViewById(id);
      if (tvOthers == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_priv;
      TextView tvPriv = rootView.findViewById(id);
      if (tvPriv == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_priv_2;
      TextView tvPriv2 = rootView.findViewById(id);
      if (tvPriv2 == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_privacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_protocol;
      TextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_shot;
      TextView tvShot = rootView.findViewById(id);
      if (tvShot == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_skip;
      TextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_title;
      // The last of the 35 checks. Getting past it means every local is non-null, which the
      // @NonNull fields depend on.
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast unchecked; a layout whose top element is not a ConstraintLayout throws
      // ClassCastException here even if all children were found.
      return new FragLoginBinding((ConstraintLayout) rootView, btnBack, btnClose, btnGetVerifyCode,
          btnLogin, clLoginPhone, divider, etInviteCode, etLogin, etNickname, etPassword, ivPriv,
          ivShot, layoutBasic, layoutBirth, layoutGender, layoutInviteCode, layoutLogin,
          layoutNickname, layoutOthers, layoutPriv, layoutQq, layoutVerifyCode, layoutWb, layoutWx,
          progressbar, tvBirth, tvGender, tvOthers, tvPriv, tvPriv2, tvPrivacy, tvProtocol, tvShot,
          tvSkip, tvTitle);
    }
    // id still holds the lookup that broke out. getResourceName turns it into package:id/name text
    // so the message names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used for a missing view; the message carries the resource name of
    // the first id not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
