/*
 * Holds the garden game screen's view tree: a ConstraintLayout root with an app bar, a collapsing
 * toolbar, a top panel, a fragment container, a content area, a rounded frame and three
 * mining-game overlay views. inflate builds the tree from its layout and passes the root to bind.
 * bind looks up each of the nine children once and keeps them in final fields, and getRoot returns
 * the root for attaching to a screen. A child missing from the layout aborts binding with an
 * exception, so a caller never receives a partly filled instance.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import app.resid.ResourceIdsC;
import app.resid.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.velneto.game.mining.view.GardenGameTopView;
import com.velneto.game.mining.view.MiningGameFlyAnimMineralFullScreenView;
import com.velneto.game.mining.view.MiningGameFlyAnimRedPackageFullScreenView;
import com.velneto.game.mining.view.MiningGameNotifyViewForHome;
import com.daltavia.core.uikit.view.RoundedFrameLayout;

public final class FragmentGardenGameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final GardenGameTopView topView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RoundedFrameLayout roundedFrame;

  @NonNull
  public final MiningGameFlyAnimMineralFullScreenView mineralFlyView;

  @NonNull
  public final MiningGameFlyAnimRedPackageFullScreenView redPackageFlyView;

  @NonNull
  public final MiningGameNotifyViewForHome notifyView;

  /**
   * The constructor only stores what bind has already resolved and checks nothing itself. Calling
   * it directly relies on the caller to pass the matching children of rootView.
   */
  public FragmentGardenGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull GardenGameTopView topView, @NonNull FragmentContainerView fragmentContainer,
      @NonNull ConstraintLayout contentLayout, @NonNull RoundedFrameLayout roundedFrame,
      @NonNull MiningGameFlyAnimMineralFullScreenView mineralFlyView,
      @NonNull MiningGameFlyAnimRedPackageFullScreenView redPackageFlyView,
      @NonNull MiningGameNotifyViewForHome notifyView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.topView = topView;
    this.fragmentContainer = fragmentContainer;
    this.contentLayout = contentLayout;
    this.roundedFrame = roundedFrame;
    this.mineralFlyView = mineralFlyView;
    this.redPackageFlyView = redPackageFlyView;
    this.notifyView = notifyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGardenGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself. The parent, when given, only lends its
    // layout parameters until the root is attached explicitly below.
    View root = inflater.inflate(LayoutIds.fragmentGardenGame, parent, false);
    // With attachToParent true, parent must not be null. The root is added to it as its last child
    // before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGardenGameBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every search so that the exit path below can name whichever child is
    // missing. Children are checked in field order, and the first gap ends the search.
    missingId: {
      id = ResourceIdsC.appBarId;
      // findChildViewById searches the root's descendants and casts to the declared type. A view
      // with this id but another class throws ClassCastException instead of returning null.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ResourceIdsC.collapsingToolbarId;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = ResourceIdsC.cardView;
      // The top panel is found under the id cardView and must be a GardenGameTopView.
      GardenGameTopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = ResourceIdsC.fragmentContainerId;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ResourceIdsC.gardenContentLayoutId;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIdsC.roundedFrameId;
      RoundedFrameLayout roundedFrame = ViewBindings.findChildViewById(rootView, id);
      if (roundedFrame == null) {
        break missingId;
      }

      id = ResourceIdsC.mineralFlyViewId;
      MiningGameFlyAnimMineralFullScreenView mineralFlyView = ViewBindings.findChildViewById(rootView, id);
      if (mineralFlyView == null) {
        break missingId;
      }

      id = ResourceIdsC.redPackageFlyViewId;
      MiningGameFlyAnimRedPackageFullScreenView redPackageFlyView = ViewBindings.findChildViewById(rootView, id);
      if (redPackageFlyView == null) {
        break missingId;
      }

      id = ResourceIdsC.notifyViewId;
      MiningGameNotifyViewForHome notifyView = ViewBindings.findChildViewById(rootView, id);
      if (notifyView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast to succeed.
      return new FragmentGardenGameBinding((ConstraintLayout) rootView, appBar, collapsingToolbar,
          topView, fragmentContainer, contentLayout, roundedFrame, mineralFlyView, redPackageFlyView,
          notifyView);
    }
    // Example: if the app bar and toolbar are found but the top panel is not, id still holds
    // cardView's value, and that resource's name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
