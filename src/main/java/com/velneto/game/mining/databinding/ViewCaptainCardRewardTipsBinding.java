/*
 * Binds the views of a reward tips layout: an icon, a container, a title, a value and a divider.
 * inflate fills a parent supplied by the caller with the layout and then runs bind on that parent,
 * so the parent becomes the binding's root. bind looks up each required child by ID in a fixed
 * order. It returns a binding that holds all five, or throws an exception naming the first one it
 * cannot find.
 */
package com.velneto.game.mining.databinding;

import app.resources4.LayoutIds;
import app.resources4.ViewIds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewCaptainCardRewardTipsBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final View divider;

  public ViewCaptainCardRewardTipsBinding(@NonNull View rootView, @NonNull ImageView iconView,
                                           @NonNull LinearLayout container,
                                           @NonNull TextView titleView, @NonNull TextView valueView,
                                           @NonNull View divider) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.container = container;
    this.titleView = titleView;
    this.valueView = valueView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCaptainCardRewardTipsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is attached straight into it, so a null parent fails
    // here with a named message instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the inflated views to parent, so
    // its return value is not kept and bind searches parent itself.
    inflater.inflate(LayoutIds.view_captain_card_reward_tips, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCaptainCardRewardTipsBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup. When a lookup misses and the labelled block is left
    // early, id still holds the ID that was not found.
    int id;
    missingId: {
      id = ViewIds.iV_captain_reward_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.ll_captain_reward_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.tV_captain_reward_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.tV_captain_reward_value;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = ViewIds.vw_captain_reward_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new ViewCaptainCardRewardTipsBinding(rootView, iconView, container, titleView,
          valueView, divider);
    }
    // Turns the missing numeric ID into its resource name for the message; if icon, container,
    // title and value were found but the divider was not, the name of vw_captain_reward_divider is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
