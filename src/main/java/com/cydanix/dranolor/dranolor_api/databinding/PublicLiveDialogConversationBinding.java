/*
 * Binds a conversation dialog whose FrameLayout root holds one required child container. inflate
 * builds the layout from ResourceIds2.publicLiveDialogConversation, and bind makes the single id
 * lookup. It then wraps the root twice, once as rootView and once as conversationFrame. If the
 * container is absent, bind throws with that id's resource name.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class PublicLiveDialogConversationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout conversationContainer;

  @NonNull
  public final FrameLayout conversationFrame;

  /**
   * rootView and conversationFrame are passed the same object by bind.
   */
  public PublicLiveDialogConversationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout conversationContainer, @NonNull FrameLayout conversationFrame) {
    this.rootView = rootView;
    this.conversationContainer = conversationContainer;
    this.conversationFrame = conversationFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToRoot false keeps the parent's layout params; attaching by hand when
   * attachToParent is true needs a non-null parent.
   */
  @NonNull
  public static PublicLiveDialogConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.publicLiveDialogConversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveDialogConversationBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, reaching the error path means conversationContainerId was not found.
    missingId: {
      id = DranoLorApiConstants.conversationContainerId;
      FrameLayout conversationContainer = ViewBindings.findChildViewById(rootView, id);
      if (conversationContainer == null) {
        break missingId;
      }

      // Reuses the root by cast, so the root must be a FrameLayout or this throws
      // ClassCastException.
      FrameLayout conversationFrame = (FrameLayout) rootView;

      return new PublicLiveDialogConversationBinding((FrameLayout) rootView, conversationContainer,
          conversationFrame);
    }
    // Converts the missing numeric id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
