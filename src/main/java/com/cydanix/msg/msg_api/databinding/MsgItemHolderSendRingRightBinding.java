/*
 * Binds the ten child views of one inflated ring-message item and its top view into final fields.
 * bind runs the same ten lookups, with the same ids and in the same order, as the left-hand ring
 * binding. A layout that satisfies one therefore satisfies the other. A missing child aborts with
 * a NullPointerException naming its resource, and getRoot returns the top view given to bind.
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
 * Implements ViewBinding, and its fields are set once and are never null after construction.
 */
public final class MsgItemHolderSendRingRightBinding implements ViewBinding {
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
    * Uses resourceId2131299319, the same id the left-hand ring binding and the gift bindings'
    * infoLayout use.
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
    * Arguments arrive by position in lookup order. Because many share the TextView or ImageView
    * type, a swapped pair compiles and binds the wrong views.
    */
   public MsgItemHolderSendRingRightBinding(@NonNull ConstraintLayout root, @NonNull UiKitAvatarView avatar, @NonNull ImageView bubbleImage, @NonNull ImageView effectImage, @NonNull ImageView badgeImage, @NonNull ConstraintLayout ringLayout, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView timeText, @NonNull TextView contentText, @NonNull TextView countText) {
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
    * Each lookup runs only if the one before it found a view. Before each search, id is set to the
    * id being looked for, so it identifies the failure. For example, if titleText is absent, id is
    * resourceId2131300035 and the five text lookups that would follow are skipped.
    */
   @NonNull
   public static MsgItemHolderSendRingRightBinding bind(@NonNull View rootView) {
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
                                    // This is reached only after all ten lookups return non-null.
                                    // The cast throws ClassCastException unless rootView is a
                                    // ConstraintLayout.
                                    return new MsgItemHolderSendRingRightBinding((ConstraintLayout) rootView, avatar, bubbleImage, effectImage, badgeImage, ringLayout, titleText, subtitleText, timeText, contentText, countText);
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

      // The message carries the resource name of the failed id. An id that cannot be resolved
      // makes getResourceName throw Resources.NotFoundException instead.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   /**
    * Returns the stored root itself, the tree that holds every bound view.
    */
   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.root;
   }
}
