/*
 * Binds a topic list item whose root RelativeLayout holds four TextViews, found by topic-prefixed
 * ids. Only bind is offered, so the caller inflates the layout elsewhere and passes its root in;
 * the constructor just stores what bind found.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.ResourceIds;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MomentTopicsPageItemViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView countText;

  /**
   * Satisfies ViewBinding; it returns the same object as contentLayout, since bind passes the root
   * for both.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  public MomentTopicsPageItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView timeText, @NonNull TextView countText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.countText = countText;
  }

  @NonNull
  public static MomentTopicsPageItemViewBinding bind(@NonNull View rootView) {
    // The root doubles as contentLayout, and this cast runs before any lookup, so a root that is
    // not a RelativeLayout throws ClassCastException before any missing id can be reported.
    RelativeLayout contentLayout = (RelativeLayout) rootView;

    // Breaks out with the id of the first missing view.
    int id;
    // After a break, id holds the first absent id in the order title, subtitle, time, count; with
    // timeText and countText both missing, the message names the id in ResourceIds.topicTimeText.
    missingId: {
      id = ResourceIds.topicTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.topicSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.topicTimeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ResourceIds.topicCountText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      return new MomentTopicsPageItemViewBinding((RelativeLayout) rootView, contentLayout,
          titleText, subtitleText, timeText, countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
