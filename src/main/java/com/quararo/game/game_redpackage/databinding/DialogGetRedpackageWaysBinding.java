/*
 * Gives typed access to the views of the redpackage "ways" dialog layout, so callers never look
 * them up by ID. inflate builds the layout from RedpackageLayoutIds.dialogGetRedpackageWays and
 * passes its root to bind. bind finds the four required children and hands them, with the root, to
 * the constructor. Each reference is final and fixed once the object exists.
 */
package com.quararo.game.game_redpackage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import redpackage.invite.RedpackageViewIds;
import redpackage.invite.RedpackageLayoutIds;
public final class DialogGetRedpackageWaysBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView waysList;

  @NonNull
  public final TextView titleText;

  public DialogGetRedpackageWaysBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImage, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView waysList, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.contentLayout = contentLayout;
    this.waysList = waysList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGetRedpackageWaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false even when attaching. The parent can still
    // supply layout params, and the addView call below does the attaching.
    View root = inflater.inflate(RedpackageLayoutIds.dialogGetRedpackageWays, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGetRedpackageWaysBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup last tried, so after a break the message names exactly
    // the view that was not found. Lookups run in this order and stop at the first miss. For
    // example, if waysList is absent, titleText is never searched.
    int id;
    missingId: {
      id = RedpackageViewIds.footerBinding;
      // The close image is taken from the view carrying the footerBinding ID.
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = RedpackageViewIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = RedpackageViewIds.waysList;
      RecyclerView waysList = ViewBindings.findChildViewById(rootView, id);
      if (waysList == null) {
        break missingId;
      }

      id = RedpackageViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogGetRedpackageWaysBinding((ConstraintLayout) rootView, closeImage,
          contentLayout, waysList, titleText);
    }
    // This line is reached only through a break. getResourceName turns the numeric ID into its
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
