/*
 * Adds a full-screen guide layout into a given parent and exposes its icon image, its
 * StrongGuideOverlayView and its text. inflate places the layout's views directly in parent and
 * binds parent as root. bind finds the icon, overlay and text by id in that order and fails on the
 * first one not found. The constructor also stores the icon as handView and the text as tips, so
 * code using either naming reaches the same views.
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

import com.quararo.game.game_common.view.StrongGuideOverlayView;

public final class ViewMiningGameStrongGuideFullScreenBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final StrongGuideOverlayView overlay;

  @NonNull
  public final TextView message;

  /** The guide's hand and tip views under the names the guide view uses. */
  @NonNull
  public final ImageView handView;

  @NonNull
  public final TextView tips;

  public ViewMiningGameStrongGuideFullScreenBinding(@NonNull final View rootView,
      @NonNull final ImageView icon, @NonNull final StrongGuideOverlayView overlay,
      @NonNull final TextView message) {
    this.rootView = rootView;
    this.icon = icon;
    this.overlay = overlay;
    this.message = message;
    // These are the same objects as icon and message, not copies, so a change made through one
    // field shows through the other.
    this.handView = icon;
    this.tips = message;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMiningGameStrongGuideFullScreenBinding inflate(
      @NonNull final LayoutInflater inflater, @NonNull final ViewGroup parent) {
    // Checked by hand because @NonNull does not stop a null parent from arriving at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.view_mining_game_strong_guide_full_screen, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMiningGameStrongGuideFullScreenBinding bind(@NonNull final View rootView) {
    // Each lookup breaks out to the error below when its child view is missing.
    int id;
    missingId: {
      // The icon comes from the guideIcon id and later also serves as handView.
      id = ViewIds.guideIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.guideOverlay;
      StrongGuideOverlayView overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = ViewIds.guideText;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new ViewMiningGameStrongGuideFullScreenBinding(rootView, icon, overlay,
          message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
