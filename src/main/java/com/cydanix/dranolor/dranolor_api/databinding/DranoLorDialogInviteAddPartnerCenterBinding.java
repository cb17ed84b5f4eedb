/*
 * Wraps the invite dialog layout, whose root FrameLayout holds an avatar, two state buttons and
 * two text views. inflate creates the view tree and hands it to bind. bind looks up each child by
 * ID in a fixed order and builds the holder only when every lookup succeeds; getRoot returns the
 * FrameLayout. When a child is absent, bind throws a NullPointerException carrying that child's
 * resource name instead of returning a partly filled holder.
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
import com.daltavia.core.uikit.view.UiKitAvatarView;
import com.daltavia.core.uikit.view.stateview.StateButton;

public final class DranoLorDialogInviteAddPartnerCenterBinding implements ViewBinding {
  @NonNull public final FrameLayout root;

  @NonNull public final UiKitAvatarView avatarView;

  /**
   * Bound from the confirmButton ID, not from an ID matching this field's name.
   */
  @NonNull public final StateButton acceptButton;

  /**
   * Bound from the secondaryButton ID, so any edit to the layout must keep that ID on the cancel
   * control.
   */
  @NonNull public final StateButton cancelButton;

  @NonNull public final TextView nameText;

  @NonNull public final TextView descText;

  public DranoLorDialogInviteAddPartnerCenterBinding(@NonNull FrameLayout rootView,
      @NonNull UiKitAvatarView avatarView, @NonNull StateButton acceptButton,
      @NonNull StateButton cancelButton, @NonNull TextView nameText, @NonNull TextView descText) {
    this.root = rootView;
    this.avatarView = avatarView;
    this.acceptButton = acceptButton;
    this.cancelButton = cancelButton;
    this.nameText = nameText;
    this.descText = descText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * parent is passed to the inflater only for layout parameters; when attachToParent is true,
   * parent must be non-null because it receives the view through addView.
   */
  @NonNull
  public static DranoLorDialogInviteAddPartnerCenterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.dranoLorDialogInviteAddPartnerCenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DranoLorDialogInviteAddPartnerCenterBinding bind(
      @NonNull View rootView) {
    // id holds the ID of the current lookup, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = DranoLorApiConstants.avatarView;
      UiKitAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.confirmButton;
      StateButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.secondaryButton;
      StateButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout. Any other root type throws a
      // ClassCastException here, after all five children were found.
      return new DranoLorDialogInviteAddPartnerCenterBinding((FrameLayout) rootView, avatarView,
          acceptButton, cancelButton, nameText, descText);
    }
    // The message uses the resource name, not the raw number, so a failure points straight at the
    // layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
