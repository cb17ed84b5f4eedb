/*
 * Binds a text message list item. bind(View) resolves six children under the given root: an
 * avatar, a side image, a content image, an emoji-capable text view and two plain text views. Only
 * when all six are present does it build a holder around the root ConstraintLayout. The holder's
 * fields are final and set once by the constructor, so one binding is made per inflated view and
 * kept alongside it.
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

public final class MsgItemHolderTextLeftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitAvatarView avatarView;

  @NonNull
  public final ImageView leftImageView;

  @NonNull
  public final ImageView contentImageView;

  @NonNull
  public final UiKitEmojiconGifTextView emojiContentView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView messageView;

  public MsgItemHolderTextLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitAvatarView avatarView, @NonNull ImageView leftImageView,
      @NonNull ImageView contentImageView, @NonNull UiKitEmojiconGifTextView emojiContentView,
      @NonNull TextView timeView, @NonNull TextView messageView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.leftImageView = leftImageView;
    this.contentImageView = contentImageView;
    this.emojiContentView = emojiContentView;
    this.timeView = timeView;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgItemHolderTextLeftBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, and the first null breaks out with id still set to that view's
    // id, so the error names exactly one missing view even if several are absent. For example, if
    // sideImage is found but contentImage is not, id equals ResourceIds.contentImage at the break,
    // and emojiContent, primaryText and messageText are never searched.
    missingId: {
      id = ResourceIds.avatar;
      UiKitAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ResourceIds.sideImage;
      ImageView leftImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftImageView == null) {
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

      // timeView is looked up under the primaryText id, and messageView under messageText just
      // below.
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

      // The root is cast, not searched for, so it must itself be a ConstraintLayout, or a
      // ClassCastException escapes instead of the NullPointerException below.
      return new MsgItemHolderTextLeftBinding((ConstraintLayout) rootView, avatarView, leftImageView,
          contentImageView, emojiContentView, timeView, messageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
