/*
 * Holds typed references to a swipeable audio row whose root is a SwipeRevealLayout: an
 * AudioLongView and three text views, with the root stored again as container. inflate creates the
 * view from its layout resource and passes it to bind. bind resolves the children by id in order
 * and returns the binding, or throws a NullPointerException naming the first id that has no
 * matching view.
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
import com.cydanix.msg.msg_api.view.AudioLongView;

import app.liveroom.ids.LayoutIds;
import app.liveroom.ids.ResourceIds;

public final class MsgItemUsefulChatAudioBinding implements ViewBinding {
  @NonNull
  public final SwipeRevealLayout rootView;

  @NonNull
  public final AudioLongView audioView;

  @NonNull
  public final SwipeRevealLayout container;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView statusText;

  public MsgItemUsefulChatAudioBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull AudioLongView audioView, @NonNull SwipeRevealLayout container,
      @NonNull TextView timeText, @NonNull TextView contentText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.audioView = audioView;
    this.container = container;
    this.timeText = timeText;
    this.contentText = contentText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgItemUsefulChatAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false so that parent supplies only layout parameters.
    // It is added explicitly below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.usefulChatAudioLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgItemUsefulChatAudioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.usefulChatAudioView;
      AudioLongView audioView = ViewBindings.findChildViewById(rootView, id);
      if (audioView == null) {
        break missingId;
      }

      // container is the root cast to SwipeRevealLayout, not a child lookup, so a root of another
      // type throws ClassCastException between the audio lookup and the text lookups.
      SwipeRevealLayout container = (SwipeRevealLayout) rootView;

      // timeText is read from the usefulChatLabelText id, the same id that the text-row binding
      // assigns to nameText. The two layouts map that id to different fields.
      id = ResourceIds.usefulChatLabelText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ResourceIds.usefulChatContentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = ResourceIds.usefulChatStatusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new MsgItemUsefulChatAudioBinding((SwipeRevealLayout) rootView, audioView, container,
          timeText, contentText, statusText);
    }
    // Reached only through a break. getResourceName converts the last assigned id into its
    // resource name for the message, so the error shows a readable name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
