/*
 * Binds the layout_bubble_win layout, a LinearLayout whose seven required children include two
 * custom views and a RecyclerView. The inflate overloads produce the view tree and call bind,
 * which resolves the children in order and returns the binding only when all are present. On the
 * first missing child it throws a NullPointerException with that child's resource name, so later
 * children are never searched.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;
import com.pelvavo.ishow.ui.shot.subtitle.bubble.ui.popwin.TCCircleView;
import com.pelvavo.ishow.ui.shot.subtitle.bubble.ui.popwin.TCColorView;

/**
 * A view Binding object that describes a single view binding operation.
 */
public final class LayoutBubbleWinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bubbleBtnDone;

  @NonNull
  public final TCColorView bubbleColorView;

  @NonNull
  public final TCCircleView bubbleCvColor;

  @NonNull
  public final TextView bubbleIvBubble;

  @NonNull
  public final TextView bubbleIvColor;

  @NonNull
  public final LinearLayout bubbleLlColor;

  @NonNull
  public final RecyclerView bubbleRvStyle;

  private LayoutBubbleWinBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bubbleBtnDone, @NonNull TCColorView bubbleColorView,
      @NonNull TCCircleView bubbleCvColor, @NonNull TextView bubbleIvBubble,
      @NonNull TextView bubbleIvColor, @NonNull LinearLayout bubbleLlColor,
      @NonNull RecyclerView bubbleRvStyle) {
    this.rootView = rootView;
    this.bubbleBtnDone = bubbleBtnDone;
    this.bubbleColorView = bubbleColorView;
    this.bubbleCvColor = bubbleCvColor;
    this.bubbleIvBubble = bubbleIvBubble;
    this.bubbleIvColor = bubbleIvColor;
    this.bubbleLlColor = bubbleLlColor;
    this.bubbleRvStyle = bubbleRvStyle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBubbleWinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBubbleWinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. Attaching is done by addView afterwards, so the view returned here
    // is always the layout root.
    View root = inflater.inflate(R.layout.layout_bubble_win, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBubbleWinBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup so the error path can report whichever view broke the
    // chain.
    missingId: {
      id = R.id.bubble_btn_done;
      ImageView bubbleBtnDone = rootView.findViewById(id);
      if (bubbleBtnDone == null) {
        break missingId;
      }

      id = R.id.bubble_color_view;
      // The generic findViewById result is cast to the declared type on assignment, so a view with
      // this id but another class throws ClassCastException rather than being reported as missing.
      TCColorView bubbleColorView = rootView.findViewById(id);
      if (bubbleColorView == null) {
        break missingId;
      }

      id = R.id.bubble_cv_color;
      TCCircleView bubbleCvColor = rootView.findViewById(id);
      if (bubbleCvColor == null) {
        break missingId;
      }

      id = R.id.bubble_iv_bubble;
      TextView bubbleIvBubble = rootView.findViewById(id);
      if (bubbleIvBubble == null) {
        break missingId;
      }

      id = R.id.bubble_iv_color;
      TextView bubbleIvColor = rootView.findViewById(id);
      if (bubbleIvColor == null) {
        break missingId;
      }

      id = R.id.bubble_ll_color;
      LinearLayout bubbleLlColor = rootView.findViewById(id);
      if (bubbleLlColor == null) {
        break missingId;
      }

      id = R.id.bubble_rv_style;
      // This is the last lookup; reaching the constructor means all seven checks passed.
      RecyclerView bubbleRvStyle = rootView.findViewById(id);
      if (bubbleRvStyle == null) {
        break missingId;
      }

      // The root itself is only cast, never searched, so it is not one of the seven checked views.
      return new LayoutBubbleWinBinding((LinearLayout) rootView, bubbleBtnDone, bubbleColorView,
          bubbleCvColor, bubbleIvBubble, bubbleIvColor, bubbleLlColor, bubbleRvStyle);
    }
    // For example, if bubble_cv_color is absent, the first two lookups succeed and the message
    // carries bubble_cv_color's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
