/*
 * Holds typed references to a gift-sending panel rooted at a FrameLayout: a StateButton, a
 * RecyclerView for the gift list and a close image. inflate creates the panel from its layout
 * resource and passes it to bind. bind looks up the three children by id in order and either
 * returns the binding or throws a NullPointerException naming the first absent id.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateButton;

import app.liveroom.ids.LayoutIds;
import app.liveroom.ids.ResourceIds;

public final class MsgSendGiftBeforeChatBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final StateButton sendButton;

  @NonNull
  public final RecyclerView giftList;

  @NonNull
  public final ImageView closeImage;

  public MsgSendGiftBeforeChatBinding(@NonNull FrameLayout rootView,
      @NonNull StateButton sendButton, @NonNull RecyclerView giftList,
      @NonNull ImageView closeImage) {
    this.rootView = rootView;
    this.sendButton = sendButton;
    this.giftList = giftList;
    this.closeImage = closeImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgSendGiftBeforeChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so parent only shapes the layout parameters. The explicit
    // addView requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.sendGiftBeforeChatLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgSendGiftBeforeChatBinding bind(@NonNull View rootView) {
    int id;
    // The button is looked up first, then the list, then the close image. If the list and the
    // image are both missing, only sendGiftList appears in the error.
    missingId: {
      id = ResourceIds.sendGiftButton;
      StateButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = ResourceIds.sendGiftList;
      RecyclerView giftList = ViewBindings.findChildViewById(rootView, id);
      if (giftList == null) {
        break missingId;
      }

      id = ResourceIds.sendGiftCloseImage;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, after all three children are found. A root of another type
      // therefore throws ClassCastException only when the lookups already succeeded.
      return new MsgSendGiftBeforeChatBinding((FrameLayout) rootView, sendButton, giftList,
          closeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
