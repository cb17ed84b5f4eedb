/*
 * Binds the message shown while an AI reply is pending: a ConstraintLayout root with one
 * emoji-capable text view. inflate builds it from R.layout.aif_message_view_waiting_ai_reply and
 * delegates to bind. bind requires tv_text and throws a NullPointerException naming it when it is
 * missing.
 */
package com.fennevik.ai.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennevik.ai.friend.R;
import com.daltavia.core.uikit.emoji.view.UiKitEmojiconGifTextView;

public final class AifMessageViewWaitingAiReplyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitEmojiconGifTextView tvText;

  public AifMessageViewWaitingAiReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitEmojiconGifTextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AifMessageViewWaitingAiReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root that parent's layout params
    // without adding it. The addView below attaches it only on request.
    View root = inflater.inflate(R.layout.aif_message_view_waiting_ai_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AifMessageViewWaitingAiReplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_text is the only required child, so on a missing view the error message always names
      // it.
      id = R.id.tv_text;
      UiKitEmojiconGifTextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // The cast runs after the lookup, so the root must be a ConstraintLayout or a
      // ClassCastException follows.
      return new AifMessageViewWaitingAiReplyBinding((ConstraintLayout) rootView, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
