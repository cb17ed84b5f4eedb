/*
 * Binds a light-style left chat row: a StateConstraintLayout root with a FrameLayout bubble
 * container, a UiKitAvatarView and a plain TextView for the content. bind resolves the three
 * children in that order and returns the binding only when all are found. The first missing one
 * produces a NullPointerException carrying its resource name. PublicLiveItemChatLightRightBinding
 * uses the same ids, order and field types.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.daltavia.core.uikit.view.UiKitAvatarView;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;

public final class PublicLiveItemChatLightLeftBinding implements ViewBinding {
  @NonNull
  public final StateConstraintLayout rootView;

  @NonNull
  public final FrameLayout bubbleContainer;

  @NonNull
  public final UiKitAvatarView avatar;

  @NonNull
  public final TextView contentText;

  public PublicLiveItemChatLightLeftBinding(@NonNull StateConstraintLayout rootView,
      @NonNull FrameLayout bubbleContainer, @NonNull UiKitAvatarView avatar,
      @NonNull TextView contentText) {
    this.rootView = rootView;
    this.bubbleContainer = bubbleContainer;
    this.avatar = avatar;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public StateConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveItemChatLightLeftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = DranoLorApiConstants.bubbleContainerId;
      FrameLayout bubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (bubbleContainer == null) {
        break missingId;
      }

      id = DranoLorApiConstants.avatarId;
      UiKitAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The text comes from lightContentTextId, not contentTextId, and is typed as a TextView
      // rather than a StateTextView. A layout that gives its text only contentTextId therefore
      // fails at this lookup.
      id = DranoLorApiConstants.lightContentTextId;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // The cast assumes the root view is a StateConstraintLayout; a root of any other type throws
      // ClassCastException once all three children have been found.
      return new PublicLiveItemChatLightLeftBinding((StateConstraintLayout) rootView,
          bubbleContainer, avatar, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
