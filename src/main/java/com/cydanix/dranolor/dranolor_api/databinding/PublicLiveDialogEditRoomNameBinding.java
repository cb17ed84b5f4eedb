/*
 * Connects the room-name editing layout to typed fields. inflate builds the tree from
 * ResourceIds2.editRoomNameLayout and always finishes through bind. bind checks nine children in a
 * fixed order: a divider, a confirm button, the name field, two icons, two rows, a separator and a
 * switch. It throws for the first child that is absent, and otherwise wraps the root, a
 * StateRelativeLayout, in a new binding. No field aliases the root.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitSwitchButton;
import com.daltavia.core.uikit.view.stateview.StateButton;
import com.daltavia.core.uikit.view.stateview.StateRelativeLayout;

public final class PublicLiveDialogEditRoomNameBinding implements ViewBinding {
  @NonNull
  public final StateRelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final StateButton confirmButton;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView arrowIcon;

  /**
   * The two rows are plain RelativeLayout children, separate from the StateRelativeLayout root.
   */
  @NonNull
  public final RelativeLayout firstRow;

  @NonNull
  public final RelativeLayout secondRow;

  @NonNull
  public final View separator;

  @NonNull
  public final UiKitSwitchButton switchButton;

  /**
   * Assigns references only. bind passes views it has already found, so a direct caller must meet
   * the non-null annotations itself.
   */
  public PublicLiveDialogEditRoomNameBinding(@NonNull StateRelativeLayout rootView,
      @NonNull View divider, @NonNull StateButton confirmButton, @NonNull EditText nameEdit,
      @NonNull ImageView clearIcon, @NonNull ImageView arrowIcon, @NonNull RelativeLayout firstRow,
      @NonNull RelativeLayout secondRow, @NonNull View separator,
      @NonNull UiKitSwitchButton switchButton) {
    this.rootView = rootView;
    this.divider = divider;
    this.confirmButton = confirmButton;
    this.nameEdit = nameEdit;
    this.clearIcon = clearIcon;
    this.arrowIcon = arrowIcon;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.separator = separator;
    this.switchButton = switchButton;
  }

  @Override
  @NonNull
  public StateRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveDialogEditRoomNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its layout parameters but leaves attaching to the next step.
    // attachToParent true with a null parent would fail at addView.
    View root = inflater.inflate(ResourceIds2.editRoomNameLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveDialogEditRoomNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The lookups run in this order, and id tracks the current one. If both divider and nameEdit
      // were missing, the exception would name dividerId, because it is checked first.
      id = DranoLorApiConstants.dividerId;
      // Returns null when rootView has no descendant with this id.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = DranoLorApiConstants.confirmButtonId;
      StateButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.nameEditId;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = DranoLorApiConstants.clearIconId;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = DranoLorApiConstants.arrowIconId;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = DranoLorApiConstants.firstRowId;
      RelativeLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = DranoLorApiConstants.secondRowId;
      RelativeLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = DranoLorApiConstants.separatorId;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = DranoLorApiConstants.switchButtonId;
      UiKitSwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed. A root of another class surfaces as
      // ClassCastException here rather than as a missing-view error.
      return new PublicLiveDialogEditRoomNameBinding((StateRelativeLayout) rootView, divider,
          confirmButton, nameEdit, clearIcon, arrowIcon, firstRow, secondRow, separator,
          switchButton);
    }
    // getResourceName maps the id back to its resource name so the error message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
