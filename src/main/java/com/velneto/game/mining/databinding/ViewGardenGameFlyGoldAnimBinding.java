/*
 * Wraps the fly-gold layout, a LinearLayout holding an ImageView and an ArtisticNumberView, so
 * callers can reach both children without their own lookups. Callers either use inflate, which
 * builds the layout and passes its root to bind, or call bind on a view that is already inflated.
 * bind checks the icon first and then the number, and throws on the first one it cannot find.
 */
package com.velneto.game.mining.databinding;

import app.resources4.ViewIds;
import app.resources4.LayoutIds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velneto.game.mining.widget.artinum.ArtisticNumberView;

public final class ViewGardenGameFlyGoldAnimBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ArtisticNumberView number;

  public ViewGardenGameFlyGoldAnimBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image, @NonNull ArtisticNumberView number) {
    this.rootView = rootView;
    this.image = image;
    this.number = number;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGardenGameFlyGoldAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. The view is added to parent by
    // hand below, and only when attachToParent is set.
    View root = inflater.inflate(LayoutIds.view_garden_game_fly_gold_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGardenGameFlyGoldAnimBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = ViewIds.fly_icon;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.fly_count;
      ArtisticNumberView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ViewGardenGameFlyGoldAnimBinding((LinearLayout) rootView, image, number);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
