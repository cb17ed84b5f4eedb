/*
 * Binds a ConstraintLayout-rooted layout to final fields: an input field, a StateConstraintLayout,
 * a title, and confirm and cancel texts. The root is exposed a second time as contentLayout.
 * inflate builds the tree from the layout resource and calls bind. bind finds the five children by
 * ID in a fixed order and returns the binding, or throws naming the first missing ID.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;

public final class FamilyDialogCallbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final StateConstraintLayout stateLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView cancelText;

  /**
   * Public and unchecked; when built through bind, root and contentLayout are the same object and
   * every view is non-null.
   */
  public FamilyDialogCallbackBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentLayout, @NonNull EditText inputText,
      @NonNull StateConstraintLayout stateLayout, @NonNull TextView titleText,
      @NonNull TextView confirmText, @NonNull TextView cancelText) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.inputText = inputText;
    this.stateLayout = stateLayout;
    this.titleText = titleText;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FamilyDialogCallbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; addView below attaches the view when
    // attachToParent is true, before binding.
    View root = inflater.inflate(ResourceIds2.family_dialog_callback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyDialogCallbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contentLayout is rootView cast, so root and contentLayout are the same object. This cast
      // runs first, so a root that is not a ConstraintLayout throws ClassCastException before any
      // child lookup.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // IDs in this binding are camelCase and match the field names one to one, unlike the
      // snake_case IDs in most neighbouring bindings.
      id = DranoLorApiConstants.inputText;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.stateLayout;
      StateConstraintLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // confirmText and cancelText are looked up after titleText; if several views are missing,
      // the one earliest in this sequence is reported.
      id = DranoLorApiConstants.confirmText;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // All five children were found; rootView is cast again for the root field, giving the same
      // object as contentLayout.
      return new FamilyDialogCallbackBinding((ConstraintLayout) rootView, contentLayout, inputText,
          stateLayout, titleText, confirmText, cancelText);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns it into the name
    // shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
