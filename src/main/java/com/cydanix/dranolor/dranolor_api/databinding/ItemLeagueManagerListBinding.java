/*
 * Binds a list row view to an avatar, a title, a subtitle and two StateTextView buttons held in
 * final fields. The static bind looks each child up under the root by an id constant, stopping at
 * the first absent one and throwing with its resource name. When all five are found it wraps the
 * root cast to ConstraintLayout. getRoot returns that root, so callers attach or recycle the row
 * through it.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class ItemLeagueManagerListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView titleText;

  /**
   * Looked up under infoTextId in bind, so layouts must give the subtitle view that id.
   */
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final StateTextView actionButton;

  @NonNull
  public final StateTextView statusButton;

  public ItemLeagueManagerListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView avatarImage, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull StateTextView actionButton, @NonNull StateTextView statusButton) {
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
    this.statusButton = statusButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Lookups run avatar, title, subtitle, action, status; a row lacking both title and status
   * reports only the title id because the first break ends the search.
   */
  @NonNull
  public static ItemLeagueManagerListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = DranoLorApiConstants.avatarImageId;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.titleTextId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.infoTextId;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.actionButtonId;
      StateTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.statusButtonId;
      StateTextView statusButton = ViewBindings.findChildViewById(rootView, id);
      if (statusButton == null) {
        break missingId;
      }

      // The cast runs last, so a root of another type fails with ClassCastException only after
      // every child was found.
      return new ItemLeagueManagerListBinding((ConstraintLayout) rootView, avatarImage, titleText,
          subtitleText, actionButton, statusButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
