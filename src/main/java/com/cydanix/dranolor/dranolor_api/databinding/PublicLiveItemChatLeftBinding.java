/*
 * Binds a left-side chat row: a StateConstraintLayout root holding a UiKitAvatarView and a
 * StateTextView. bind looks up the avatar first, then the text. If one is missing, it throws a
 * NullPointerException whose message carries that view's resource name; otherwise it casts the
 * root and returns the binding.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.daltavia.core.uikit.view.UiKitAvatarView;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class PublicLiveItemChatLeftBinding implements ViewBinding {
  @NonNull
  public final StateConstraintLayout rootView;

  @NonNull
  public final UiKitAvatarView avatar;

  @NonNull
  public final StateTextView contentText;

  public PublicLiveItemChatLeftBinding(@NonNull StateConstraintLayout rootView,
      @NonNull UiKitAvatarView avatar, @NonNull StateTextView contentText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public StateConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveItemChatLeftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = DranoLorApiConstants.avatarId;
      UiKitAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // If the avatar was found but this lookup fails, id now holds contentTextId, so the error
      // names the text view rather than the avatar.
      id = DranoLorApiConstants.contentTextId;
      StateTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a StateConstraintLayout; any other
      // type throws ClassCastException here.
      return new PublicLiveItemChatLeftBinding((StateConstraintLayout) rootView, avatar,
          contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
