/*
 * Gives typed access to the views of one dialog layout: an action button, a container, left and
 * right images, an effect image, and title and subtitle texts. inflate builds the layout from
 * LayoutIds.TrackHandlerFinished and passes it to bind. bind looks up every required child by id
 * in a fixed order and calls the constructor only after all of them are found, so a returned
 * binding never holds a null view. getRoot returns the ConstraintLayout at the top of the tree.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import app.resid.ResourceIdsC;
import app.resid.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitSVGAImageView;

public final class EchoDialogTopHeartMatchBinding implements ViewBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final UiKitSVGAImageView effectImage;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Only stores the references and checks nothing, so the non-null promise holds only when callers
   * pass views that bind has already found.
   */
  public EchoDialogTopHeartMatchBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Button actionButton, @NonNull FrameLayout containerLayout,
      @NonNull ImageView leftImage, @NonNull ImageView rightImage,
      @NonNull UiKitSVGAImageView effectImage, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.containerLayout = containerLayout;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.effectImage = effectImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static EchoDialogTopHeartMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout parameters while
    // inflate returns the inflated root itself, not the parent, which is what bind needs.
    View root = inflater.inflate(LayoutIds.TrackHandlerFinished, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EchoDialogTopHeartMatchBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block and skips the return, so the throw below
    // runs with id still set to the id that was not found; if the title text is missing, for
    // example, id is heartMatchTitleText and the subtitle lookup is never tried.
    missingId: {
      id = ResourceIdsC.heartMatchButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIdsC.heartMatchContainer;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = ResourceIdsC.heartMatchLeftImage;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = ResourceIdsC.heartMatchRightImage;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = ResourceIdsC.heartMatchSvgaImage;
      UiKitSVGAImageView effectImage = ViewBindings.findChildViewById(rootView, id);
      if (effectImage == null) {
        break missingId;
      }

      id = ResourceIdsC.heartMatchTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIdsC.heartMatchSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // throws ClassCastException here even when every child was found.
      return new EchoDialogTopHeartMatchBinding((ConstraintLayout) rootView, actionButton,
          containerLayout, leftImage, rightImage, effectImage, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
