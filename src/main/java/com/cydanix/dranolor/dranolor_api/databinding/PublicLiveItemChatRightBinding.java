/*
 * Binds a right-side chat row: a StateConstraintLayout root with a UiKitAvatarView and a
 * StateTextView. It uses the same ids and lookup order as PublicLiveItemChatLeftBinding, avatarId
 * then contentTextId, so both row types can be bound from layouts that share those ids. A missing
 * child produces a NullPointerException with its resource name.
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

public final class PublicLiveItemChatRightBinding implements ViewBinding {
  @NonNull
  public final StateConstraintLayout rootView;

  @NonNull
  public final UiKitAvatarView avatar;

  @NonNull
  public final StateTextView contentText;

  public PublicLiveItemChatRightBinding(@NonNull StateConstraintLayout rootView,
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
  public static PublicLiveItemChatRightBinding bind(@NonNull View rootView) {
    // id holds the id of the latest lookup. After a break it identifies the view that was null,
    // and getResourceName turns it into a readable name for the exception message.
    int id;
    missingId: {
      id = DranoLorApiConstants.avatarId;
      UiKitAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = DranoLorApiConstants.contentTextId;
      StateTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      return new PublicLiveItemChatRightBinding((StateConstraintLayout) rootView, avatar,
          contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
