/*
 * Binds a dialog layout with a LinearLayout root that holds two StateButtons and an illustration
 * image. inflate inflates the layout from ResourceIds2 and passes it to bind. bind looks up the
 * buttons and the image by id in order and throws, naming the id, on the first miss. The content
 * layout field is the root itself.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateButton;

public final class PublicLiveDialogPushNotRoomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final StateButton confirmButton;

  @NonNull
  public final StateButton cancelButton;

  @NonNull
  public final ImageView illustrationImage;

  /**
   * The same object as rootView; bind casts the root rather than searching for a child.
   */
  @NonNull
  public final LinearLayout contentLayout;

  public PublicLiveDialogPushNotRoomBinding(@NonNull LinearLayout rootView,
      @NonNull StateButton confirmButton, @NonNull StateButton cancelButton,
      @NonNull ImageView illustrationImage, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.illustrationImage = illustrationImage;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveDialogPushNotRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root gets layout params from parent; the flag then decides
    // whether to add it.
    View root = inflater.inflate(ResourceIds2.pushNotRoomLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveDialogPushNotRoomBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the error can name the view that was missing.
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

      id = DranoLorApiConstants.illustrationImageId;
      ImageView illustrationImage = ViewBindings.findChildViewById(rootView, id);
      if (illustrationImage == null) {
        break missingId;
      }

      // The cast happens only after the three lookups succeed, so a root that is not a
      // LinearLayout throws ClassCastException at this point rather than earlier.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new PublicLiveDialogPushNotRoomBinding((LinearLayout) rootView, confirmButton,
          cancelButton, illustrationImage, contentLayout);
    }
    // Builds the message from the resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
