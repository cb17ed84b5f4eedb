/*
 * Binds the chat-bubble header layout, whose root is a ConstraintLayout, to its inner content
 * ConstraintLayout, avatar view, bubble image and expiry text. Callers either use inflate, which
 * inflates detached, attaches to the parent only on request and hands the view to bind, or call
 * bind on a view that is already inflated. bind needs all four ids under the root and throws a
 * NullPointerException that names the first one absent.
 */
package com.cydanix.dress_up_mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennevik.R;

/** The chat-bubble page's header: the user's avatar, the worn bubble and its expiry. */
public final class DressUpChatBubbleHeaderViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind makes it the same object as the view passed in.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clHeaderContent;
  @NonNull
  public final com.daltavia.core.uikit.view.UiKitAvatarView avatarView;
  @NonNull
  public final android.widget.ImageView ivChat;
  @NonNull
  public final android.widget.TextView tvExpire;

  private DressUpChatBubbleHeaderViewBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout clHeaderContent, @NonNull com.daltavia.core.uikit.view.UiKitAvatarView avatarView, @NonNull android.widget.ImageView ivChat, @NonNull android.widget.TextView tvExpire) {
    this.rootView = rootView;
    this.clHeaderContent = clHeaderContent;
    this.avatarView = avatarView;
    this.ivChat = ivChat;
    this.tvExpire = tvExpire;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DressUpChatBubbleHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the inflated view is the layout root; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dress_up_chat_bubble_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DressUpChatBubbleHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order content, avatar, bubble, expiry, so when several ids are absent the
    // message names the earliest one.
    missingId: {
      id = R.id.cl_header_content;
      androidx.constraintlayout.widget.ConstraintLayout clHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (clHeaderContent == null) {
        break missingId;
      }
      id = R.id.avatar_view;
      com.daltavia.core.uikit.view.UiKitAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }
      id = R.id.iv_chat;
      android.widget.ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }
      id = R.id.tv_expire;
      android.widget.TextView tvExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvExpire == null) {
        break missingId;
      }
      // Reached only when all four views were found; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new DressUpChatBubbleHeaderViewBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, clHeaderContent, avatarView, ivChat, tvExpire);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
