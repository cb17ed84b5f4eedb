/*
 * Binds a text message list item that adds a status line. bind(View) resolves seven children of
 * the root by id, from avatar through statusText, and wraps them with the root ConstraintLayout.
 * The constructor takes its arguments in the same order bind looks them up, and every reference is
 * final once built.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.emoji.view.UiKitEmojiconGifTextView;
import com.daltavia.core.uikit.view.UiKitAvatarView;

import app.liveroom.ids.ResourceIds;

public final class MsgItemHolderTextRightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitAvatarView avatarView;

  @NonNull
  public final ImageView rightImageView;

  @NonNull
  public final ImageView contentImageView;

  @NonNull
  public final UiKitEmojiconGifTextView emojiContentView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView statusView;

  public MsgItemHolderTextRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitAvatarView avatarView, @NonNull ImageView rightImageView,
      @NonNull ImageView contentImageView, @NonNull UiKitEmojiconGifTextView emojiContentView,
      @NonNull TextView timeView, @NonNull TextView messageView, @NonNull TextView statusView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.rightImageView = rightImageView;
    this.contentImageView = contentImageView;
    this.emojiContentView = emojiContentView;
    this.timeView = timeView;
    this.messageView = messageView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgItemHolderTextRightBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The check order decides which id is reported: with both contentImage and statusText missing,
    // the break happens at contentImage, and the message names only that one.
    missingId: {
      id = ResourceIds.avatar;
      UiKitAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // sideImage fills rightImageView here, the same id that fills leftImageView in the left-side
      // text binding.
      id = ResourceIds.sideImage;
      ImageView rightImageView = ViewBindings.findChildViewById(rootView, id);
      if (rightImageView == null) {
        break missingId;
      }

      id = ResourceIds.contentImage;
      ImageView contentImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentImageView == null) {
        break missingId;
      }

      id = ResourceIds.emojiContent;
      UiKitEmojiconGifTextView emojiContentView = ViewBindings.findChildViewById(rootView, id);
      if (emojiContentView == null) {
        break missingId;
      }

      id = ResourceIds.primaryText;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = ResourceIds.messageText;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // statusText is the one lookup this binding makes beyond the left-side text item, and it
      // runs last, so it is searched only when the six before it were found.
      id = ResourceIds.statusText;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // Because the root is cast rather than checked, a root of any other type raises
      // ClassCastException from this line.
      return new MsgItemHolderTextRightBinding((ConstraintLayout) rootView, avatarView,
          rightImageView, contentImageView, emojiContentView, timeView, messageView, statusView);
    }
    // Reached only through a break; getResourceName resolves the integer id to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
