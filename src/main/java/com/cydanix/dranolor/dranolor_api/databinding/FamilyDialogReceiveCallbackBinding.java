/*
 * Binds the receive-callback dialog layout to typed final fields: an avatar view and four text
 * views inside a ConstraintLayout root. inflate creates the tree from the layout resource and
 * passes the root to bind. bind casts the root, finds the five views by id in a fixed order, and
 * either constructs the binding or throws a NullPointerException naming the first missing id.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitAvatarView;

/**
 * When built through bind, rootView and contentLayout point to the same ConstraintLayout.
 */
public final class FamilyDialogReceiveCallbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final UiKitAvatarView avatarView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView statusText;

  public FamilyDialogReceiveCallbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull UiKitAvatarView avatarView,
      @NonNull TextView nameText, @NonNull TextView timeText, @NonNull TextView messageText,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.avatarView = avatarView;
    this.nameText = nameText;
    this.timeText = timeText;
    this.messageText = messageText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyDialogReceiveCallbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is deferred, so the returned view is the
    // root that bind expects.
    View root = inflater.inflate(ResourceIds2.family_dialog_receive_callback, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, as it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyDialogReceiveCallbackBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Casting the root first means a root of another type fails with ClassCastException before
      // any view is looked up.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The lookups stop at the first miss, so if the avatar is absent, only
      // receive_callback_avatar is reported, even when later views are absent as well.
      id = DranoLorApiConstants.receive_callback_avatar;
      UiKitAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.receive_callback_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.receive_callback_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.receive_callback_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.receive_callback_status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // This line is reached only after all five lookups return a view, so every field holds a
      // non-null reference.
      return new FamilyDialogReceiveCallbackBinding((ConstraintLayout) rootView, contentLayout,
          avatarView, nameText, timeText, messageText, statusText);
    }
    // id holds the value from the failing step. getResourceName turns it into a package:type/entry
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
