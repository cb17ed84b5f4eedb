/*
 * Holds typed references to the three views of an inflated dialog layout. inflate builds the tree
 * from ResourceIds2.dialog_pk_rules and hands it to bind. bind finds dialog_image, dialog_text and
 * dialog_extra_text in that order and throws a NullPointerException naming the first one missing.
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

public final class DialogPkRulesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogImage;

  @NonNull
  public final TextView dialogText;

  @NonNull
  public final TextView dialogExtraText;

  /**
   * Stores the views as given, without checks; bind is the path that guarantees each one is
   * non-null.
   */
  public DialogPkRulesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dialogImage,
      @NonNull TextView dialogText, @NonNull TextView dialogExtraText) {
    this.rootView = rootView;
    this.dialogImage = dialogImage;
    this.dialogText = dialogText;
    this.dialogExtraText = dialogExtraText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is the layout's own root, not parent.
    // Attaching then happens by hand when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(ResourceIds2.dialog_pk_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkRulesBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks here with id still set to the view that was not found, and control
    // falls through to the throw.
    missingId: {
      id = DranoLorApiConstants.dialog_image;
      ImageView dialogImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.dialog_text;
      TextView dialogText = ViewBindings.findChildViewById(rootView, id);
      if (dialogText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.dialog_extra_text;
      TextView dialogExtraText = ViewBindings.findChildViewById(rootView, id);
      if (dialogExtraText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new DialogPkRulesBinding((ConstraintLayout) rootView, dialogImage, dialogText,
          dialogExtraText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
