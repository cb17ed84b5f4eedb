/*
 * Wraps the topic editing layout in typed view references. inflate loads
 * ResourceIds2.editTopicLayout and delegates to bind. bind resolves six children in sequence
 * through DranoLorApiConstants ids and returns a binding whose root is cast to
 * StateRelativeLayout. When a child is missing, bind throws with that child's resource name
 * instead.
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
import com.daltavia.core.uikit.view.stateview.StateButton;
import com.daltavia.core.uikit.view.stateview.StateRelativeLayout;

public final class PublicLiveDialogEditTopicBinding implements ViewBinding {
  @NonNull
  public final StateRelativeLayout rootView;

  @NonNull
  public final StateButton confirmButton;

  /**
   * Two separate EditText fields, each found under its own id.
   */
  @NonNull
  public final EditText topicEdit;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView counterText;

  /**
   * Plain assignment of the given views, with no validation.
   */
  public PublicLiveDialogEditTopicBinding(@NonNull StateRelativeLayout rootView,
      @NonNull StateButton confirmButton, @NonNull EditText topicEdit,
      @NonNull EditText contentEdit, @NonNull ImageView clearIcon, @NonNull ImageView arrowIcon,
      @NonNull TextView counterText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.topicEdit = topicEdit;
    this.contentEdit = contentEdit;
    this.clearIcon = clearIcon;
    this.arrowIcon = arrowIcon;
    this.counterText = counterText;
  }

  @Override
  @NonNull
  public StateRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveDialogEditTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters during inflation. Attaching waits for
    // the attachToParent check and needs a non-null parent.
    View root = inflater.inflate(ResourceIds2.editTopicLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveDialogEditTopicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each lookup below takes the id exactly as written in its assignment. The first one
      // returning null ends the block with that id still set.
      id = DranoLorApiConstants.showEmojiPopup;
      StateButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.topicEditId;
      EditText topicEdit = ViewBindings.findChildViewById(rootView, id);
      if (topicEdit == null) {
        break missingId;
      }

      id = DranoLorApiConstants.contentEditId;
      EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = DranoLorApiConstants.clearIconButtonId;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = DranoLorApiConstants.clearIconId;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = DranoLorApiConstants.counterTextId;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      // Reached only after all six views are found. The root cast here throws ClassCastException
      // if the root is not a StateRelativeLayout.
      return new PublicLiveDialogEditTopicBinding((StateRelativeLayout) rootView, confirmButton,
          topicEdit, contentEdit, clearIcon, arrowIcon, counterText);
    }
    // Turns the id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
