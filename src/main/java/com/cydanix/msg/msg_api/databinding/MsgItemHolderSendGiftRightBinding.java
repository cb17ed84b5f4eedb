/*
 * Holds references to the views of one inflated gift-message item that has no detail text view and
 * a plain TextView for the price. The static bind method takes the already inflated top view,
 * searches it for sixteen children, and builds the binding only when all are present. Otherwise it
 * throws a NullPointerException naming the first absent view. The resulting fields are final and
 * never null, and getRoot returns the top view handed to bind.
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

/**
 * Implements ViewBinding, so generic holder code can work with it through getRoot alone. Its
 * fields never change after the constructor runs.
 */
public final class MsgItemHolderSendGiftRightBinding implements ViewBinding {
   @NonNull
   public final UiKitAvatarView avatar;

   @NonNull
   public final ImageView badgeImage;

   @NonNull
   public final ImageView bubbleImage;

   @NonNull
   public final TextView countText;

   @NonNull
   public final FrameLayout contentFrame;

   @NonNull
   public final ConstraintLayout contentLayout;

   @NonNull
   public final ImageView coverImage;

   @NonNull
   public final ImageView effectImage;

   @NonNull
   public final TextView extraText;

   @NonNull
   public final TextView giftNameText;

   @NonNull
   public final ConstraintLayout infoLayout;

   @NonNull
   public final TextView messageText;

   @NonNull
   public final TextView nameText;

   /**
    * Unlike the left-hand gift binding, this is a plain TextView, and bind fills it from
    * resourceId2131302435. The left-hand class uses that id for messageText.
    */
   @NonNull
   public final TextView priceText;

   /**
    * This is the view given to bind, held after being narrowed to ConstraintLayout.
    */
   @NonNull
   public final ConstraintLayout root;

   @NonNull
   public final TextView statusText;

   @NonNull
   public final TextView timeText;

   /**
    * The seventeen parameters follow lookup order, not field order. bind passes them by position,
    * and several parameters share a type, so the compiler cannot catch two arguments given in the
    * wrong order.
    */
   public MsgItemHolderSendGiftRightBinding(@NonNull ConstraintLayout root, @NonNull UiKitAvatarView avatar, @NonNull ImageView bubbleImage, @NonNull ImageView effectImage, @NonNull ImageView badgeImage, @NonNull ImageView coverImage, @NonNull FrameLayout contentFrame, @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout infoLayout, @NonNull TextView nameText, @NonNull TextView timeText, @NonNull TextView giftNameText, @NonNull TextView countText, @NonNull TextView priceText, @NonNull TextView messageText, @NonNull TextView statusText, @NonNull TextView extraText) {
      this.root = root;
      this.avatar = avatar;
      this.bubbleImage = bubbleImage;
      this.effectImage = effectImage;
      this.badgeImage = badgeImage;
      this.coverImage = coverImage;
      this.contentFrame = contentFrame;
      this.contentLayout = contentLayout;
      this.infoLayout = infoLayout;
      this.nameText = nameText;
      this.timeText = timeText;
      this.giftNameText = giftNameText;
      this.countText = countText;
      this.priceText = priceText;
      this.messageText = messageText;
      this.statusText = statusText;
      this.extraText = extraText;
   }

   /**
    * Looks up children one at a time, each nested in the previous null check, so a missing view
    * stops every lookup after it. The id variable always holds the id of the lookup just tried.
    * For example, if the chain fails at countText, id is resourceId2131301852 and the exception
    * names that resource.
    */
   @NonNull
   public static MsgItemHolderSendGiftRightBinding bind(@NonNull View rootView) {
      int id = ResourceIds.resourceId2131296925;
      UiKitAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar != null) {
         id = ResourceIds.resourceId2131298430;
         ImageView bubbleImage = ViewBindings.findChildViewById(rootView, id);
         if (bubbleImage != null) {
            id = ResourceIds.resourceId2131298669;
            ImageView effectImage = ViewBindings.findChildViewById(rootView, id);
            if (effectImage != null) {
               id = ResourceIds.resourceId2131298785;
               ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
               if (badgeImage != null) {
                  id = ResourceIds.resourceId2131298824;
                  ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
                  if (coverImage != null) {
                     id = ResourceIds.resourceId2131299172;
                     FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
                     if (contentFrame != null) {
                        id = ResourceIds.resourceId2131299177;
                        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                        if (contentLayout != null) {
                           id = ResourceIds.resourceId2131299319;
                           ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
                           if (infoLayout != null) {
                              id = ResourceIds.resourceId2131300035;
                              TextView nameText = ViewBindings.findChildViewById(rootView, id);
                              if (nameText != null) {
                                 id = ResourceIds.resourceId2131301842;
                                 TextView timeText = ViewBindings.findChildViewById(rootView, id);
                                 if (timeText != null) {
                                    id = ResourceIds.resourceId2131301847;
                                    TextView giftNameText = ViewBindings.findChildViewById(rootView, id);
                                    if (giftNameText != null) {
                                       id = ResourceIds.resourceId2131301852;
                                       TextView countText = ViewBindings.findChildViewById(rootView, id);
                                       if (countText != null) {
                                          // From here the four text lookups use
                                          // resourceId2131302435 to resourceId2131302438 for
                                          // priceText, messageText, statusText and extraText. That
                                          // is one field earlier than the left-hand gift binding,
                                          // which puts priceText on a separate id and adds
                                          // detailText.
                                          id = ResourceIds.resourceId2131302435;
                                          TextView priceText = ViewBindings.findChildViewById(rootView, id);
                                          if (priceText != null) {
                                             id = ResourceIds.resourceId2131302436;
                                             TextView messageText = ViewBindings.findChildViewById(rootView, id);
                                             if (messageText != null) {
                                                id = ResourceIds.resourceId2131302437;
                                                TextView statusText = ViewBindings.findChildViewById(rootView, id);
                                                if (statusText != null) {
                                                   id = ResourceIds.resourceId2131302438;
                                                   TextView extraText = ViewBindings.findChildViewById(rootView, id);
                                                   if (extraText != null) {
                                                      // This is reached only when all sixteen lookups
                                                      // succeed. If rootView is not a ConstraintLayout,
                                                      // the cast throws ClassCastException before any
                                                      // binding is created.
                                                      return new MsgItemHolderSendGiftRightBinding((ConstraintLayout) rootView, avatar, bubbleImage, effectImage, badgeImage, coverImage, contentFrame, contentLayout, infoLayout, nameText, timeText, giftNameText, countText, priceText, messageText, statusText, extraText);
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // The resource name of the failed id becomes the message text. If that id cannot be
      // resolved, getResourceName throws Resources.NotFoundException instead.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   /**
    * Returns the stored top view itself, the same tree all the other fields point into.
    */
   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.root;
   }
}
