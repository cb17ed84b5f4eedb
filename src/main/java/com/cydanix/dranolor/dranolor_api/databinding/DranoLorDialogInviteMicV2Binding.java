/*
 * Gives typed access to the views of the microphone invite dialog: a title, a close icon, an
 * invite button, a tip text, microphone and avatar icons, name, time and count texts, and two
 * state layouts. inflate produces the view tree from its layout resource and passes it to bind.
 * bind checks eleven child IDs one after another and constructs the holder only when all are
 * present. The first absent ID ends the search and is reported by resource name in a
 * NullPointerException.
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
import com.daltavia.core.uikit.view.stateview.StateButton;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class DranoLorDialogInviteMicV2Binding implements ViewBinding {
  @NonNull public final ConstraintLayout root;

  @NonNull public final TextView titleText;

  @NonNull public final ImageView closeIcon;

  /**
   * Looked up under the confirmButton ID, which the partner invite dialog also uses for its accept
   * button.
   */
  @NonNull public final StateButton inviteButton;

  /**
   * Looked up under the secondaryButton ID but typed as StateTextView. Because findChildViewById
   * returns whatever type the assignment asks for, a view of another type under that ID fails with
   * a ClassCastException rather than the missing-view error.
   */
  @NonNull public final StateTextView tipText;

  @NonNull public final ImageView micIcon;

  @NonNull public final StateLinearLayout micLayout;

  @NonNull public final ImageView avatarIcon;

  /**
   * Filled from the micNameText ID, not nameText.
   */
  @NonNull public final TextView nameText;

  @NonNull public final StateLinearLayout statusLayout;

  @NonNull public final TextView timeText;

  @NonNull public final TextView countText;

  /**
   * Takes the root and the eleven child views in the same order bind finds them; no argument is
   * checked here.
   */
  public DranoLorDialogInviteMicV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull ImageView closeIcon,
      @NonNull StateButton inviteButton, @NonNull StateTextView tipText,
      @NonNull ImageView micIcon, @NonNull StateLinearLayout micLayout,
      @NonNull ImageView avatarIcon, @NonNull TextView nameText,
      @NonNull StateLinearLayout statusLayout, @NonNull TextView timeText,
      @NonNull TextView countText) {
    this.root = rootView;
    this.titleText = titleText;
    this.closeIcon = closeIcon;
    this.inviteButton = inviteButton;
    this.tipText = tipText;
    this.micIcon = micIcon;
    this.micLayout = micLayout;
    this.avatarIcon = avatarIcon;
    this.nameText = nameText;
    this.statusLayout = statusLayout;
    this.timeText = timeText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The view is added to parent only when attachToParent is true, and a null parent is then not
   * allowed because addView is called on it.
   */
  @NonNull
  public static DranoLorDialogInviteMicV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.dranoLorDialogInviteMicV2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DranoLorDialogInviteMicV2Binding bind(
      @NonNull View rootView) {
    // Before each lookup, id is set to that view's ID, so after a break it still identifies the
    // failing view.
    int id;
    missingId: {
      id = DranoLorApiConstants.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = DranoLorApiConstants.confirmButton;
      StateButton inviteButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.secondaryButton;
      StateTextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.micIcon;
      ImageView micIcon = ViewBindings.findChildViewById(rootView, id);
      if (micIcon == null) {
        break missingId;
      }

      id = DranoLorApiConstants.micLayout;
      StateLinearLayout micLayout = ViewBindings.findChildViewById(rootView, id);
      if (micLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.avatarIcon;
      ImageView avatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = DranoLorApiConstants.micNameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.statusLayout;
      StateLinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // All eleven lookups have passed by this point; the root cast throws a ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new DranoLorDialogInviteMicV2Binding((ConstraintLayout) rootView, titleText,
          closeIcon, inviteButton, tipText, micIcon, micLayout, avatarIcon, nameText, statusLayout,
          timeText, countText);
    }
    // The resource name in the message makes the failing view easy to find in the layout, for
    // example when only the count text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
