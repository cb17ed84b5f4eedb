/*
 * Binds an item layout holding an avatar, an avatar frame, a badge image and three text views
 * under a ConstraintLayout root. The class has no inflate method, so callers must inflate the view
 * themselves and pass its root in. bind resolves six children by ID in order and builds the
 * binding only when all are found; otherwise it throws, naming the first missing ID.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitAvatarView;

import app.liveroom.ids.ResourceIds;

public final class MsgItemHolderApplyAddFriendLeftBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootLayout;
   @NonNull
   public final UiKitAvatarView avatarView;
   @NonNull
   public final FrameLayout avatarFrame;
   @NonNull
   public final ImageView badgeImage;
   @NonNull
   public final TextView nameText;
   @NonNull
   public final TextView timeText;
   @NonNull
   public final TextView messageText;

   /**
    * Keeps each reference as given; bind is the only code here that checks these views exist.
    */
   public MsgItemHolderApplyAddFriendLeftBinding(@NonNull ConstraintLayout rootLayout, @NonNull UiKitAvatarView avatarView, @NonNull FrameLayout avatarFrame, @NonNull ImageView badgeImage, @NonNull TextView nameText, @NonNull TextView timeText, @NonNull TextView messageText) {
      this.rootLayout = rootLayout;
      this.avatarView = avatarView;
      this.avatarFrame = avatarFrame;
      this.badgeImage = badgeImage;
      this.nameText = nameText;
      this.timeText = timeText;
      this.messageText = messageText;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootLayout;
   }

   @NonNull
   public static MsgItemHolderApplyAddFriendLeftBinding bind(@NonNull View rootView) {
      // The avatar is looked up first and the message text last. id tracks the current lookup, so
      // a failure reports exactly that ID; for example, a missing time view stops the chain with
      // applyFriendTime.
      int id = ResourceIds.applyFriendAvatar;
      UiKitAvatarView avatarView = (UiKitAvatarView)ViewBindings.findChildViewById(rootView, id);
      if (avatarView != null) {
         id = ResourceIds.applyFriendAvatarFrame;
         FrameLayout avatarFrame = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
         if (avatarFrame != null) {
            id = ResourceIds.applyFriendBadge;
            ImageView badgeImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (badgeImage != null) {
               id = ResourceIds.applyFriendName;
               TextView nameText = (TextView)ViewBindings.findChildViewById(rootView, id);
               if (nameText != null) {
                  id = ResourceIds.applyFriendTime;
                  TextView timeText = (TextView)ViewBindings.findChildViewById(rootView, id);
                  if (timeText != null) {
                     id = ResourceIds.applyFriendMessage;
                     TextView messageText = (TextView)ViewBindings.findChildViewById(rootView, id);
                     if (messageText != null) {
                        // Requires the item root to be a ConstraintLayout; otherwise
                        // ClassCastException replaces the missing-view error.
                        return new MsgItemHolderApplyAddFriendLeftBinding((ConstraintLayout)rootView, avatarView, avatarFrame, badgeImage, nameText, timeText, messageText);
                     }
                  }
               }
            }
         }
      }

      // getResourceName converts the failing numeric ID to its resource name for the
      // NullPointerException message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
