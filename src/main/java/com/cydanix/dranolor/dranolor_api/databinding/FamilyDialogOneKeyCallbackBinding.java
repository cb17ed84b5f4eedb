/*
 * Binds the one-key-callback dialog layout, whose root is a StateConstraintLayout, to typed final
 * fields. inflate builds the tree from the layout resource and hands the root to bind. bind casts
 * the root, resolves an input field, an icon, two text views and a state text view in that order,
 * and either constructs the binding or throws, naming the first id that has no view.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

/**
 * When built through bind, rootView and contentLayout are the same StateConstraintLayout instance.
 */
public final class FamilyDialogOneKeyCallbackBinding implements ViewBinding {
  @NonNull
  public final StateConstraintLayout rootView;

  @NonNull
  public final StateConstraintLayout contentLayout;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final StateTextView confirmButton;

  public FamilyDialogOneKeyCallbackBinding(@NonNull StateConstraintLayout rootView,
      @NonNull StateConstraintLayout contentLayout, @NonNull EditText inputText,
      @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull StateTextView confirmButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.inputText = inputText;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public StateConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyDialogOneKeyCallbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives matching layout params and returns the
    // new root itself, which bind needs.
    View root = inflater.inflate(ResourceIds2.family_dialog_one_key_callback, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, so callers who attach must supply a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyDialogOneKeyCallbackBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a StateConstraintLayout throws
      // ClassCastException rather than the missing-view exception.
      StateConstraintLayout contentLayout = (StateConstraintLayout) rootView;

      // findChildViewById searches below the root only. Because lookups stop at the first miss, an
      // absent input is reported even if later views are absent too.
      id = DranoLorApiConstants.one_key_callback_input;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      // dialog_image and dialog_state_text are ids that other bindings in this package also look
      // up. Here they back iconImage and confirmButton.
      id = DranoLorApiConstants.dialog_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.one_key_callback_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.one_key_callback_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.dialog_state_text;
      StateTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // This line is reached only once all five lookups succeed, so every argument is non-null.
      return new FamilyDialogOneKeyCallbackBinding((StateConstraintLayout) rootView, contentLayout,
          inputText, iconImage, titleText, subtitleText, confirmButton);
    }
    // id still holds the value set before the failed lookup. The message names that view's
    // resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
