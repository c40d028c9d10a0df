/*
 * Wraps the frag_chat_more layout, a screen with a back icon, title, circular avatar, nickname,
 * two text actions and four dividers, as typed fields. The inflate overloads inflate the layout
 * and then call bind, and bind can also take a view that was inflated elsewhere. bind finds all
 * ten children in a fixed order and throws a NullPointerException naming the first one it cannot
 * find. A successfully returned instance therefore holds no null field, and it keeps the given
 * root for getRoot.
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
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragChatMoreBinding implements ViewBinding {
  /**
   * Only reachable via getRoot; the cast in bind requires the inflated root to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvBlack;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvTitle;

  private FragChatMoreBinding(@NonNull ConstraintLayout rootView, @NonNull View divider2,
      @NonNull View divider3, @NonNull View divider4, @NonNull View dividerTop,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivBack, @NonNull TextView tvBlack,
      @NonNull TextView tvNickname, @NonNull TextView tvReport, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.dividerTop = dividerTop;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.tvBlack = tvBlack;
    this.tvNickname = tvNickname;
    this.tvReport = tvReport;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragChatMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating against no parent without attaching, so XML layout params on the root are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragChatMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root instead of the parent, while a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.frag_chat_more, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here, so callers that attach must supply the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragChatMoreBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a failed one it still names the view that was not
    // found.
    int id;
    // Any missing child jumps past the return to the throw below; the order of checks decides
    // which ID is reported when several are absent.
    missingId: {
      id = R.id.divider_2;
      View divider2 = rootView.findViewById(R.id.divider_2);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider3 = rootView.findViewById(R.id.divider_3);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider_4;
      View divider4 = rootView.findViewById(R.id.divider_4);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = rootView.findViewById(R.id.divider_top);
      if (dividerTop == null) {
        break missingId;
      }

      // IDs from here on come from com.xiangxin.ishow.R while the dividers use this package's R;
      // each must match an ID in frag_chat_more or the lookup returns null.
      id = com.xiangxin.ishow.R.id.iv_avatar;
      // A view with this ID that is not a CircleImageView makes the assignment throw
      // ClassCastException rather than the missing-view error.
      CircleImageView ivAvatar = rootView.findViewById(com.xiangxin.ishow.R.id.iv_avatar);
      if (ivAvatar == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_back;
      ImageView ivBack = rootView.findViewById(com.xiangxin.ishow.R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_black;
      TextView tvBlack = rootView.findViewById(com.xiangxin.ishow.R.id.tv_black);
      if (tvBlack == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(com.xiangxin.ishow.R.id.tv_nickname);
      if (tvNickname == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_report;
      TextView tvReport = rootView.findViewById(com.xiangxin.ishow.R.id.tv_report);
      if (tvReport == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(com.xiangxin.ishow.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after all ten lookups succeed, so a wrong root type surfaces as
      // ClassCastException, not the missing-view message.
      return new FragChatMoreBinding((ConstraintLayout) rootView, divider2, divider3, divider4,
          dividerTop, ivAvatar, ivBack, tvBlack, tvNickname, tvReport, tvTitle);
    }
    // Turns the stored numeric ID into its package:type/entry name; e.g. a missing tv_report
    // yields a message ending in that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
