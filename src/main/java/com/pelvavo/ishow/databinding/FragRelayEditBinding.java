/*
 * Binds the frag_relay_edit layout's views to typed fields: the content editor, hint count and
 * limit texts, the script panel with its collapse and view icons, and the title, description, back
 * and publish controls. Either inflate overload inflates the layout detached, adds it to the
 * parent when asked, and passes the root to bind. bind finds the 13 required children by ID in
 * field order and throws a NullPointerException naming the first one it cannot find. Only a
 * complete set reaches the private constructor, so every public field of an instance is non-null.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class FragRelayEditBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the given view to ConstraintLayout, so any other root
   * type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clHint;

  @NonNull
  public final ConstraintLayout clScript;

  /**
   * The only editable view in this binding. tvHintCount and tvHintLimit are separate text views,
   * and nothing here links the editor's text to them.
   */
  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivScriptCollapse;

  @NonNull
  public final ImageView ivViewScript;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHintCount;

  @NonNull
  public final TextView tvHintLimit;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvScriptContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views that bind found, without doing any lookups of its own.
   */
  private FragRelayEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clHint,
      @NonNull ConstraintLayout clScript, @NonNull EditText etContent, @NonNull ImageView ivBack,
      @NonNull ImageView ivScriptCollapse, @NonNull ImageView ivViewScript, @NonNull TextView tvDesc,
      @NonNull TextView tvHintCount, @NonNull TextView tvHintLimit, @NonNull TextView tvPublish,
      @NonNull TextView tvScriptContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clHint = clHint;
    this.clScript = clScript;
    this.etContent = etContent;
    this.ivBack = ivBack;
    this.ivScriptCollapse = ivScriptCollapse;
    this.ivViewScript = ivViewScript;
    this.tvDesc = tvDesc;
    this.tvHintCount = tvHintCount;
    this.tvHintLimit = tvHintLimit;
    this.tvPublish = tvPublish;
    this.tvScriptContent = tvScriptContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRelayEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false and attached by addView only when
   * attachToParent is true, which then needs a non-null parent. bind runs after that, so a missing
   * view throws with the root already attached.
   */
  @NonNull
  public static FragRelayEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_relay_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup records its ID in id before searching, and a null result breaks out of the labeled
   * block, so id then names the missing view. For example, if tv_publish is absent, the ten
   * lookups before it succeed and the message reports tv_publish.
   */
  @NonNull
  public static FragRelayEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_hint;
      ConstraintLayout clHint = rootView.findViewById(id);
      if (clHint == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.cl_script;
      ConstraintLayout clScript = rootView.findViewById(id);
      if (clScript == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_script_collapse;
      ImageView ivScriptCollapse = rootView.findViewById(id);
      if (ivScriptCollapse == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_view_script;
      ImageView ivViewScript = rootView.findViewById(id);
      if (ivViewScript == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_hint_count;
      TextView tvHintCount = rootView.findViewById(id);
      if (tvHintCount == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_hint_limit;
      TextView tvHintLimit = rootView.findViewById(id);
      if (tvHintLimit == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_publish;
      TextView tvPublish = rootView.findViewById(id);
      if (tvPublish == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_script_content;
      TextView tvScriptContent = rootView.findViewById(id);
      if (tvScriptContent == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragRelayEditBinding((ConstraintLayout) rootView, clContent, clHint, clScript,
          etContent, ivBack, ivScriptCollapse, ivViewScript, tvDesc, tvHintCount, tvHintLimit,
          tvPublish, tvScriptContent, tvTitle);
    }
    // Converts the numeric ID to its resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
