/*
 * Holds the TextView and RecyclerView of the view_replies layout. inflate adds the layout's views
 * into the given parent and binds the parent itself, so both lookups search the parent's whole
 * subtree. bind checks the two IDs in order and names the first one not found in a
 * NullPointerException.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

public final class ViewRepliesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnReliesMore;

  @NonNull
  public final RecyclerView rvReplies;

  private ViewRepliesBinding(@NonNull View rootView, @NonNull TextView btnReliesMore,
      @NonNull RecyclerView rvReplies) {
    this.rootView = rootView;
    this.btnReliesMore = btnReliesMore;
    this.rvReplies = rvReplies;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRepliesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_replies, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRepliesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is reported below.
    int id;
    // id is set before each lookup so that, after a break, it names the view that was null. If
    // both views are missing, btn_relies_more is the one reported.
    missingId: {
      id = com.xiangxin.ishow.R.id.btn_relies_more;
      TextView btnReliesMore = rootView.findViewById(id);
      if (btnReliesMore == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.rv_replies;
      RecyclerView rvReplies = rootView.findViewById(id);
      if (rvReplies == null) {
        break missingId;
      }

      return new ViewRepliesBinding(rootView, btnReliesMore, rvReplies);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
