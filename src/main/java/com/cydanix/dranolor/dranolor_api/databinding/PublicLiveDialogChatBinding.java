/*
 * Gives typed access to the views of the chat dialog layout so callers do not repeat lookups.
 * inflate builds the view tree from ResourceIds2.publicLiveDialogChat and passes its root to bind.
 * bind looks up each child by its DranoLorApiConstants id and builds the binding only if every
 * lookup succeeds. Otherwise it throws a NullPointerException that names the first id it could not
 * find.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

/**
 * Each field is assigned once in the constructor and declared non-null; rootView and contentLayout
 * hold the same RelativeLayout object.
 */
public final class PublicLiveDialogChatBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout chatLayout;

  @NonNull
  public final TextView titleText;

  public PublicLiveDialogChatBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull ImageView icon,
      @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout chatLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.icon = icon;
    this.contentLayout = contentLayout;
    this.chatLayout = chatLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the parent still supplies layout params, then adds the
   * root itself when attachToParent is true; in that case parent must be non-null or addView
   * throws.
   */
  @NonNull
  public static PublicLiveDialogChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.publicLiveDialogChat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveDialogChatBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = DranoLorApiConstants.frameContainerId;
      // findChildViewById searches below rootView and returns null when nothing matches; a null
      // here jumps past the return to the error path.
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = DranoLorApiConstants.iconId;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup, so a root that is not a RelativeLayout
      // throws ClassCastException here, after frameContainer and icon were found.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = DranoLorApiConstants.contentLayoutId;
      RelativeLayout chatLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.titleTextId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new PublicLiveDialogChatBinding((RelativeLayout) rootView, frameContainer, icon,
          contentLayout, chatLayout, titleText);
    }
    // Turns the failing numeric id into its resource name for the message; for example, if
    // titleText is absent, id still equals titleTextId and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
