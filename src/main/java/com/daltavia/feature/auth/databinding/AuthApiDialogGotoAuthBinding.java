/*
 * Gives typed access to the four views of the goto-auth dialog layout through plain view binding.
 * inflate builds the view tree and passes the root to bind. bind looks up each required view by id
 * under the root, then either returns a binding that holds them or throws with the name of the
 * first id it could not find. The root must be a StateLinearLayout, since bind casts it directly.
 */
package com.daltavia.feature.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateButton;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

import app.auth3.LayoutIds;
import app.auth3.ViewIds;

public final class AuthApiDialogGotoAuthBinding implements ViewBinding {
  @NonNull
  public final StateLinearLayout rootView;

  @NonNull
  public final StateButton positiveButton;

  @NonNull
  public final StateButton negativeButton;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView dialogContent;

  public AuthApiDialogGotoAuthBinding(@NonNull StateLinearLayout rootView,
      @NonNull StateButton positiveButton, @NonNull StateButton negativeButton,
      @NonNull TextView dialogTitle, @NonNull TextView dialogContent) {
    this.rootView = rootView;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.dialogTitle = dialogTitle;
    this.dialogContent = dialogContent;
  }

  @Override
  @NonNull
  public StateLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthApiDialogGotoAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params; attaching happens
    // separately below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.auth_api_dialog_goto_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthApiDialogGotoAuthBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this block leaves id holding the
    // view that was missing.
    missingId: {
      id = ViewIds.dialog_positive_button;
      StateButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = ViewIds.dialog_negative_button;
      StateButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = ViewIds.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = ViewIds.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root cast throws ClassCastException if
      // the layout's root is of another type.
      return new AuthApiDialogGotoAuthBinding((StateLinearLayout) rootView, positiveButton,
          negativeButton, dialogTitle, dialogContent);
    }
    // Example: if dialog_title is absent, id holds ViewIds.dialog_title and the message carries
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
