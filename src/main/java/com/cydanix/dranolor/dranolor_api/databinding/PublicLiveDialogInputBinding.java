/*
 * Binds the input dialog layout. inflate builds the tree from
 * ResourceIds2.public_live_dialog_input and passes it to bind. bind resolves six required children
 * by DranoLorApiConstants ids and throws on the first one missing. Unlike the other bindings here,
 * it keeps no separate container field, and the root is cast to ConstraintLayout only when the
 * binding is built, after every lookup succeeded.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class PublicLiveDialogInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final StateConstraintLayout stateLayout;

  @NonNull
  public final StateTextView stateText;

  /**
   * Parameter order differs from field order (inputField first, buttonRow fourth) and must match
   * the call in bind. The two ImageView parameters can be swapped without a compile error.
   */
  public PublicLiveDialogInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText inputField, @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull LinearLayout buttonRow, @NonNull StateConstraintLayout stateLayout,
      @NonNull StateTextView stateText) {
    this.rootView = rootView;
    this.buttonRow = buttonRow;
    this.inputField = inputField;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.stateLayout = stateLayout;
    this.stateText = stateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveDialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attaching is done by
    // addView below when requested.
    View root = inflater.inflate(ResourceIds2.public_live_dialog_input, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveDialogInputBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out with id still holding the id that failed, which the throw below
    // reports.
    missingId: {
      // Lookups run in this order and stop at the first miss. For example, a layout lacking
      // input_image2 reports input_image2, and input_button_row and the later ids are never
      // searched.
      id = DranoLorApiConstants.input_field;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = DranoLorApiConstants.input_image1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.input_image2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.input_button_row;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = DranoLorApiConstants.input_state_layout;
      StateConstraintLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.input_state_text;
      StateTextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed. A root that is not a ConstraintLayout
      // therefore throws ClassCastException here rather than the missing-view error.
      return new PublicLiveDialogInputBinding((ConstraintLayout) rootView, inputField, imageView1,
          imageView2, buttonRow, stateLayout, stateText);
    }
    // Converts the failed id to its resource name for the message; getResourceName throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
