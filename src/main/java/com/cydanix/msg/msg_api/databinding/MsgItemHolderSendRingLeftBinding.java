/*
 * Keeps typed references to the ten child views of one inflated ring-message item together with
 * its top view. Callers inflate the layout and then pass its top view to bind. bind searches the
 * layout for each child in turn and returns a binding only if every one exists, otherwise it
 * throws a NullPointerException naming the missing view. getRoot returns the top view passed in.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitAvatarView;

import app.liveroom.ids.ResourceIds;

/**
 * Implements ViewBinding, and all eleven fields are final and non-null once construction finishes.
 */
public final class MsgItemHolderSendRingLeftBinding implements ViewBinding {
   @NonNull
   public final UiKitAvatarView avatar;

   @NonNull
   public final ImageView badgeImage;

   @NonNull
   public final ImageView bubbleImage;

   @NonNull
   public final TextView contentText;

   @NonNull
   public final TextView countText;

   @NonNull
   public final ImageView effectImage;

   /**
    * bind fills this from resourceId2131299319, the id the gift bindings use for infoLayout, so a
    * shared layout change affects both kinds of item.
    */
   @NonNull
   public final ConstraintLayout ringLayout;

   @NonNull
   public final ConstraintLayout root;

   @NonNull
   public final TextView subtitleText;

   @NonNull
   public final TextView timeText;

   @NonNull
   public final TextView titleText;

   /**
    * Parameters are in lookup order, and several share a type. bind passes them by position, so a
    * misordered call compiles and quietly binds the wrong views.
    */
   public MsgItemHolderSendRingLeftBinding(@NonNull ConstraintLayout root, @NonNull UiKitAvatarView avatar, @NonNull ImageView bubbleImage, @NonNull ImageView effectImage, @NonNull ImageView badgeImage, @NonNull ConstraintLayout ringLayout, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView timeText, @NonNull TextView contentText, @NonNull TextView countText) {
      this.root = root;
      this.avatar = avatar;
      this.bubbleImage = bubbleImage;
      this.effectImage = effectImage;
      this.badgeImage = badgeImage;
      this.ringLayout = ringLayout;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.timeText = timeText;
      this.contentText = contentText;
      this.countText = countText;
   }

   /**
    * Every lookup is nested in the previous null check, so the first missing child ends the
    * search. The id variable keeps the id of that child for the exception message. Several ids
    * here are the ones the gift bindings use for differently named fields; for example,
    * bubbleImage reads resourceId2131298669, the id the gift bindings use for effectImage.
    */
   @NonNull
   public static MsgItemHolderSendRingLeftBinding bind(@NonNull View rootView) {
      int id = ResourceIds.resourceId2131296925;
      UiKitAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar != null) {
         id = ResourceIds.resourceId2131298669;
         ImageView bubbleImage = ViewBindings.findChildViewById(rootView, id);
         if (bubbleImage != null) {
            id = ResourceIds.resourceId2131298785;
            ImageView effectImage = ViewBindings.findChildViewById(rootView, id);
            if (effectImage != null) {
               id = ResourceIds.resourceId2131298824;
               ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
               if (badgeImage != null) {
                  id = ResourceIds.resourceId2131299319;
                  ConstraintLayout ringLayout = ViewBindings.findChildViewById(rootView, id);
                  if (ringLayout != null) {
                     id = ResourceIds.resourceId2131300035;
                     TextView titleText = ViewBindings.findChildViewById(rootView, id);
                     if (titleText != null) {
                        id = ResourceIds.resourceId2131302435;
                        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                           id = ResourceIds.resourceId2131302436;
                           TextView timeText = ViewBindings.findChildViewById(rootView, id);
                           if (timeText != null) {
                              id = ResourceIds.resourceId2131302437;
                              TextView contentText = ViewBindings.findChildViewById(rootView, id);
                              if (contentText != null) {
                                 id = ResourceIds.resourceId2131302438;
                                 TextView countText = ViewBindings.findChildViewById(rootView, id);
                                 if (countText != null) {
                                    // This is reached only when all ten lookups succeed. The cast
                                    // requires rootView to be a ConstraintLayout and throws
                                    // ClassCastException otherwise.
                                    return new MsgItemHolderSendRingLeftBinding((ConstraintLayout) rootView, avatar, bubbleImage, effectImage, badgeImage, ringLayout, titleText, subtitleText, timeText, contentText, countText);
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

      // id names the failed lookup here. If that id cannot be resolved, getResourceName throws
      // Resources.NotFoundException instead of this exception.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   /**
    * Returns the stored root itself, the tree all the fields belong to.
    */
   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.root;
   }
}
