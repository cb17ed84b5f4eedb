/*
 * Holds typed references to a swipeable text row whose root is a SwipeRevealLayout: three text
 * views, with the root stored again as swipeLayout. inflate creates the view from its layout
 * resource and passes it to bind. bind checks the root type first, then resolves the name, message
 * and time texts by id. It returns the binding, or throws a NullPointerException naming the first
 * missing id.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import app.liveroom.ids.LayoutIds;
import app.liveroom.ids.ResourceIds;

public final class MsgItemUsefulChatTextBinding implements ViewBinding {
  @NonNull
  public final SwipeRevealLayout rootView;

  @NonNull
  public final SwipeRevealLayout swipeLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView timeText;

  public MsgItemUsefulChatTextBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull SwipeRevealLayout swipeLayout, @NonNull TextView nameText,
      @NonNull TextView messageText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.swipeLayout = swipeLayout;
    this.nameText = nameText;
    this.messageText = messageText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgItemUsefulChatTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the view is inflated with attachToRoot false and added manually, parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.usefulChatTextLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgItemUsefulChatTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes before any id is assigned. A root of the wrong type therefore fails
      // with ClassCastException rather than the missing-id error.
      SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

      id = ResourceIds.usefulChatLabelText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds.usefulChatContentText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // This row's time text uses its own usefulChatTimeText id, whereas the audio row fills
      // timeText from the label id.
      id = ResourceIds.usefulChatTimeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new MsgItemUsefulChatTextBinding((SwipeRevealLayout) rootView, swipeLayout, nameText,
          messageText, timeText);
    }
    // id always holds a value here, because every break follows an assignment. The message names
    // the text view whose lookup failed, for example usefulChatContentText when the label was
    // found but the content was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
