/*
 * Binds the views of a layout whose root is a StateConstraintLayout: a content area, a text input,
 * two images, a RecyclerView, two StateTextView buttons and three text views. inflate builds the
 * tree from ResourceIds2.dialogKickoutWithReason and hands the root to bind. bind looks up the ten
 * children in a fixed order and throws a NullPointerException naming the first id it cannot find.
 * A returned binding therefore has every field set, and each field keeps pointing at the same view
 * for the life of the instance. Several fields are looked up under ids whose names differ from the
 * field names.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class DialogKickoutWithReasonBinding implements ViewBinding {
  @NonNull
  public final StateConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText reasonInput;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final RecyclerView reasonList;

  /**
   * Looked up under DranoLorApiConstants.actionButton, the same constant
   * DialogJoinPlayGameTieBinding uses for its cancelButton.
   */
  @NonNull
  public final StateTextView submitButton;

  @NonNull
  public final StateTextView cancelButton;

  /**
   * Looked up under DranoLorApiConstants.reasonTitleText.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  /**
   * Looked up under DranoLorApiConstants.infoText, which DialogKickoutedWithReasonBinding binds to
   * a field named messageText instead.
   */
  @NonNull
  public final TextView hintText;

  public DialogKickoutWithReasonBinding(@NonNull StateConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull EditText reasonInput,
      @NonNull ImageView closeImage, @NonNull ImageView checkImage,
      @NonNull RecyclerView reasonList, @NonNull StateTextView submitButton,
      @NonNull StateTextView cancelButton, @NonNull TextView titleText,
      @NonNull TextView messageText, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.reasonInput = reasonInput;
    this.closeImage = closeImage;
    this.checkImage = checkImage;
    this.reasonList = reasonList;
    this.submitButton = submitButton;
    this.cancelButton = cancelButton;
    this.titleText = titleText;
    this.messageText = messageText;
    this.hintText = hintText;
  }

  /**
   * Typed as StateConstraintLayout, so callers get the subclass without a cast.
   */
  @Override
  @NonNull
  public StateConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKickoutWithReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed here only for layout parameters. Attachment, when asked for, happens
    // through addView after inflation, and then bind checks the children.
    View root = inflater.inflate(ResourceIds2.dialogKickoutWithReason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKickoutWithReasonBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its id is reported below.
    int id;
    // Each lookup sets id first, so a break leaves id equal to the constant of the view that was
    // absent.
    missingId: {
      id = DranoLorApiConstants.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.reasonInput;
      EditText reasonInput = ViewBindings.findChildViewById(rootView, id);
      if (reasonInput == null) {
        break missingId;
      }

      id = DranoLorApiConstants.closeImage;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.checkImage;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.reasonList;
      RecyclerView reasonList = ViewBindings.findChildViewById(rootView, id);
      if (reasonList == null) {
        break missingId;
      }

      id = DranoLorApiConstants.actionButton;
      StateTextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.cancelButton;
      StateTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.reasonTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.infoText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a StateConstraintLayout,
      // even after every child was found.
      return new DialogKickoutWithReasonBinding((StateConstraintLayout) rootView, contentLayout,
          reasonInput, closeImage, checkImage, reasonList, submitButton, cancelButton, titleText,
          messageText, hintText);
    }
    // Example: a layout with every child except the one under DranoLorApiConstants.cancelButton
    // fails after six successful lookups, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
