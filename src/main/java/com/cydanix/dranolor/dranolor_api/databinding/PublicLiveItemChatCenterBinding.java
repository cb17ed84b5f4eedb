/*
 * Binds a chat-row layout whose root is a StateConstraintLayout to its divider View and its
 * StateTextView message. bind finds both children by id, divider first and then the text. It
 * either returns the binding or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class PublicLiveItemChatCenterBinding implements ViewBinding {
  @NonNull
  public final StateConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final StateTextView messageText;

  public PublicLiveItemChatCenterBinding(@NonNull StateConstraintLayout rootView,
      @NonNull View dividerView, @NonNull StateTextView messageText) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public StateConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveItemChatCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = DranoLorApiConstants.dividerId;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The message text is looked up with contentTextId, the same id the left and right chat rows
      // use for their text.
      id = DranoLorApiConstants.contentTextId;
      StateTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // A root that is not a StateConstraintLayout fails here with ClassCastException, after both
      // lookups have succeeded.
      return new PublicLiveItemChatCenterBinding((StateConstraintLayout) rootView, dividerView,
          messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
