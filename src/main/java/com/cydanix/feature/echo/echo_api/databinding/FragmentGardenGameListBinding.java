/*
 * Binds the garden game list screen. Its ConstraintLayout root contains a top panel, two side
 * images, three mining-game overlay views, a refresh layout, a RelativeLayout content area, a
 * RecyclerView, and title and subtitle texts. inflate produces the view tree and hands it to bind.
 * bind resolves all eleven children by id in a fixed order, stores them in final fields, and
 * getRoot exposes the root. Binding is all-or-nothing: one missing child stops it with an
 * exception naming that child's resource.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import app.resid.ResourceIdsC;
import app.resid.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velneto.game.mining.view.GardenGameTopView;
import com.velneto.game.mining.view.MiningGameFlyAnimMineralFullScreenView;
import com.velneto.game.mining.view.MiningGameFlyAnimRedPackageFullScreenView;
import com.velneto.game.mining.view.MiningGameNotifyViewForHome;
import com.daltavia.core.uikit.view.UiKitRefreshLayout;

public final class FragmentGardenGameListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GardenGameTopView topView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final MiningGameFlyAnimMineralFullScreenView mineralFlyView;

  @NonNull
  public final MiningGameFlyAnimRedPackageFullScreenView redPackageFlyView;

  @NonNull
  public final MiningGameNotifyViewForHome notifyView;

  @NonNull
  public final UiKitRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * The constructor takes views already resolved by bind and runs no checks. A direct caller must
   * supply children that really belong to rootView.
   */
  public FragmentGardenGameListBinding(@NonNull ConstraintLayout rootView,
      @NonNull GardenGameTopView topView, @NonNull ImageView leftImage,
      @NonNull ImageView rightImage,
      @NonNull MiningGameFlyAnimMineralFullScreenView mineralFlyView,
      @NonNull MiningGameFlyAnimRedPackageFullScreenView redPackageFlyView,
      @NonNull MiningGameNotifyViewForHome notifyView, @NonNull UiKitRefreshLayout refreshLayout,
      @NonNull RelativeLayout contentLayout, @NonNull RecyclerView listView,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.topView = topView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.mineralFlyView = mineralFlyView;
    this.redPackageFlyView = redPackageFlyView;
    this.notifyView = notifyView;
    this.refreshLayout = refreshLayout;
    this.contentLayout = contentLayout;
    this.listView = listView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGardenGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is its own root. When requested,
    // it is added to the parent below, and in that case parent must be non-null.
    View root = inflater.inflate(LayoutIds.fragmentGardenGameList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGardenGameListBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the constant being searched. Breaking out of this block
    // therefore carries the missing child's id to the error path.
    missingId: {
      // This uses the same cardView id and GardenGameTopView type as the garden game binding, so
      // each layout must declare its top panel under that id with that class.
      id = ResourceIdsC.cardView;
      GardenGameTopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = ResourceIdsC.leftImageId;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = ResourceIdsC.rightImageId;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      // The three overlay lookups reuse the ids read by the garden game binding. A class mismatch
      // under any of them throws ClassCastException rather than reaching the missing-id path.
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

      id = ResourceIdsC.refreshLayoutId;
      UiKitRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ResourceIdsC.contentLayoutId;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIdsC.listViewId;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = ResourceIdsC.titleTextId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIdsC.subtitleTextId;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // This line is reached only when all eleven lookups succeed. rootView must be a
      // ConstraintLayout for the cast to hold.
      return new FragmentGardenGameListBinding((ConstraintLayout) rootView, topView, leftImage,
          rightImage, mineralFlyView, redPackageFlyView, notifyView, refreshLayout, contentLayout,
          listView, titleText, subtitleText);
    }
    // The resource name of the first missing child becomes part of the NullPointerException
    // message. For example, if the list and both texts are absent, only the list's id is reported,
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
