/*
 * Holds typed references to the eleven views of the gift wealth-level layout, so callers reach
 * them without repeated id lookups. inflate builds the view tree from
 * GiftLayoutRes.gift_wealth_level_view and passes its root to bind. bind finds each child by id in
 * a fixed order and fails on the first one that is absent. The root itself must be a
 * ConstraintLayout, because bind casts it before handing it to the constructor.
 */
package com.daltavia.business.gift.view.panel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fenraria.GiftLayoutRes;
import fenraria.ViewIds;
public final class GiftWealthLevelViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView upgradeHead;

  @NonNull
  public final ConstraintLayout wealthLayout;

  @NonNull
  public final ConstraintLayout wealthUpgradeLayout;

  @NonNull
  public final ProgressBar wealthUpgradeProgressBar;

  @NonNull
  public final TextView wealthUpgradeTips;

  @NonNull
  public final TextView wealthUpgradeTitle;

  @NonNull
  public final TextView wealthUpgradeValue;

  /**
   * Stores the references exactly as given; bind is the path that ensures every argument was found
   * in the same inflated tree.
   */
  public GiftWealthLevelViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView ivHead, @NonNull ImageView ivIcon,
      @NonNull ImageView upgradeHead, @NonNull ConstraintLayout wealthLayout,
      @NonNull ConstraintLayout wealthUpgradeLayout, @NonNull ProgressBar wealthUpgradeProgressBar,
      @NonNull TextView wealthUpgradeTips, @NonNull TextView wealthUpgradeTitle,
      @NonNull TextView wealthUpgradeValue) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.ivHead = ivHead;
    this.ivIcon = ivIcon;
    this.upgradeHead = upgradeHead;
    this.wealthLayout = wealthLayout;
    this.wealthUpgradeLayout = wealthUpgradeLayout;
    this.wealthUpgradeProgressBar = wealthUpgradeProgressBar;
    this.wealthUpgradeTips = wealthUpgradeTips;
    this.wealthUpgradeTitle = wealthUpgradeTitle;
    this.wealthUpgradeValue = wealthUpgradeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftWealthLevelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the root afterwards lets parent supply the layout params while
    // this method decides about attaching; when attachToParent is true, parent must be non-null
    // despite its @Nullable mark.
    View root = inflater.inflate(GiftLayoutRes.gift_wealth_level_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftWealthLevelViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error below can name the missing view.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the id that failed; only a full set of ten found views reaches the return inside the
    // block.
    missingId: {
      id = ViewIds.frameLayout;
      // findChildViewById searches the views below rootView, so a matching id nested at any depth
      // under the root satisfies the lookup.
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ViewIds.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = ViewIds.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ViewIds.upgrade_head;
      ImageView upgradeHead = ViewBindings.findChildViewById(rootView, id);
      if (upgradeHead == null) {
        break missingId;
      }

      id = ViewIds.wealth_layout;
      ConstraintLayout wealthLayout = ViewBindings.findChildViewById(rootView, id);
      if (wealthLayout == null) {
        break missingId;
      }

      id = ViewIds.wealth_upgrade_layout;
      ConstraintLayout wealthUpgradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (wealthUpgradeLayout == null) {
        break missingId;
      }

      id = ViewIds.wealth_upgrade_progressBar;
      ProgressBar wealthUpgradeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (wealthUpgradeProgressBar == null) {
        break missingId;
      }

      id = ViewIds.wealth_upgrade_tips;
      TextView wealthUpgradeTips = ViewBindings.findChildViewById(rootView, id);
      if (wealthUpgradeTips == null) {
        break missingId;
      }

      id = ViewIds.wealth_upgrade_title;
      TextView wealthUpgradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (wealthUpgradeTitle == null) {
        break missingId;
      }

      id = ViewIds.wealth_upgrade_value;
      TextView wealthUpgradeValue = ViewBindings.findChildViewById(rootView, id);
      if (wealthUpgradeValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, and the
      // arguments must stay in the constructor's parameter order because several share a type.
      return new GiftWealthLevelViewBinding((ConstraintLayout) rootView, frameLayout, ivHead, ivIcon,
          upgradeHead, wealthLayout, wealthUpgradeLayout, wealthUpgradeProgressBar,
          wealthUpgradeTips, wealthUpgradeTitle, wealthUpgradeValue);
    }
    // getResourceName gives the package:type/name form of the id, so a missing iv_head produces a
    // message ending in ":id/iv_head".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
