/*
 * Holds typed references to the views of one inflated layout whose root is a ConstraintLayout. The
 * static bind method looks up each required descendant by resource id and stops at the first one
 * that is absent. In that case it throws a NullPointerException naming that id; otherwise it
 * passes every view to the constructor. The root view itself is passed twice, as rootLayout and as
 * containerLayout. getRoot hands back that shared root. All fields are final, so a binding never
 * changes after it is built.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateTextView;

import app.liveroom.ids.ResourceIds;

public final class TopHallMatchLiveRoomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final ImageView micIcon;

  @NonNull
  public final ConstraintLayout infoLayout;

  /**
   * When built by bind this is the very same object as rootLayout, so any change made through one
   * field shows through the other.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final StateTextView followButton;

  @NonNull
  public final TextView countText;

  @NonNull
  public final StateTextView tagText;

  @NonNull
  public final StateTextView joinButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments are stored strictly by position, and several parameters share a type, such as the
   * five ImageViews; swapping two of them still compiles but binds the wrong views.
   */
  public TopHallMatchLiveRoomBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout contentFrame, @NonNull ImageView cameraIcon,
      @NonNull ImageView coverImage, @NonNull ImageView badgeImage,
      @NonNull ImageView giftIcon, @NonNull ImageView micIcon,
      @NonNull ConstraintLayout infoLayout, @NonNull ConstraintLayout containerLayout,
      @NonNull StateTextView followButton, @NonNull TextView countText,
      @NonNull StateTextView tagText, @NonNull StateTextView joinButton,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.contentFrame = contentFrame;
    this.cameraIcon = cameraIcon;
    this.coverImage = coverImage;
    this.badgeImage = badgeImage;
    this.giftIcon = giftIcon;
    this.micIcon = micIcon;
    this.infoLayout = infoLayout;
    this.containerLayout = containerLayout;
    this.followButton = followButton;
    this.countText = countText;
    this.tagText = tagText;
    this.joinButton = joinButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance as containerLayout whenever the binding came from bind.
    return rootLayout;
  }

  @NonNull
  public static TopHallMatchLiveRoomBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break the code below the block knows
    // which view was missing.
    int id;
    // Every break leaves this block and falls through to the throw; the return at the end of the
    // block is the only way out without an exception.
    missingId: {
      // Lookups run in a fixed order, so when several views are absent only the first one checked
      // is reported.
      id = ResourceIds.contentFrame;
      // The result type is inferred from the assignment, so a view found under this id but of
      // another class fails with a ClassCastException rather than the missing-view error.
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = ResourceIds.cameraIcon;
      ImageView cameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraIcon == null) {
        break missingId;
      }

      id = ResourceIds.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = ResourceIds.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ResourceIds.giftIcon;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = ResourceIds.micIcon;
      ImageView micIcon = ViewBindings.findChildViewById(rootView, id);
      if (micIcon == null) {
        break missingId;
      }

      id = ResourceIds.infoLayout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      // The root is cast directly instead of being looked up by id, and id is left untouched; a
      // root of the wrong class raises a ClassCastException, not the missing-view message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = ResourceIds.followButton;
      StateTextView followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = ResourceIds.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = ResourceIds.tagText;
      StateTextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = ResourceIds.joinButton;
      StateTextView joinButton = ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      id = ResourceIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root view fills both the root field and its own id field.
      return new TopHallMatchLiveRoomBinding(rootLayout, contentFrame, cameraIcon, coverImage,
          badgeImage, giftIcon, micIcon, infoLayout, rootLayout, followButton, countText,
          tagText, joinButton, subtitleText, titleText);
    }
    // Example: if only countText is absent, id still holds ResourceIds.countText, and the message
    // ends with that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not an inflation or resource error, when the layout
    // lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
