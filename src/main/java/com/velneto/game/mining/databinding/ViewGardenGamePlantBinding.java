/*
 * Binds a plant layout that is inflated straight into a caller's container, exposing two plain
 * views and a RecyclerView found beneath it. inflate puts the layout's children into parent and
 * treats parent itself as the root, so getRoot returns the container the caller passed in. bind
 * checks the three children in a fixed order.
 */
package com.velneto.game.mining.databinding;

import app.resources4.ViewIds;
import app.resources4.LayoutIds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewGardenGamePlantBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  @NonNull
  public final RecyclerView recyclerView;

  public ViewGardenGamePlantBinding(@NonNull View rootView, @NonNull View firstView,
      @NonNull View secondView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.firstView = firstView;
    this.secondView = secondView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGardenGamePlantBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with the message "parent" when no container is given, since bind needs that
    // container as its root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the new views become descendants of parent
    // and bind can find them by id.
    inflater.inflate(LayoutIds.view_garden_game_plant, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewGardenGamePlantBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = ViewIds.plant_first_view;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = ViewIds.plant_second_view;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = ViewIds.plant_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ViewGardenGamePlantBinding(rootView, firstView, secondView, recyclerView);
    }
    // id holds the lookup that broke the block. For example, if plant_first_view was found but
    // plant_second_view was not, the message names plant_second_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
