/*
 * Binds a set-password dialog with a LinearLayout root that holds confirm and cancel StateButtons,
 * a PasswordEditText and a title text. inflate inflates the layout from ResourceIds2, optionally
 * adds it to parent and then calls bind. bind resolves the children by id in a fixed order and
 * throws, naming the id, on the first miss. The content layout field is the root itself.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.cydanix.dranolor.dranolor_api.view.PasswordEditText;
import com.daltavia.core.uikit.view.stateview.StateButton;

public final class PublicLiveDialogSetPasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final StateButton confirmButton;

  @NonNull
  public final StateButton cancelButton;

  @NonNull
  public final PasswordEditText passwordEditText;

  /**
   * Identical to rootView, because bind casts the root into this field.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  public PublicLiveDialogSetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull StateButton confirmButton, @NonNull StateButton cancelButton,
      @NonNull PasswordEditText passwordEditText, @NonNull LinearLayout contentLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.passwordEditText = passwordEditText;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveDialogSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching gives the root proper layout params; the attach itself
    // depends on attachToParent.
    View root = inflater.inflate(ResourceIds2.setPasswordLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveDialogSetPasswordBinding bind(@NonNull View rootView) {
    // Set before each lookup so a break leaves the id of the view that failed.
    int id;
    missingId: {
      id = DranoLorApiConstants.confirmButtonId;
      StateButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.cancelButtonId;
      StateButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.passwordEditTextId;
      PasswordEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      // Cast between lookups: a root that is not a LinearLayout throws ClassCastException here,
      // after the three earlier lookups and before the title lookup.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // Uses textViewId, the same constant the shared-music binding uses for its empty text.
      id = DranoLorApiConstants.textViewId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when the confirm button, cancel button, password field and title are all
      // present.
      return new PublicLiveDialogSetPasswordBinding((LinearLayout) rootView, confirmButton,
          cancelButton, passwordEditText, contentLayout, titleText);
    }
    // Converts the failing id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
