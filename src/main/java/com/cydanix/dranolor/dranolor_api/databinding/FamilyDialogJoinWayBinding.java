/*
 * Gives typed access to the three views of the join-way dialog, whose root is a StateLinearLayout.
 * inflate creates the tree from its layout resource and passes it to bind. bind looks up the
 * button, the description and the title in that order, then either builds the binding or throws,
 * naming the first missing id.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateButton;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

public final class FamilyDialogJoinWayBinding implements ViewBinding {
  @NonNull
  public final StateLinearLayout rootView;

  @NonNull
  public final StateButton joinButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  public FamilyDialogJoinWayBinding(@NonNull StateLinearLayout rootView,
      @NonNull StateButton joinButton, @NonNull TextView descriptionText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.joinButton = joinButton;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public StateLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyDialogJoinWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still lets the parent supply layout params, and the call returns
    // the new root itself. The addView below then attaches it, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(ResourceIds2.family_dialog_join_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyDialogJoinWayBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // No cast of the root happens before these lookups. A root of the wrong type is caught only
      // by the cast at construction, after all three views have been found.
      id = DranoLorApiConstants.join_way_button;
      StateButton joinButton = ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.join_way_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.join_way_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a StateLinearLayout.
      return new FamilyDialogJoinWayBinding((StateLinearLayout) rootView, joinButton,
          descriptionText, titleText);
    }
    // The id from the failing step becomes a readable resource name for the exception message, so
    // the error points to the exact view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
