/*
 * Binds a list item made of a FrameLayout root and one state-aware text view. bind(View) looks up
 * the randomWordText child, then either wraps both in a holder or throws a NullPointerException
 * naming that id.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateTextView;

import app.liveroom.ids.ResourceIds;

public final class MsgItemLayoutRandomWordsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final StateTextView textView;

  public MsgItemLayoutRandomWordsBinding(@NonNull FrameLayout rootView,
      @NonNull StateTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgItemLayoutRandomWordsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view.
    int id;
    missingId: {
      id = ResourceIds.randomWordText;
      StateTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Only the child is searched for; the root is cast directly, so a root that is not a
      // FrameLayout throws ClassCastException here.
      return new MsgItemLayoutRandomWordsBinding((FrameLayout) rootView, textView);
    }
    // getResourceName gives the readable name of randomWordText, the only id that can reach this
    // line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
