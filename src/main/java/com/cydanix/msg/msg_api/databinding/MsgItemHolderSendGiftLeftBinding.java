/*
 * Caches typed references to the views of one inflated gift-message item so that a holder can fill
 * them without searching the tree again. Callers inflate the layout themselves and pass its top
 * view to the static bind method. bind resolves seventeen child views in a fixed order and either
 * returns a binding holding all of them or throws on the first one it cannot find. Every field is
 * final and set once by the constructor, and getRoot hands back the same top view that bind was
 * given.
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
import com.daltavia.core.uikit.view.stateview.StateTextView;

import app.liveroom.ids.ResourceIds;

/**
 * Implements ViewBinding so generic code can reach the item's top view through getRoot without
 * knowing the concrete class; no field can be null or reassigned after construction.
 */
public final class MsgItemHolderSendGiftLeftBinding implements ViewBinding {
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
   public final TextView detailText;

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
    * This is the only text field typed StateTextView. bind assigns its lookup result to that type,
    * so the view under this id must be a StateTextView, or the assignment throws
    * ClassCastException.
    */
   @NonNull
   public final StateTextView priceText;

   /**
    * This is the same object passed to bind, narrowed to ConstraintLayout.
    */
   @NonNull
   public final ConstraintLayout root;

   @NonNull
   public final TextView statusText;

   @NonNull
   public final TextView timeText;

   /**
    * Parameters follow bind's lookup order, not the alphabetical order of the fields above. bind
    * passes them by position, and most share the TextView or ImageView type, so swapping two
    * arguments still compiles but binds the wrong views.
    */
   public MsgItemHolderSendGiftLeftBinding(@NonNull ConstraintLayout root, @NonNull UiKitAvatarView avatar, @NonNull ImageView bubbleImage, @NonNull ImageView effectImage, @NonNull ImageView badgeImage, @NonNull ImageView coverImage, @NonNull FrameLayout contentFrame, @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout infoLayout, @NonNull TextView nameText, @NonNull TextView timeText, @NonNull TextView giftNameText, @NonNull TextView countText, @NonNull StateTextView priceText, @NonNull TextView messageText, @NonNull TextView statusText, @NonNull TextView extraText, @NonNull TextView detailText) {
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
      this.detailText = detailText;
   }

   /**
    * Each lookup sits inside the previous null check, so the first missing view ends the chain and
    * no later lookups run. The id variable is overwritten just before every lookup, which lets the
    * exception at the end name the exact view that was absent. For example, if avatar and
    * bubbleImage are found but effectImage is not, id holds resourceId2131298669 when the throw
    * runs.
    */
   @NonNull
   public static MsgItemHolderSendGiftLeftBinding bind(@NonNull View rootView) {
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
                                          id = ResourceIds.resourceId2131302410;
                                          // priceText uses its own id here. The next four lookups
                                          // use resourceId2131302435 to resourceId2131302438 for
                                          // messageText, statusText, extraText and detailText. The
                                          // right-hand gift binding gives those same ids to
                                          // differently named fields, so matching names across the
                                          // two classes do not mean matching views.
                                          StateTextView priceText = ViewBindings.findChildViewById(rootView, id);
                                          if (priceText != null) {
                                             id = ResourceIds.resourceId2131302435;
                                             TextView messageText = ViewBindings.findChildViewById(rootView, id);
                                             if (messageText != null) {
                                                id = ResourceIds.resourceId2131302436;
                                                TextView statusText = ViewBindings.findChildViewById(rootView, id);
                                                if (statusText != null) {
                                                   id = ResourceIds.resourceId2131302437;
                                                   TextView extraText = ViewBindings.findChildViewById(rootView, id);
                                                   if (extraText != null) {
                                                      id = ResourceIds.resourceId2131302438;
                                                      TextView detailText = ViewBindings.findChildViewById(rootView, id);
                                                      if (detailText != null) {
                                                         // This is reached only after all seventeen lookups
                                                         // return non-null. The cast throws
                                                         // ClassCastException if rootView is not a
                                                         // ConstraintLayout, so the layout's top element must
                                                         // be one.
                                                         return new MsgItemHolderSendGiftLeftBinding((ConstraintLayout) rootView, avatar, bubbleImage, effectImage, badgeImage, coverImage, contentFrame, contentLayout, infoLayout, nameText, timeText, giftNameText, countText, priceText, messageText, statusText, extraText, detailText);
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
      }

      // getResourceName turns the failed id into its full resource name for the message. If the id
      // does not resolve in rootView's resources, that call throws Resources.NotFoundException
      // instead of this NullPointerException.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   /**
    * Returns the stored root rather than looking anything up, so it is the same view tree that
    * every field points into.
    */
   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.root;
   }
}
