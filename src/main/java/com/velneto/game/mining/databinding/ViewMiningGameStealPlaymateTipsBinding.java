/*
 * Adds a tips layout into a caller-supplied parent and returns references to its icon image and
 * its text. inflate attaches the layout to parent and binds parent itself as root, so getRoot
 * gives back the same container that was passed in. bind looks up the icon, then the text, and
 * throws naming whichever id is absent first.
 */
package com.velneto.game.mining.databinding;

import app.resources4.ViewIds;
import app.resources4.LayoutIds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewMiningGameStealPlaymateTipsBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  public ViewMiningGameStealPlaymateTipsBinding(@NonNull final View rootView,
      @NonNull final ImageView icon, @NonNull final TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMiningGameStealPlaymateTipsBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent and returns parent, so the views are
    // found by searching parent's children.
    inflater.inflate(LayoutIds.view_mining_game_steal_playmate_tips, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMiningGameStealPlaymateTipsBinding bind(@NonNull final View rootView) {
    // Each lookup breaks out to the error below when its child view is missing.
    int id;
    missingId: {
      id = ViewIds.tipsIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.tipsText;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ViewMiningGameStealPlaymateTipsBinding(rootView, icon, text);
    }
    // id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
