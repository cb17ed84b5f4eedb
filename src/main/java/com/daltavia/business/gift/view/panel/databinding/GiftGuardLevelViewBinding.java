/*
 * Binds the guard level layout: a background view, a ProgressBar and six TextViews under a
 * ConstraintLayout root. inflate creates it and passes the root to bind. bind looks up all eight
 * children by id in field order and throws with the resource name of the first missing one, so a
 * binding is built only when every view is present.
 */
package com.daltavia.business.gift.view.panel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fenraria.GiftLayoutRes;
import fenraria.ViewIds;
public final class GiftGuardLevelViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is typed only as View, so any view class under the id background is accepted.
   */
  @NonNull
  public final View background;

  /**
   * This must be a ProgressBar; a different class under exp_view throws ClassCastException at its
   * assignment in bind.
   */
  @NonNull
  public final ProgressBar expView;

  @NonNull
  public final TextView lvNameGuardView;

  @NonNull
  public final TextView lvNumGuardView;

  @NonNull
  public final TextView todayGuardView;

  @NonNull
  public final TextView totalExpGuardView;

  @NonNull
  public final TextView totalGuardView;

  @NonNull
  public final TextView upgradeExpGuardView;

  public GiftGuardLevelViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull ProgressBar expView, @NonNull TextView lvNameGuardView,
      @NonNull TextView lvNumGuardView, @NonNull TextView todayGuardView,
      @NonNull TextView totalExpGuardView, @NonNull TextView totalGuardView,
      @NonNull TextView upgradeExpGuardView) {
    this.rootView = rootView;
    this.background = background;
    this.expView = expView;
    this.lvNameGuardView = lvNameGuardView;
    this.lvNumGuardView = lvNumGuardView;
    this.todayGuardView = todayGuardView;
    this.totalExpGuardView = totalExpGuardView;
    this.totalGuardView = totalGuardView;
    this.upgradeExpGuardView = upgradeExpGuardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftGuardLevelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(GiftLayoutRes.gift_guard_level_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftGuardLevelViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if background is present but exp_view is absent, the break leaves id at exp_view
      // and the message names that resource.
      id = ViewIds.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = ViewIds.exp_view;
      ProgressBar expView = ViewBindings.findChildViewById(rootView, id);
      if (expView == null) {
        break missingId;
      }

      id = ViewIds.lv_name_guard_view;
      TextView lvNameGuardView = ViewBindings.findChildViewById(rootView, id);
      if (lvNameGuardView == null) {
        break missingId;
      }

      id = ViewIds.lv_num_guard_view;
      TextView lvNumGuardView = ViewBindings.findChildViewById(rootView, id);
      if (lvNumGuardView == null) {
        break missingId;
      }

      id = ViewIds.today_guard_view;
      TextView todayGuardView = ViewBindings.findChildViewById(rootView, id);
      if (todayGuardView == null) {
        break missingId;
      }

      id = ViewIds.total_exp_guard_view;
      TextView totalExpGuardView = ViewBindings.findChildViewById(rootView, id);
      if (totalExpGuardView == null) {
        break missingId;
      }

      id = ViewIds.total_guard_view;
      TextView totalGuardView = ViewBindings.findChildViewById(rootView, id);
      if (totalGuardView == null) {
        break missingId;
      }

      id = ViewIds.upgrade_exp_guard_view;
      TextView upgradeExpGuardView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeExpGuardView == null) {
        break missingId;
      }

      // Only this step needs the root to be a ConstraintLayout; the cast throws otherwise, after
      // all lookups have succeeded.
      return new GiftGuardLevelViewBinding((ConstraintLayout) rootView, background, expView,
          lvNameGuardView, lvNumGuardView, todayGuardView, totalExpGuardView, totalGuardView,
          upgradeExpGuardView);
    }
    // id is the first child id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
