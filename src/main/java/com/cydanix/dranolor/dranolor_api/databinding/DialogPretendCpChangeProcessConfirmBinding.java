/*
 * Turns one inflated confirm-dialog layout into a holder of typed view references: a close icon,
 * confirm and cancel buttons, a title and a message. inflate builds the view tree from
 * ResourceIds2.dialog_pretend_cp_change_process_confirm and hands its root to bind. bind looks up
 * each child by its DranoLorApiConstants ID in a fixed order. It either returns a fully filled
 * binding or throws, so a caller never gets a binding with a null view. image1 holds the same
 * ImageView object as closeIcon.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class DialogPretendCpChangeProcessConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final StateTextView confirmButton;

  @NonNull
  public final StateTextView cancelButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  /** Views under the names the screen reads (added; aliases point at the same view). */
  public final ImageView image1;

  public DialogPretendCpChangeProcessConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull StateTextView confirmButton,
      @NonNull StateTextView cancelButton, @NonNull TextView titleText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.titleText = titleText;
    this.messageText = messageText;
    // This must come after closeIcon is assigned, because Java rejects reading a blank final field
    // through this before its assignment; both fields then hold the same object.
    this.image1 = this.closeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPretendCpChangeProcessConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new layout's root rather than
    // parent, so bind always receives the dialog's own root while parent still supplies layout
    // parameters.
    View root = inflater.inflate(ResourceIds2.dialog_pretend_cp_change_process_confirm, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPretendCpChangeProcessConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = DranoLorApiConstants.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = DranoLorApiConstants.confirmButton;
      StateTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.cancelButton;
      StateTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new DialogPretendCpChangeProcessConfirmBinding((ConstraintLayout) rootView, closeIcon,
          confirmButton, cancelButton, titleText, messageText);
    }
    // id still holds the last ID assigned before the break: with closeIcon found and confirmButton
    // missing, the message names the confirmButton resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
