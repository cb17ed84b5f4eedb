/*
 * Connects the views of an inflated input-bar layout to typed fields: a root FrameLayout, a text
 * view, an input container, six image views and a send button. inflate builds the layout from
 * ResourceIds2.inputViewLayoutId and passes the root to bind. bind looks up each child by its
 * DranoLorApiConstants id and builds the binding only when all nine are present. A missing child
 * ends in a NullPointerException naming that id's resource, so a caller never gets a binding with
 * a null field.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateTextView;

/**
 * Instances are normally made by bind. The public constructor stores the given views as they are,
 * with no check that they come from one layout.
 */
public final class PublicLiveInputViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView inputText;

  @NonNull
  public final FrameLayout inputContainer;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final ImageView fifthIcon;

  @NonNull
  public final ImageView sixthIcon;

  @NonNull
  public final StateTextView sendButton;

  public PublicLiveInputViewBinding(@NonNull FrameLayout rootView, @NonNull TextView inputText,
      @NonNull FrameLayout inputContainer, @NonNull ImageView firstIcon,
      @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon, @NonNull ImageView fourthIcon,
      @NonNull ImageView fifthIcon, @NonNull ImageView sixthIcon,
      @NonNull StateTextView sendButton) {
    this.rootView = rootView;
    this.inputText = inputText;
    this.inputContainer = inputContainer;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.sixthIcon = sixthIcon;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent forced to false so the parent still supplies layout params,
    // then adds the root by hand. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(ResourceIds2.inputViewLayoutId, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs each lookup in a fixed order inside the labelled block. The first null breaks out with id
   * still holding that lookup's id, and the later lookups are skipped. For example, if inputText
   * and inputContainer are found but firstIcon is absent, id equals
   * DranoLorApiConstants.firstIconId and the exception message ends with that id's resource name.
   */
  @NonNull
  public static PublicLiveInputViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = DranoLorApiConstants.inputTextId;
      TextView inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.inputContainerId;
      FrameLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = DranoLorApiConstants.firstIconId;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = DranoLorApiConstants.secondIconId;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = DranoLorApiConstants.thirdIconId;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = DranoLorApiConstants.fourthIconId;
      ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = DranoLorApiConstants.fifthIconId;
      ImageView fifthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fifthIcon == null) {
        break missingId;
      }

      id = DranoLorApiConstants.sixthIconId;
      ImageView sixthIcon = ViewBindings.findChildViewById(rootView, id);
      if (sixthIcon == null) {
        break missingId;
      }

      id = DranoLorApiConstants.sendButtonId;
      StateTextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // rootView must itself be a FrameLayout; otherwise this cast throws ClassCastException after
      // all nine lookups have succeeded.
      return new PublicLiveInputViewBinding((FrameLayout) rootView, inputText, inputContainer,
          firstIcon, secondIcon, thirdIcon, fourthIcon, fifthIcon, sixthIcon, sendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
