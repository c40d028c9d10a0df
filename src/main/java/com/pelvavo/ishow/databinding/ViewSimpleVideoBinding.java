/*
 * Binds the cover ImageView and the TXCloudVideoView of the view_simple_video layout. inflate
 * attaches the layout into the supplied parent and binds that parent. bind finds both views by ID
 * in order and throws a NullPointerException that names the first missing one.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class ViewSimpleVideoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TXCloudVideoView txVideoView;

  private ViewSimpleVideoBinding(@NonNull View rootView, @NonNull ImageView ivCover,
      @NonNull TXCloudVideoView txVideoView) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.txVideoView = txVideoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSimpleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_simple_video, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSimpleVideoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = com.xiangxin.ishow.R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = com.xiangxin.ishow.R.id.tx_video_view;
      // The declared type forces a cast of the found view. A view of another class under
      // tx_video_view throws ClassCastException instead of the missing-view error.
      TXCloudVideoView txVideoView = rootView.findViewById(id);
      if (txVideoView == null) {
        break missingId;
      }

      return new ViewSimpleVideoBinding(rootView, ivCover, txVideoView);
    }
    // Reached only through a break, so id is the ID whose lookup returned null. getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
