/*
 * Maps the frag_input layout onto two typed fields, an EditText and an ImageView, under a
 * ConstraintLayout root. inflate builds the tree and calls bind, which finds both children by id
 * and returns the binding, or throws a NullPointerException naming the first id it could not find.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class FragInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivInputSend;

  /**
   * Only bind calls this, after both lookups returned non-null views.
   */
  private FragInputBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etContent,
      @NonNull ImageView ivInputSend) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivInputSend = ivInputSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the call always returns the new root, which
    // bind needs. The optional attach is done by addView, on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.frag_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A null lookup breaks to the throw below with id left at that lookup's id.
    missingId: {
      id = com.xiangxin.ishow.R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.iv_input_send;
      ImageView ivInputSend = rootView.findViewById(id);
      if (ivInputSend == null) {
        break missingId;
      }

      return new FragInputBinding((ConstraintLayout) rootView, etContent, ivInputSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
