/*
 * Binds the dialog layout named by ResourceIds2.public_live_create_room_un_permission_dialog.
 * inflate builds it and hands it to bind, which finds a title TextView, a StateButton, a message
 * TextView and a plain View, in that order. It wraps them with the FrameLayout root only after all
 * four are found, and the resulting fields are final.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateButton;

public final class PublicLiveCreateRoomUnPermissionDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final StateButton confirmButton;

  @NonNull
  public final TextView messageText;

  /**
   * Held as a plain View, so a view of any class at the divider id is accepted.
   */
  @NonNull
  public final View divider;

  public PublicLiveCreateRoomUnPermissionDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView titleText, @NonNull StateButton confirmButton,
      @NonNull TextView messageText, @NonNull View divider) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveCreateRoomUnPermissionDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only lends layout params. Passing attachToParent true
    // requires a non-null parent for the addView below.
    View root = inflater.inflate(ResourceIds2.public_live_create_room_un_permission_dialog, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveCreateRoomUnPermissionDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = DranoLorApiConstants.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.confirm_button;
      // StateButton comes from the uikit library; a view of another class at confirm_button fails
      // with ClassCastException on this assignment, not with the missing-view error.
      StateButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a missing child is reported
      // before a wrong root type.
      return new PublicLiveCreateRoomUnPermissionDialogBinding((FrameLayout) rootView, titleText,
          confirmButton, messageText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
