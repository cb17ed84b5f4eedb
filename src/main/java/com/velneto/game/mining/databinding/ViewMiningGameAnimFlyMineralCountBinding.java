/*
 * Binds the flying mineral count layout, a LinearLayout root holding one ArtisticNumberView found
 * by the fly_count id. The fly-gold binding uses that same id name for its number. Callers get an
 * instance from inflate, which builds the layout detached and adds it to parent only on request,
 * or from bind on a view that is already built.
 */
package com.velneto.game.mining.databinding;

import app.resources4.ViewIds;
import app.resources4.LayoutIds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velneto.game.mining.widget.artinum.ArtisticNumberView;

public final class ViewMiningGameAnimFlyMineralCountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ArtisticNumberView countView;

  public ViewMiningGameAnimFlyMineralCountBinding(@NonNull LinearLayout rootView,
      @NonNull ArtisticNumberView countView) {
    this.rootView = rootView;
    this.countView = countView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMiningGameAnimFlyMineralCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout params, while the caller's flag alone
    // decides whether addView runs.
    View root = inflater.inflate(LayoutIds.view_mining_game_anim_fly_mineral_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMiningGameAnimFlyMineralCountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = ViewIds.fly_count;
      ArtisticNumberView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      return new ViewMiningGameAnimFlyMineralCountBinding((LinearLayout) rootView, countView);
    }
    // Reached only when fly_count was not found; the name of that id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
