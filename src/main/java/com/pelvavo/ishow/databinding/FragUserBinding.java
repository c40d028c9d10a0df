/*
 * Binds the frag_user layout to typed fields, so callers reach each of its required views without
 * lookups or casts of their own. A binding comes from bind, called either directly on an existing
 * view tree or through an inflate overload. That overload inflates the layout, optionally adds it
 * to a parent and then calls bind. bind walks the ids one after another and builds the binding
 * only if every one is found; the first absent id stops the walk and is reported in a
 * NullPointerException. The root must be a ConstraintLayout, and the view fields are final, so a
 * binding keeps pointing at the same views for its whole life.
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
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;
import com.pelvavo.ishow.ui.user.UserTab;
import com.pelvavo.ishow.ui.user.UserViewPager;
import com.pelvavo.ishow.ui.user.signin.SignInView;
import com.pelvavo.ishow.ui.widget.LoadingView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragUserBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same view object that bind received, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final ImageView btnSet;

  @NonNull
  public final ConstraintLayout clGender;

  @NonNull
  public final ConstraintLayout clMyScript;

  /**
   * Typed as SignInView so callers can use that class's own methods directly; bind throws
   * ClassCastException, not the missing-id error, if the view under cl_signin is not that class or
   * a subclass.
   */
  @NonNull
  public final SignInView clSignin;

  @NonNull
  public final ConstraintLayout clTopCard;

  @NonNull
  public final ConstraintLayout clTopCardBar;

  @NonNull
  public final ConstraintLayout clVip;

  @NonNull
  public final View divider;

  /**
   * Declared as CircleImageView rather than ImageView, so the view under iv_avatar must be that
   * class or a subclass for bind to succeed.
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
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final ImageView ivMsgRedDot;

  @NonNull
  public final ImageView ivShot;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivVipExpire;

  @NonNull
  public final LoadingView loadingViewUser;

  @NonNull
  public final TextView rlFollow;

  /**
   * This is the androidx.appcompat Toolbar; a platform android.widget.Toolbar under the toolbar id
   * does not match this type, and bind would throw ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final View topCardBgBottom;

  @NonNull
  public final ConstraintLayout topCollapsed;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvCollectNum;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFollowNum;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPersonalProfile;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final TextView tvUserCode;

  @NonNull
  public final TextView tvUserCollapse;

  @NonNull
  public final TextView tvVipBuy;

  @NonNull
  public final TextView tvVipExpire;

  @NonNull
  public final TextView tvVipExpireTip;

  @NonNull
  public final TextView tvVipRenewal;

  /**
   * userTab and viewPager use the app's own view classes, so the layout must declare those
   * classes, or subclasses of them, under these ids.
   */
  @NonNull
  public final UserTab userTab;

  @NonNull
  public final ConstraintLayout viewNotLogin;

  @NonNull
  public final UserViewPager viewPager;

  /**
   * Private, so a binding is only built by bind once every view has been found; the parameters
   * follow the same alphabetical order as the fields and the lookups.
   */
  private FragUserBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull View bottomSpace, @NonNull ImageView btnSet, @NonNull ConstraintLayout clGender,
      @NonNull ConstraintLayout clMyScript, @NonNull SignInView clSignin,
      @NonNull ConstraintLayout clTopCard, @NonNull ConstraintLayout clTopCardBar,
      @NonNull ConstraintLayout clVip, @NonNull View divider, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivBack, @NonNull ImageView ivBackCollapsed, @NonNull ImageView ivBg,
      @NonNull ImageView ivGender, @NonNull ImageView ivMsg, @NonNull ImageView ivMsgRedDot,
      @NonNull ImageView ivShot, @NonNull ImageView ivVip, @NonNull ImageView ivVipExpire,
      @NonNull LoadingView loadingViewUser, @NonNull TextView rlFollow, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull ConstraintLayout top,
      @NonNull View topCardBgBottom, @NonNull ConstraintLayout topCollapsed,
      @NonNull TextView tvCoin, @NonNull TextView tvCoinNum, @NonNull TextView tvCollect,
      @NonNull TextView tvCollectNum, @NonNull TextView tvFans, @NonNull TextView tvFansNum,
      @NonNull TextView tvFollow, @NonNull TextView tvFollowNum, @NonNull TextView tvLogin,
      @NonNull TextView tvPersonalProfile, @NonNull TextView tvSign, @NonNull TextView tvUser,
      @NonNull TextView tvUserCode, @NonNull TextView tvUserCollapse, @NonNull TextView tvVipBuy,
      @NonNull TextView tvVipExpire, @NonNull TextView tvVipExpireTip,
      @NonNull TextView tvVipRenewal, @NonNull UserTab userTab,
      @NonNull ConstraintLayout viewNotLogin, @NonNull UserViewPager viewPager) {
    // Each field is set once here and, being final, can never later be pointed at a different
    // view.
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomSpace = bottomSpace;
    this.btnSet = btnSet;
    this.clGender = clGender;
    this.clMyScript = clMyScript;
    this.clSignin = clSignin;
    this.clTopCard = clTopCard;
    this.clTopCardBar = clTopCardBar;
    this.clVip = clVip;
    this.divider = divider;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivBackCollapsed = ivBackCollapsed;
    this.ivBg = ivBg;
    this.ivGender = ivGender;
    this.ivMsg = ivMsg;
    this.ivMsgRedDot = ivMsgRedDot;
    this.ivShot = ivShot;
    this.ivVip = ivVip;
    this.ivVipExpire = ivVipExpire;
    this.loadingViewUser = loadingViewUser;
    this.rlFollow = rlFollow;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.top = top;
    this.topCardBgBottom = topCardBgBottom;
    this.topCollapsed = topCollapsed;
    this.tvCoin = tvCoin;
    this.tvCoinNum = tvCoinNum;
    this.tvCollect = tvCollect;
    this.tvCollectNum = tvCollectNum;
    this.tvFans = tvFans;
    this.tvFansNum = tvFansNum;
    this.tvFollow = tvFollow;
    this.tvFollowNum = tvFollowNum;
    this.tvLogin = tvLogin;
    this.tvPersonalProfile = tvPersonalProfile;
    this.tvSign = tvSign;
    this.tvUser = tvUser;
    this.tvUserCode = tvUserCode;
    this.tvUserCollapse = tvUserCollapse;
    this.tvVipBuy = tvVipBuy;
    this.tvVipExpire = tvVipExpire;
    this.tvVipExpireTip = tvVipExpireTip;
    this.tvVipRenewal = tvVipRenewal;
    this.userTab = userTab;
    this.viewNotLogin = viewNotLogin;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root rather than looking anything up, so it is always the view that was
    // passed to bind.
    return rootView;
  }

  @NonNull
  public static FragUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes produce no LayoutParams until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root rather than
    // parent; a non-null parent is still used to derive LayoutParams.
    View root = inflater.inflate(R.layout.frag_user, parent, false);
    // Adding the view manually, and only when asked, keeps root as the value handed to bind;
    // parent must be non-null in that case, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so an inflated layout that lacks a required id fails exactly as
    // a direct bind would.
    return bind(root);
  }

  @NonNull
  public static FragUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The walk follows the alphabetical order of id names, so the first missing id in that order
      // is the one reported: if app_bar and view_pager were both absent, the message would name
      // app_bar.
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      // findViewById checks rootView itself and then its descendants, so a required view may sit
      // at any depth; if two views share an id, only the first one found is bound.
      id = R.id.bottom_space;
      View bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.btn_set;
      ImageView btnSet = rootView.findViewById(id);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.cl_gender;
      ConstraintLayout clGender = rootView.findViewById(id);
      if (clGender == null) {
        break missingId;
      }

      id = R.id.cl_my_script;
      ConstraintLayout clMyScript = rootView.findViewById(id);
      if (clMyScript == null) {
        break missingId;
      }

      // The generic findViewById casts to the declared type on assignment, so a view of the wrong
      // class here throws ClassCastException before the null check, and no missing-id message is
      // built.
      id = R.id.cl_signin;
      SignInView clSignin = rootView.findViewById(id);
      if (clSignin == null) {
        break missingId;
      }

      id = R.id.cl_top_card;
      ConstraintLayout clTopCard = rootView.findViewById(id);
      if (clTopCard == null) {
        break missingId;
      }

      id = R.id.cl_top_card_bar;
      ConstraintLayout clTopCardBar = rootView.findViewById(id);
      if (clTopCardBar == null) {
        break missingId;
      }

      id = R.id.cl_vip;
      ConstraintLayout clVip = rootView.findViewById(id);
      if (clVip == null) {
        break missingId;
      }

      // divider and bottom_space are bound as plain View, so a view of any class under these ids
      // is accepted.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_back_collapsed;
      ImageView ivBackCollapsed = rootView.findViewById(id);
      if (ivBackCollapsed == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = rootView.findViewById(id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.iv_msg;
      ImageView ivMsg = rootView.findViewById(id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.iv_msg_red_dot;
      ImageView ivMsgRedDot = rootView.findViewById(id);
      if (ivMsgRedDot == null) {
        break missingId;
      }

      id = R.id.iv_shot;
      ImageView ivShot = rootView.findViewById(id);
      if (ivShot == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.iv_vip_expire;
      ImageView ivVipExpire = rootView.findViewById(id);
      if (ivVipExpire == null) {
        break missingId;
      }

      id = R.id.loading_view_user;
      LoadingView loadingViewUser = rootView.findViewById(id);
      if (loadingViewUser == null) {
        break missingId;
      }

      id = R.id.rl_follow;
      TextView rlFollow = rootView.findViewById(id);
      if (rlFollow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // top, top_card_bg_bottom and top_collapsed are each searched from rootView, not from inside
      // the top container, so moving one elsewhere in the layout keeps binding working as long as
      // its id stays.
      id = R.id.top;
      ConstraintLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.top_card_bg_bottom;
      View topCardBgBottom = rootView.findViewById(id);
      if (topCardBgBottom == null) {
        break missingId;
      }

      id = R.id.top_collapsed;
      ConstraintLayout topCollapsed = rootView.findViewById(id);
      if (topCollapsed == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = rootView.findViewById(id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_coin_num;
      TextView tvCoinNum = rootView.findViewById(id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = rootView.findViewById(id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_collect_num;
      TextView tvCollectNum = rootView.findViewById(id);
      if (tvCollectNum == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView tvFans = rootView.findViewById(id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      TextView tvFansNum = rootView.findViewById(id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_follow_num;
      TextView tvFollowNum = rootView.findViewById(id);
      if (tvFollowNum == null) {
        break missingId;
      }

      // tv_login and view_not_login are required like every other id: visibility does not affect
      // findViewById, and a missing one fails the whole bind rather than leaving a null field.
      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_personal_profile;
      TextView tvPersonalProfile = rootView.findViewById(id);
      if (tvPersonalProfile == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = rootView.findViewById(id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.tv_user_code;
      TextView tvUserCode = rootView.findViewById(id);
      if (tvUserCode == null) {
        break missingId;
      }

      id = R.id.tv_user_collapse;
      TextView tvUserCollapse = rootView.findViewById(id);
      if (tvUserCollapse == null) {
        break missingId;
      }

      id = R.id.tv_vip_buy;
      TextView tvVipBuy = rootView.findViewById(id);
      if (tvVipBuy == null) {
        break missingId;
      }

      id = R.id.tv_vip_expire;
      TextView tvVipExpire = rootView.findViewById(id);
      if (tvVipExpire == null) {
        break missingId;
      }

      id = R.id.tv_vip_expire_tip;
      TextView tvVipExpireTip = rootView.findViewById(id);
      if (tvVipExpireTip == null) {
        break missingId;
      }

      id = R.id.tv_vip_renewal;
      TextView tvVipRenewal = rootView.findViewById(id);
      if (tvVipRenewal == null) {
        break missingId;
      }

      id = R.id.user_tab;
      UserTab userTab = rootView.findViewById(id);
      if (userTab == null) {
        break missingId;
      }

      id = R.id.view_not_login;
      ConstraintLayout viewNotLogin = rootView.findViewById(id);
      if (viewNotLogin == null) {
        break missingId;
      }

      // view_pager is the last id in the walk, so it is reported only when every earlier view was
      // found.
      id = R.id.view_pager;
      UserViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds, so no field of the binding is null; the cast
      // throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragUserBinding((ConstraintLayout) rootView, appBar, bottomSpace, btnSet,
          clGender, clMyScript, clSignin, clTopCard, clTopCardBar, clVip, divider, ivAvatar, ivBack,
          ivBackCollapsed, ivBg, ivGender, ivMsg, ivMsgRedDot, ivShot, ivVip, ivVipExpire,
          loadingViewUser, rlFollow, toolbar, toolbarLayout, top, topCardBgBottom, topCollapsed,
          tvCoin, tvCoinNum, tvCollect, tvCollectNum, tvFans, tvFansNum, tvFollow, tvFollowNum,
          tvLogin, tvPersonalProfile, tvSign, tvUser, tvUserCode, tvUserCollapse, tvVipBuy,
          tvVipExpire, tvVipExpireTip, tvVipRenewal, userTab, viewNotLogin, viewPager);
    }
    // id still holds the id of the lookup that broke out of the block; getResourceName gives its
    // full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means callers never receive a binding with some views absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
