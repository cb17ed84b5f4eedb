/*
 * Binds a light-style right chat row to its StateConstraintLayout root, FrameLayout bubble
 * container, UiKitAvatarView and TextView content. bind searches bubbleContainerId, avatarId and
 * lightContentTextId in that order. The first null leaves id at that value, which is turned into a
 * resource name for the NullPointerException message. When all three resolve, the root is cast and
 * the binding returned.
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

public final class PublicLiveItemChatLightRightBinding implements ViewBinding {
  @NonNull
  public final StateConstraintLayout rootView;

  @NonNull
  public final FrameLayout bubbleContainer;

  @NonNull
  public final UiKitAvatarView avatar;

  @NonNull
  public final TextView contentText;

  public PublicLiveItemChatLightRightBinding(@NonNull StateConstraintLayout rootView,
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
  public static PublicLiveItemChatLightRightBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, on any break, it names exactly the lookup that failed.
    // For example, a missing avatar after a found bubble container reports avatarId.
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

      id = DranoLorApiConstants.lightContentTextId;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // A root other than a StateConstraintLayout throws ClassCastException here, after the three
      // lookups have passed.
      return new PublicLiveItemChatLightRightBinding((StateConstraintLayout) rootView,
          bubbleContainer, avatar, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
