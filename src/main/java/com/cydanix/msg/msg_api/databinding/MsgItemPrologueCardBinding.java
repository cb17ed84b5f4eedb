/*
 * Binds a card item rooted in a LinearLayout. bind(View) resolves eight children in all: two
 * icons, a body LinearLayout, a state-aware card layout, a footer LinearLayout and three text
 * views, then wraps them with the root. The lookups run in the order the constructor takes its
 * arguments. A caller receives either a fully populated holder or a NullPointerException naming
 * the first absent child.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateRelativeLayout;

import app.liveroom.ids.ResourceIds;

public final class MsgItemPrologueCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView firstIconView;

  @NonNull
  public final ImageView secondIconView;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final StateRelativeLayout stateLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView actionView;

  public MsgItemPrologueCardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView firstIconView, @NonNull ImageView secondIconView,
      @NonNull LinearLayout bodyLayout, @NonNull StateRelativeLayout stateLayout,
      @NonNull LinearLayout footerLayout, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull TextView actionView) {
    this.rootView = rootView;
    this.firstIconView = firstIconView;
    this.secondIconView = secondIconView;
    this.bodyLayout = bodyLayout;
    this.stateLayout = stateLayout;
    this.footerLayout = footerLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.actionView = actionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgItemPrologueCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step writes id before searching, so breaking out leaves id pointing at the failing
    // lookup. With bodyLayout absent, id equals ResourceIds.bodyLayout, and cardLayout,
    // footerLayout and the three text ids are never searched.
    missingId: {
      id = ResourceIds.firstIcon;
      ImageView firstIconView = ViewBindings.findChildViewById(rootView, id);
      if (firstIconView == null) {
        break missingId;
      }

      id = ResourceIds.secondIcon;
      ImageView secondIconView = ViewBindings.findChildViewById(rootView, id);
      if (secondIconView == null) {
        break missingId;
      }

      id = ResourceIds.bodyLayout;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      // The field named stateLayout is filled from the cardLayout id.
      id = ResourceIds.cardLayout;
      StateRelativeLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = ResourceIds.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The three text views come from cardTitle, cardSubtitle and actionText, checked in that
      // order after the layouts.
      id = ResourceIds.cardTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.cardSubtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ResourceIds.actionText;
      TextView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, not searched for, so an inflated root of another type
      // throws ClassCastException here.
      return new MsgItemPrologueCardBinding((LinearLayout) rootView, firstIconView, secondIconView,
          bodyLayout, stateLayout, footerLayout, titleView, subtitleView, actionView);
    }
    // getResourceName throws Resources.NotFoundException for an id the app's resources do not
    // define; otherwise it yields the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
