/*
 * Fills a given parent with a notification layout holding an image, a Lottie animation and a text,
 * and returns typed references to them. inflate adds the layout's views directly to parent and
 * then calls bind on parent itself, so the binding's root is the caller's container, not a new
 * view. bind searches the root's children for three ids in order and stops at the first one not
 * found.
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

import com.airbnb.lottie.LottieAnimationView;

public final class ViewMiningGameNotifyForLiveBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final TextView message;

  public ViewMiningGameNotifyForLiveBinding(@NonNull final View rootView,
      @NonNull final ImageView icon, @NonNull final LottieAnimationView animation,
      @NonNull final TextView message) {
    this.rootView = rootView;
    this.icon = icon;
    this.animation = animation;
    this.message = message;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMiningGameNotifyForLiveBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check fails with a named exception before
    // inflation touches a null parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.view_mining_game_notify_for_live, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMiningGameNotifyForLiveBinding bind(@NonNull final View rootView) {
    // Each lookup breaks out to the error below when its child view is missing.
    int id;
    missingId: {
      id = ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      // The message field is filled from the view with id number, so the layout must give its text
      // that id.
      id = ViewIds.number;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new ViewMiningGameNotifyForLiveBinding(rootView, icon, animation, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
