/*
 * Gives typed, direct access to every child view of the item_mini_theater layout, so callers never
 * look children up themselves. An instance comes from either inflate overload, which inflates the
 * layout and passes the new root to bind, or from calling bind on a tree already inflated from
 * that layout. bind resolves each child id once, in a fixed order, and either builds the instance
 * from the found views or throws naming the first id it could not find. Every field is final, so
 * an instance keeps pointing at the same views for its whole life.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The constructor is private, so bind is the only way to get an instance, and bind only builds one
 * once every child has been found.
 */
public final class ItemMiniTheaterBinding implements ViewBinding {
  /**
   * The layout's outermost view, exposed through getRoot; bind fills it by casting the view it was
   * given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout clCoverViews;

  @NonNull
  public final ConstraintLayout clLatest;

  @NonNull
  public final CardView cvCard;

  /**
   * Views suffixed 1 to 3 here and below (cvTop, ivTag, ivTop, tvHotNum, tvNum, tvTitle) form
   * parallel sets, one per index, and each is looked up on its own, so every one of them must
   * exist in the layout for bind to succeed.
   */
  @NonNull
  public final CardView cvTop1;

  @NonNull
  public final CardView cvTop2;

  @NonNull
  public final CardView cvTop3;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivTag1;

  @NonNull
  public final ImageView ivTag2;

  @NonNull
  public final ImageView ivTag3;

  @NonNull
  public final ImageView ivTop1;

  @NonNull
  public final ImageView ivTop2;

  @NonNull
  public final ImageView ivTop3;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHotNum;

  @NonNull
  public final TextView tvHotNum1;

  @NonNull
  public final TextView tvHotNum2;

  @NonNull
  public final TextView tvHotNum3;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum1;

  @NonNull
  public final TextView tvNum2;

  @NonNull
  public final TextView tvNum3;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvUpdateTo;

  /**
   * Found like any other child, so the layout must declare this id with this video view class or a
   * subclass of it.
   */
  @NonNull
  public final TXCloudVideoView videoView;

