/*
 * Binds the family convene layout, a FrameLayout root with a submit button, an input field and a
 * hint text. inflate loads ResourceIds2.familyConveneLayout and hands off to bind. bind checks the
 * three children in order and either returns a binding or throws naming the first missing id.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateButton;

public final class PublicLiveDialogFamilyConveneBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final StateButton submitButton;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final TextView hintText;

  public PublicLiveDialogFamilyConveneBinding(@NonNull FrameLayout rootView,
      @NonNull StateButton submitButton, @NonNull EditText inputEdit, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.inputEdit = inputEdit;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveDialogFamilyConveneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters to the inflated root, but the root is added only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(ResourceIds2.familyConveneLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveDialogFamilyConveneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // This uses the submitButtonIdFamily constant, separate from the submitButtonId used by the
      // evaluate binding.
      id = DranoLorApiConstants.submitButtonIdFamily;
      StateButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // findChildViewById skips the root and returns null when no descendant matches, which sends
      // control to the throw below.
      id = DranoLorApiConstants.inputEditId;
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = DranoLorApiConstants.hintTextId;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all three children are found.
      return new PublicLiveDialogFamilyConveneBinding((FrameLayout) rootView, submitButton,
          inputEdit, hintText);
    }
    // The resource name of the missing id becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
