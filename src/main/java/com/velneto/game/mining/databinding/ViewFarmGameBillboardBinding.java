/*
 * Binds a billboard layout whose root is a ConstraintLayout holding a title, a countdown view, an
 * image, a subtitle, a price and a status text. Unlike the tips bindings, inflate creates a
 * detached root and adds it to parent only when asked, then hands that root to bind. bind finds
 * each child in a fixed order and builds the binding from all six, or throws an exception naming
 * the first one that is absent.
 */
package com.velneto.game.mining.databinding;

import app.resources4.LayoutIds;
import app.resources4.ViewIds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velneto.game.mining.view.GardenGameCountdownView;

public final class ViewFarmGameBillboardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final GardenGameCountdownView countdownView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView statusView;

  public ViewFarmGameBillboardBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull TextView titleView,
                                       @NonNull GardenGameCountdownView countdownView,
                                       @NonNull ImageView imageView, @NonNull TextView subtitleView,
                                       @NonNull TextView priceView, @NonNull TextView statusView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.countdownView = countdownView;
    this.imageView = imageView;
    this.subtitleView = subtitleView;
    this.priceView = priceView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFarmGameBillboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout root itself.
    // parent, when given, still supplies that root's layout parameters, and parent may be null
    // here.
    View root = inflater.inflate(LayoutIds.view_farm_game_billboard, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFarmGameBillboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.tV_billboard_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The countdown child is assigned to its custom view class, so the view found under this ID
      // must be of that class or the assignment throws ClassCastException.
      id = ViewIds.gardenGameCountdownView;
      GardenGameCountdownView countdownView = ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      id = ViewIds.iV_billboard_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.tV_billboard_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ViewIds.tV_billboard_price;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = ViewIds.tV_billboard_status;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all six children were already found.
      return new ViewFarmGameBillboardBinding((ConstraintLayout) rootView, titleView,
          countdownView, imageView, subtitleView, priceView, statusView);
    }
    // This point is only reached through a break, so id names the first of the six lookups that
    // found nothing, for example tV_billboard_price when title, countdown, image and subtitle were
    // present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