  /**
   * bind has already checked each argument against null before calling, so the fields need no
   * checks of their own.
   */
  private ItemMiniTheaterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout clCoverViews, @NonNull ConstraintLayout clLatest,
      @NonNull CardView cvCard, @NonNull CardView cvTop1, @NonNull CardView cvTop2,
      @NonNull CardView cvTop3, @NonNull ImageView ivCover, @NonNull ImageView ivFlag,
      @NonNull ImageView ivTag1, @NonNull ImageView ivTag2, @NonNull ImageView ivTag3,
      @NonNull ImageView ivTop1, @NonNull ImageView ivTop2, @NonNull ImageView ivTop3,
      @NonNull TextView tvDesc, @NonNull TextView tvHotNum, @NonNull TextView tvHotNum1,
      @NonNull TextView tvHotNum2, @NonNull TextView tvHotNum3, @NonNull TextView tvName,
      @NonNull TextView tvNum1, @NonNull TextView tvNum2, @NonNull TextView tvNum3,
      @NonNull TextView tvTitle1, @NonNull TextView tvTitle2, @NonNull TextView tvTitle3,
      @NonNull TextView tvUpdateTo, @NonNull TXCloudVideoView videoView) {
    this.rootView = rootView;
    this.clCoverViews = clCoverViews;
    this.clLatest = clLatest;
    this.cvCard = cvCard;
    this.cvTop1 = cvTop1;
    this.cvTop2 = cvTop2;
    this.cvTop3 = cvTop3;
    this.ivCover = ivCover;
    this.ivFlag = ivFlag;
    this.ivTag1 = ivTag1;
    this.ivTag2 = ivTag2;
    this.ivTag3 = ivTag3;
    this.ivTop1 = ivTop1;
    this.ivTop2 = ivTop2;
    this.ivTop3 = ivTop3;
    this.tvDesc = tvDesc;
    this.tvHotNum = tvHotNum;
    this.tvHotNum1 = tvHotNum1;
    this.tvHotNum2 = tvHotNum2;
    this.tvHotNum3 = tvHotNum3;
    this.tvName = tvName;
    this.tvNum1 = tvNum1;
    this.tvNum2 = tvNum2;
    this.tvNum3 = tvNum3;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvUpdateTo = tvUpdateTo;
    this.videoView = videoView;
  }

  /**
   * Returns the same view that bind received, which inflate produced when the instance came from
   * there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add it to a parent.
   */
  @NonNull
  public static ItemMiniTheaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent still supplies layout params for the root when attachToParent is false; when
   * attachToParent is true, parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static ItemMiniTheaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the item root itself rather than parent, which
    // bind needs for its cast; attaching happens by hand below instead.
    View root = inflater.inflate(R.layout.item_mini_theater, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants. A child of the wrong type for its local
   * fails with ClassCastException at the assignment. A root that is not a ConstraintLayout fails
   * the cast in the return the same way.
   */
  @NonNull
  public static ItemMiniTheaterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break leaves id holding the first absent view in this order; for example, with both
    // iv_flag and tv_name absent, the iv_flag check runs first, so id is R.id.iv_flag and the
    // later lookups never run.
    missingId: {
      id = R.id.cl_cover_views;
      FrameLayout clCoverViews = rootView.findViewById(R.id.cl_cover_views);
      if (clCoverViews == null) {
        break missingId;
      }

      id = R.id.cl_latest;
      ConstraintLayout clLatest = rootView.findViewById(R.id.cl_latest);
      if (clLatest == null) {
        break missingId;
      }

      id = R.id.cv_card;
      CardView cvCard = rootView.findViewById(R.id.cv_card);
      if (cvCard == null) {
        break missingId;
      }

      id = R.id.cv_top_1;
      CardView cvTop1 = rootView.findViewById(R.id.cv_top_1);
      if (cvTop1 == null) {
        break missingId;
      }

      id = R.id.cv_top_2;
      CardView cvTop2 = rootView.findViewById(R.id.cv_top_2);
      if (cvTop2 == null) {
        break missingId;
      }

      id = R.id.cv_top_3;
      CardView cvTop3 = rootView.findViewById(R.id.cv_top_3);
      if (cvTop3 == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      ImageView ivFlag = rootView.findViewById(R.id.iv_flag);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.iv_tag_1;
      ImageView ivTag1 = rootView.findViewById(R.id.iv_tag_1);
      if (ivTag1 == null) {
        break missingId;
      }

      id = R.id.iv_tag_2;
      ImageView ivTag2 = rootView.findViewById(R.id.iv_tag_2);
      if (ivTag2 == null) {
        break missingId;
      }

      id = R.id.iv_tag_3;
      ImageView ivTag3 = rootView.findViewById(R.id.iv_tag_3);
      if (ivTag3 == null) {
        break missingId;
      }

      id = R.id.iv_top_1;
      ImageView ivTop1 = rootView.findViewById(R.id.iv_top_1);
      if (ivTop1 == null) {
        break missingId;
      }

      id = R.id.iv_top_2;
      ImageView ivTop2 = rootView.findViewById(R.id.iv_top_2);
      if (ivTop2 == null) {
        break missingId;
      }

      id = R.id.iv_top_3;
      ImageView ivTop3 = rootView.findViewById(R.id.iv_top_3);
      if (ivTop3 == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_hot_num;
      TextView tvHotNum = rootView.findViewById(R.id.tv_hot_num);
      if (tvHotNum == null) {
        break missingId;
      }

      id = R.id.tv_hot_num_1;
      TextView tvHotNum1 = rootView.findViewById(R.id.tv_hot_num_1);
      if (tvHotNum1 == null) {
        break missingId;
      }

      id = R.id.tv_hot_num_2;
      TextView tvHotNum2 = rootView.findViewById(R.id.tv_hot_num_2);
      if (tvHotNum2 == null) {
        break missingId;
      }

      id = R.id.tv_hot_num_3;
      TextView tvHotNum3 = rootView.findViewById(R.id.tv_hot_num_3);
      if (tvHotNum3 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num_1;
      TextView tvNum1 = rootView.findViewById(R.id.tv_num_1);
      if (tvNum1 == null) {
        break missingId;
      }

      id = R.id.tv_num_2;
      TextView tvNum2 = rootView.findViewById(R.id.tv_num_2);
      if (tvNum2 == null) {
        break missingId;
      }

      id = R.id.tv_num_3;
      TextView tvNum3 = rootView.findViewById(R.id.tv_num_3);
      if (tvNum3 == null) {
        break missingId;
      }

      id = R.id.tv_title_1;
      TextView tvTitle1 = rootView.findViewById(R.id.tv_title_1);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      TextView tvTitle2 = rootView.findViewById(R.id.tv_title_2);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title_3;
      TextView tvTitle3 = rootView.findViewById(R.id.tv_title_3);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_update_to;
      TextView tvUpdateTo = rootView.findViewById(R.id.tv_update_to);
      if (tvUpdateTo == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every earlier lookup found its view.
      id = R.id.video_view;
      TXCloudVideoView videoView = rootView.findViewById(R.id.video_view);
      if (videoView == null) {
        break missingId;
      }

      return new ItemMiniTheaterBinding((ConstraintLayout) rootView, clCoverViews, clLatest, cvCard,
          cvTop1, cvTop2, cvTop3, ivCover, ivFlag, ivTag1, ivTag2, ivTag3, ivTop1, ivTop2, ivTop3,
          tvDesc, tvHotNum, tvHotNum1, tvHotNum2, tvHotNum3, tvName, tvNum1, tvNum2, tvNum3,
          tvTitle1, tvTitle2, tvTitle3, tvUpdateTo, videoView);
    }
    // Turns the numeric id into its package:type/entry resource name, so the message names the
    // view missing from the layout instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get this exception instead of an instance with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
