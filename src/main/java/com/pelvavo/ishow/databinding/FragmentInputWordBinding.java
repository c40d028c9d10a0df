/*
 * Binds the word input layout, a LinearLayout root with an EditText for content and two TextViews
 * for cancel and done. Inflating routes through bind, which looks the three views up in order and
 * throws naming the first absent one, so every field of a returned binding refers to a found view.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class FragmentInputWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText wordEtContent;

  @NonNull
  public final TextView wordTvCancel;

  @NonNull
  public final TextView wordTvDone;

  /**
   * Private so that a binding can exist only once bind has found all three views.
   */
  private FragmentInputWordBinding(@NonNull LinearLayout rootView, @NonNull EditText wordEtContent,
      @NonNull TextView wordTvCancel, @NonNull TextView wordTvDone) {
    this.rootView = rootView;
    this.wordEtContent = wordEtContent;
    this.wordTvCancel = wordTvCancel;
    this.wordTvDone = wordTvDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static FragmentInputWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_input_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputWordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.word_et_content;
      // Searches rootView and its descendants; if the EditText is missing, the cancel and done
      // views are not checked and the error names word_et_content.
      EditText wordEtContent = rootView.findViewById(id);
      if (wordEtContent == null) {
        break missingId;
      }

      id = R.id.word_tv_cancel;
      TextView wordTvCancel = rootView.findViewById(id);
      if (wordTvCancel == null) {
        break missingId;
      }

      id = R.id.word_tv_done;
      TextView wordTvDone = rootView.findViewById(id);
      if (wordTvDone == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise ClassCastException.
      return new FragmentInputWordBinding((LinearLayout) rootView, wordEtContent, wordTvCancel,
          wordTvDone);
    }
    // Names the missing view by its full resource name, throwing Resources.NotFoundException if
    // the id is not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
