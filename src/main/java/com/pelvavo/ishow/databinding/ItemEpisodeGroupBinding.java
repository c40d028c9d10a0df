/*
 * Binds the item_episode_group layout, a ConstraintLayout root holding a single TextView. Both
 * inflate overloads finish in bind. bind looks up that text view and throws a NullPointerException
 * naming its id if it is absent; otherwise the returned binding holds non-null references to the
 * root and the text view.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class ItemEpisodeGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvEpisodeGroup;

  private ItemEpisodeGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvEpisodeGroup) {
    this.rootView = rootView;
    this.tvEpisodeGroup = tvEpisodeGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the view is added by the addView call
    // below rather than by the inflater.
    View root = inflater.inflate(R.layout.item_episode_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = com.xiangxin.ishow.R.id.tv_episode_group;
      TextView tvEpisodeGroup = rootView.findViewById(id);
      if (tvEpisodeGroup == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException rather than
      // with the missing-view message.
      return new ItemEpisodeGroupBinding((ConstraintLayout) rootView, tvEpisodeGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
