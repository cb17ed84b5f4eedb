/*
 * Holds typed references to one layout's root and its fifteen child views, so callers reach them
 * without repeated lookups. inflate builds the layout from ResourceIds2.dialogJoinPlayGameTie and
 * hands the new root to bind. bind resolves each child by an id from DranoLorApiConstants, in a
 * fixed order, and calls the constructor only once every child has been found. The first child it
 * cannot find stops binding with a NullPointerException that names that id, so a returned binding
 * never holds a null view. All fields are final and set once, so an instance stays tied to the
 * view tree it was bound from.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateImageView;
import com.daltavia.core.uikit.view.stateview.StateTextView;

/**
 * Instances come from the public constructor or from bind, and only bind checks that every child
 * exists before building one.
 */
public final class DialogJoinPlayGameTieBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up under DranoLorApiConstants.listener, an id not named after this field.
   */
  @NonNull
  public final View backgroundView;

  /**
   * Looked up under DranoLorApiConstants.dismissImage.
   */
  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final StateImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final StateTextView confirmButton;

  /**
   * Looked up under DranoLorApiConstants.actionButton.
   */
  @NonNull
  public final StateTextView cancelButton;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final StateTextView joinButton;

  @NonNull
  public final TextView tipText;

  /**
   * Only stores the references. Several parameters share the TextView or StateTextView type, so
   * swapping two of them still compiles but binds the wrong views.
   */
  public DialogJoinPlayGameTieBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundView, @NonNull ImageView closeImage, @NonNull TextView titleText,
      @NonNull FrameLayout contentLayout, @NonNull StateImageView avatarImage,
      @NonNull TextView nameText, @NonNull ImageView iconImage, @NonNull View dividerView,
      @NonNull TextView descText, @NonNull StateTextView confirmButton,
      @NonNull StateTextView cancelButton, @NonNull TextView timeText, @NonNull TextView priceText,
      @NonNull StateTextView joinButton, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.closeImage = closeImage;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.iconImage = iconImage;
    this.dividerView = dividerView;
    this.descText = descText;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.timeText = timeText;
    this.priceText = priceText;
    this.joinButton = joinButton;
    this.tipText = tipText;
  }

  /**
   * Returns the same object bind received, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJoinPlayGameTieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout root rather than the
    // parent, while parent still supplies the root's layout parameters. The root is added with
    // addView only when asked. bind runs in both cases, so a missing child throws after the root
    // may already be attached.
    View root = inflater.inflate(ResourceIds2.dialogJoinPlayGameTie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJoinPlayGameTieBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its id is reported below.
    int id;
    // The labelled block lets any failed lookup skip the constructor call. id is reassigned just
    // before each lookup, so on a break it holds the constant of the view that was absent.
    missingId: {
      id = DranoLorApiConstants.listener;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.dismissImage;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.contentFrame;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.avatarImage;
      StateImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.confirmButton;
      StateTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.actionButton;
      StateTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.joinButton;
      StateTextView joinButton = ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new DialogJoinPlayGameTieBinding((ConstraintLayout) rootView, backgroundView,
          closeImage, titleText, contentLayout, avatarImage, nameText, iconImage, dividerView,
          descText, confirmButton, cancelButton, timeText, priceText, joinButton, tipText);
    }
    // Lookups run in source order, so only the first missing view is reported. If the dismissImage
    // and titleText children are both absent, id still equals DranoLorApiConstants.dismissImage
    // here. getResourceName gives the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
