/*
 * Binds a countdown row whose LinearLayout root holds six item views, each wrapped in its own item
 * binding. inflate builds a detached root, attaches it to parent only on request and passes it to
 * bind. bind looks up the items in the order day, hour, minute, second, tick, extra, and binds
 * each one right after it is found. An item lookup that misses stops the whole bind with an
 * exception naming that item's ID.
 */
package com.velneto.game.mining.databinding;

import app.resources4.LayoutIds;
import app.resources4.ViewIds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewFarmGameCountdownBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each item field is a nested binding rather than a plain view, and the root of that binding is
   * the item's text view.
   */
  @NonNull
  public final ViewFarmGameCountdownItemBinding dayItem;

  @NonNull
  public final ViewFarmGameCountdownItemBinding hourItem;

  @NonNull
  public final ViewFarmGameCountdownItemBinding minuteItem;

  @NonNull
  public final ViewFarmGameCountdownItemBinding secondItem;

  @NonNull
  public final ViewFarmGameCountdownItemBinding tickItem;

  @NonNull
  public final ViewFarmGameCountdownItemBinding extraItem;

  public ViewFarmGameCountdownBinding(@NonNull LinearLayout rootView,
                                       @NonNull ViewFarmGameCountdownItemBinding dayItem,
                                       @NonNull ViewFarmGameCountdownItemBinding hourItem,
                                       @NonNull ViewFarmGameCountdownItemBinding minuteItem,
                                       @NonNull ViewFarmGameCountdownItemBinding secondItem,
                                       @NonNull ViewFarmGameCountdownItemBinding tickItem,
                                       @NonNull ViewFarmGameCountdownItemBinding extraItem) {
    this.rootView = rootView;
    this.dayItem = dayItem;
    this.hourItem = hourItem;
    this.minuteItem = minuteItem;
    this.secondItem = secondItem;
    this.tickItem = tickItem;
    this.extraItem = extraItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFarmGameCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself rather than parent, which is the view bind
    // needs.
    View root = inflater.inflate(LayoutIds.view_farm_game_countdown, parent, false);
    // Requesting attachment with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFarmGameCountdownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.day_item;
      View dayView = ViewBindings.findChildViewById(rootView, id);
      if (dayView == null) {
        break missingId;
      }
      // The item bind casts the found view to TextView, so a day item of another view type fails
      // with ClassCastException rather than with the missing-ID error.
      ViewFarmGameCountdownItemBinding _dayItem = ViewFarmGameCountdownItemBinding.bind(dayView);

      id = ViewIds.hour_item;
      View hourView = ViewBindings.findChildViewById(rootView, id);
      if (hourView == null) {
        break missingId;
      }
      ViewFarmGameCountdownItemBinding _hourItem = ViewFarmGameCountdownItemBinding.bind(hourView);

      id = ViewIds.minute_item;
      View minuteView = ViewBindings.findChildViewById(rootView, id);
      if (minuteView == null) {
        break missingId;
      }
      ViewFarmGameCountdownItemBinding _minuteItem = ViewFarmGameCountdownItemBinding.bind(minuteView);

      id = ViewIds.second_item;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }
      ViewFarmGameCountdownItemBinding _secondItem = ViewFarmGameCountdownItemBinding.bind(secondView);

      id = ViewIds.tick_item;
      View tickView = ViewBindings.findChildViewById(rootView, id);
      if (tickView == null) {
        break missingId;
      }
      ViewFarmGameCountdownItemBinding _tickItem = ViewFarmGameCountdownItemBinding.bind(tickView);

      // This is the last lookup, so reaching the return below means all six items were found and
      // cast.
      id = ViewIds.extra_item;
      View extraView = ViewBindings.findChildViewById(rootView, id);
      if (extraView == null) {
        break missingId;
      }
      ViewFarmGameCountdownItemBinding _extraItem = ViewFarmGameCountdownItemBinding.bind(extraView);

      // The root must be a LinearLayout for this cast to succeed.
      return new ViewFarmGameCountdownBinding((LinearLayout) rootView, _dayItem, _hourItem, _minuteItem, _secondItem, _tickItem, _extraItem
      );
    }
    // id holds the ID of the first missing item, for example minute_item when the day and hour
    // items were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
