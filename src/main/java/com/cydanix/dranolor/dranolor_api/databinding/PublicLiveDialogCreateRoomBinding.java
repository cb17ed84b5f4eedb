/*
 * Binds the create-room dialog, a FrameLayout root holding a StateButton, a text input, two icons
 * and a title. inflate builds it from ResourceIds2.publicLiveDialogCreateRoom and passes it to
 * bind. bind resolves the five children in order and constructs the binding only when none is
 * missing. Otherwise it throws a NullPointerException that names the first missing id.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateButton;

/**
 * Fields are final and non-null once built; nameInput is the EditText whose content callers read
 * for the room name.
 */
public final class PublicLiveDialogCreateRoomBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final StateButton createButton;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final TextView titleText;

  public PublicLiveDialogCreateRoomBinding(@NonNull FrameLayout rootView,
      @NonNull StateButton createButton, @NonNull EditText nameInput, @NonNull ImageView iconOne,
      @NonNull ImageView iconTwo, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.createButton = createButton;
    this.nameInput = nameInput;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached so the parent's layout params apply, then attaches manually when
   * attachToParent is true; a null parent with attachToParent true makes addView throw.
   */
  @NonNull
  public static PublicLiveDialogCreateRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.publicLiveDialogCreateRoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveDialogCreateRoomBinding bind(@NonNull View rootView) {
    int id;
    // A break from any null check jumps past the return with id still set to the failing constant.
    missingId: {
      id = DranoLorApiConstants.createButtonId;
      // The create button is a StateButton; a view with this id of another class fails the generic
      // cast with ClassCastException rather than returning null.
      StateButton createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.nameInputId;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = DranoLorApiConstants.iconOneId;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = DranoLorApiConstants.iconTwoId;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      // The title is found through roomTitleTextId, not the titleTextId used by the chat dialog.
      id = DranoLorApiConstants.roomTitleTextId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a FrameLayout throws ClassCastException
      // after all five children resolved.
      return new PublicLiveDialogCreateRoomBinding((FrameLayout) rootView, createButton, nameInput,
          iconOne, iconTwo, titleText);
    }
    // Resolves the failing id to its resource name; for example, a missing icon with iconTwoId
    // produces a message naming that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
