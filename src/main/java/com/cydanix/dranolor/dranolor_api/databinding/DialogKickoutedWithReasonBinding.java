/*
 * Binds the views of a layout rooted in a StateConstraintLayout: a content area, a text input, two
 * images, a RecyclerView, one StateTextView button and two text views. inflate builds the tree
 * from ResourceIds2.dialogKickoutedWithReason and passes the root to bind. bind resolves the eight
 * children in order and constructs the binding only when all of them exist; otherwise it throws a
 * NullPointerException naming the first missing id. Unlike DialogKickoutWithReasonBinding, it has
 * no cancel button or hint text, and it takes its button and title from different ids.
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

public final class DialogKickoutedWithReasonBinding implements ViewBinding {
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

  @NonNull
  public final StateTextView submitButton;

  /**
   * Looked up under DranoLorApiConstants.infoText, not an id named messageText.
   */
  @NonNull
  public final TextView messageText;

  /**
   * Looked up under DranoLorApiConstants.dialogTitleText.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Parameter order puts messageText before titleText, and bind passes them in that order.
   * Swapping these two same-typed TextView arguments would compile yet bind the wrong views.
   */
  public DialogKickoutedWithReasonBinding(@NonNull StateConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull EditText reasonInput,
      @NonNull ImageView closeImage, @NonNull ImageView checkImage,
      @NonNull RecyclerView reasonList, @NonNull StateTextView submitButton,
      @NonNull TextView messageText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.reasonInput = reasonInput;
    this.closeImage = closeImage;
    this.checkImage = checkImage;
    this.reasonList = reasonList;
    this.submitButton = submitButton;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public StateConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKickoutedWithReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. The root is attached with addView afterwards
    // when attachToParent is true, before bind checks the children.
    View root = inflater.inflate(ResourceIds2.dialogKickoutedWithReason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKickoutedWithReasonBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its id is reported below.
    int id;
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

      id = DranoLorApiConstants.submitButton;
      StateTextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // messageText is resolved before titleText, so when both children are absent the infoText id
      // is the one reported.
      id = DranoLorApiConstants.infoText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.dialogTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogKickoutedWithReasonBinding((StateConstraintLayout) rootView, contentLayout,
          reasonInput, closeImage, checkImage, reasonList, submitButton, messageText, titleText);
    }
    // getResourceName gives the id in package:type/entry form for the message. It throws
    // Resources.NotFoundException instead if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
