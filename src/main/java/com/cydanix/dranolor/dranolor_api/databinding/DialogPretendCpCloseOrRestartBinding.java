/*
 * Gives typed access to the views of a close-or-restart dialog: a close icon, close and restart
 * buttons, a title and a message. inflate creates the layout from
 * ResourceIds2.dialog_pretend_cp_close_or_restart and calls bind on its root. bind resolves five
 * child IDs one after another and builds the binding only when all five are found; otherwise it
 * throws an exception naming the missing ID.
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

public final class DialogPretendCpCloseOrRestartBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final StateTextView closeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final StateTextView restartButton;

  @NonNull
  public final TextView messageText;

  public DialogPretendCpCloseOrRestartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull StateTextView closeButton, @NonNull TextView titleText,
      @NonNull StateTextView restartButton, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.restartButton = restartButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPretendCpCloseOrRestartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand below instead of through inflate, so the value passed to
    // bind is the inflated root in both branches.
    View root = inflater.inflate(ResourceIds2.dialog_pretend_cp_close_or_restart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPretendCpCloseOrRestartBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this block leaves id at the first
    // view that was not found, and later lookups are never tried.
    missingId: {
      id = DranoLorApiConstants.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = DranoLorApiConstants.closeButton;
      StateTextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.restartButton;
      StateTextView restartButton = ViewBindings.findChildViewById(rootView, id);
      if (restartButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. closeButton and restartButton share a type, as
      // do titleText and messageText, so swapping either pair would still compile but bind the
      // wrong views. rootView must be a ConstraintLayout or the cast fails.
      return new DialogPretendCpCloseOrRestartBinding((ConstraintLayout) rootView, closeIcon,
          closeButton, titleText, restartButton, messageText);
    }
    // getResourceName turns the numeric ID left in id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
