/*
 * Inflates or binds a layout with a LinearLayout root that contains an avatar image, an icon image
 * and an ArtisticNumberView. inflate creates the tree without attaching, adds it to parent when
 * attachToParent is set, then calls bind on the new root. bind resolves the three children by id
 * in order; the first one not found ends the search and its id names the error.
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

public final class ViewMiningGameStealAnimBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ArtisticNumberView numberView;

  public ViewMiningGameStealAnimBinding(@NonNull final LinearLayout rootView,
      @NonNull final ImageView avatar, @NonNull final ImageView icon,
      @NonNull final ArtisticNumberView numberView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.icon = icon;
    this.numberView = numberView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMiningGameStealAnimBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Giving parent here with attach false still lets the inflater build layout params from
    // parent, so the root keeps its layout attributes when it is added below.
    final View root = inflater.inflate(LayoutIds.view_mining_game_steal_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMiningGameStealAnimBinding bind(@NonNull final View rootView) {
    // Each lookup breaks out to the error below when its child view is missing.
    int id;
    missingId: {
      id = ViewIds.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.number;
      // findChildViewById returns whatever type the target variable asks for, so a view with this
      // id that is not an ArtisticNumberView fails with ClassCastException rather than returning
      // null.
      ArtisticNumberView numberView = ViewBindings.findChildViewById(rootView, id);
      if (numberView == null) {
        break missingId;
      }

      return new ViewMiningGameStealAnimBinding((LinearLayout) rootView, avatar, icon, numberView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
