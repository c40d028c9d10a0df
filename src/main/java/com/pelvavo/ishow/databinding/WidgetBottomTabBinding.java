/*
 * Binds a bottom tab bar layout made of five tab ConstraintLayouts, an enclosing tabsLayout, five
 * ImageViews, five TextViews and an ivInfoNotify view. inflate puts the layout's views into the
 * caller's parent and binds against that parent, so getRoot returns the parent. bind resolves all
 * seventeen views by id in a fixed order and throws as soon as one is absent. Every field of a
 * returned binding is therefore non-null.
 */
package com.pelvavo.ishow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavo.ishow.R;

import java.util.Objects;

public final class WidgetBottomTabBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivActor;

  @NonNull
  public final ImageView ivAnnounce;

  @NonNull
  public final ImageView ivFeeds;

  @NonNull
  public final ImageView ivHome;

  /**
   * Typed as a plain View rather than ImageView, so only View methods are available through this
   * field.
   */
  @NonNull
  public final View ivInfoNotify;

  @NonNull
  public final ImageView ivMy;

  @NonNull
  public final ConstraintLayout tabAnnounce;

  @NonNull
  public final ConstraintLayout tabArtist;

  @NonNull
  public final ConstraintLayout tabFeeds;

  @NonNull
  public final ConstraintLayout tabHome;

  @NonNull
  public final ConstraintLayout tabMy;

  /**
   * Found by id like the tabs. The root, by contrast, is whatever view was passed to bind.
   */
  @NonNull
  public final ConstraintLayout tabsLayout;

  @NonNull
  public final TextView tvAnnounce;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvFeeds;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvMy;

  private WidgetBottomTabBinding(@NonNull View rootView, @NonNull ImageView ivActor,
      @NonNull ImageView ivAnnounce, @NonNull ImageView ivFeeds, @NonNull ImageView ivHome,
      @NonNull View ivInfoNotify, @NonNull ImageView ivMy, @NonNull ConstraintLayout tabAnnounce,
      @NonNull ConstraintLayout tabArtist, @NonNull ConstraintLayout tabFeeds,
      @NonNull ConstraintLayout tabHome, @NonNull ConstraintLayout tabMy,
      @NonNull ConstraintLayout tabsLayout, @NonNull TextView tvAnnounce,
      @NonNull TextView tvArtist, @NonNull TextView tvFeeds, @NonNull TextView tvHome,
      @NonNull TextView tvMy) {
    this.rootView = rootView;
    this.ivActor = ivActor;
    this.ivAnnounce = ivAnnounce;
    this.ivFeeds = ivFeeds;
    this.ivHome = ivHome;
    this.ivInfoNotify = ivInfoNotify;
    this.ivMy = ivMy;
    this.tabAnnounce = tabAnnounce;
    this.tabArtist = tabArtist;
    this.tabFeeds = tabFeeds;
    this.tabHome = tabHome;
    this.tabMy = tabMy;
    this.tabsLayout = tabsLayout;
    this.tvAnnounce = tvAnnounce;
    this.tvArtist = tvArtist;
    this.tvFeeds = tvFeeds;
    this.tvHome = tvHome;
    this.tvMy = tvMy;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBottomTabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws NullPointerException with the message parent when parent is null, since there would
    // be nothing to inflate into or bind against.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.widget_bottom_tab, parent);
    // Binding the parent means lookups cover all of the parent's descendants, not only the views
    // this layout just added.
    return bind(parent);
  }

  /**
   * The root passed here must contain every one of the seventeen ids. None is optional, so a
   * layout lacking any of them cannot be bound.
   */
  @NonNull
  public static WidgetBottomTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run through the iv_ ids, then the tab_ ids, then tabs_layout, then the tv_ ids. So
      // when both icons and labels are missing, the message names an iv_ id.
      id = R.id.iv_actor;
      ImageView ivActor = rootView.findViewById(id);
      if (ivActor == null) {
        break missingId;
      }

      id = R.id.iv_announce;
      ImageView ivAnnounce = rootView.findViewById(id);
      if (ivAnnounce == null) {
        break missingId;
      }

      id = R.id.iv_feeds;
      ImageView ivFeeds = rootView.findViewById(id);
      if (ivFeeds == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = rootView.findViewById(id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_info_notify;
      // findViewById infers its type from the assignment, so a view of any class satisfies this
      // lookup. The typed lookups instead throw ClassCastException on a view of the wrong class,
      // not the missing-view error.
      View ivInfoNotify = rootView.findViewById(id);
      if (ivInfoNotify == null) {
        break missingId;
      }

      id = R.id.iv_my;
      ImageView ivMy = rootView.findViewById(id);
      if (ivMy == null) {
        break missingId;
      }

      id = R.id.tab_announce;
      ConstraintLayout tabAnnounce = rootView.findViewById(id);
      if (tabAnnounce == null) {
        break missingId;
      }

      id = R.id.tab_artist;
      ConstraintLayout tabArtist = rootView.findViewById(id);
      if (tabArtist == null) {
        break missingId;
      }

      id = R.id.tab_feeds;
      ConstraintLayout tabFeeds = rootView.findViewById(id);
      if (tabFeeds == null) {
        break missingId;
      }

      id = R.id.tab_home;
      ConstraintLayout tabHome = rootView.findViewById(id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.tab_my;
      ConstraintLayout tabMy = rootView.findViewById(id);
      if (tabMy == null) {
        break missingId;
      }

      id = R.id.tabs_layout;
      ConstraintLayout tabsLayout = rootView.findViewById(id);
      if (tabsLayout == null) {
        break missingId;
      }

      id = R.id.tv_announce;
      TextView tvAnnounce = rootView.findViewById(id);
      if (tvAnnounce == null) {
        break missingId;
      }

      id = R.id.tv_artist;
      TextView tvArtist = rootView.findViewById(id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tv_feeds;
      TextView tvFeeds = rootView.findViewById(id);
      if (tvFeeds == null) {
        break missingId;
      }

      id = R.id.tv_home;
      TextView tvHome = rootView.findViewById(id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_my;
      TextView tvMy = rootView.findViewById(id);
      if (tvMy == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups returned non-null. Argument order must match the
      // constructor's parameter list, because neighbouring parameters share types and a swap would
      // still compile.
      return new WidgetBottomTabBinding(rootView, ivActor, ivAnnounce, ivFeeds, ivHome, ivInfoNotify,
          ivMy, tabAnnounce, tabArtist, tabFeeds, tabHome, tabMy, tabsLayout, tvAnnounce, tvArtist,
          tvFeeds, tvHome, tvMy);
    }
    // Converts the failing numeric id to its full resource name for the message, for example one
    // ending in id/tab_home when that tab is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
