/*
 * Binds the new fleet recruit dialog layout to fields for a cover image, a badge icon, a shaped
 * avatar image, a content layout and the recruit text. inflate inflates
 * ResourceIds2.dialog_public_live_new_fleet_recruit, attaches it if asked, and calls bind. bind
 * fetches the five children in a fixed order and returns a binding only when all exist; otherwise
 * it throws with the resource name of the first missing id. No container field is kept, so the
 * root is reachable only through rootView and getRoot.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class DialogPublicLiveNewFleetRecruitBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final ImageView coverImage;
   @NonNull
   public final ImageView badgeIcon;
   @NonNull
   public final ShapeableImageView avatarImage;
   @NonNull
   public final ConstraintLayout contentLayout;
   @NonNull
   public final TextView recruitText;

   public DialogPublicLiveNewFleetRecruitBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coverImage, @NonNull ImageView badgeIcon, @NonNull ShapeableImageView avatarImage, @NonNull ConstraintLayout contentLayout, @NonNull TextView recruitText) {
      this.rootView = rootView;
      this.coverImage = coverImage;
      this.badgeIcon = badgeIcon;
      this.avatarImage = avatarImage;
      this.contentLayout = contentLayout;
      this.recruitText = recruitText;
   }

   /**
    * Lookup order is cover_image, close_icon, avatar_image, recruit_content_layout, recruit_text.
    * id records the current step, so a null result exits the chain with that id still set. The
    * badgeIcon field is filled from the view whose id is close_icon.
    */
   @NonNull
   public static DialogPublicLiveNewFleetRecruitBinding bind(@NonNull View rootView) {
      int id = DranoLorApiConstants.cover_image;
      ImageView coverImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (coverImage != null) {
         id = DranoLorApiConstants.close_icon;
         ImageView badgeIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
         if (badgeIcon != null) {
            id = DranoLorApiConstants.avatar_image;
            // The cast requires the avatar view to be a Material ShapeableImageView, not just any
            // ImageView.
            ShapeableImageView avatarImage = (ShapeableImageView)ViewBindings.findChildViewById(rootView, id);
            if (avatarImage != null) {
               id = DranoLorApiConstants.recruit_content_layout;
               ConstraintLayout contentLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
               if (contentLayout != null) {
                  id = DranoLorApiConstants.recruit_text;
                  TextView recruitText = (TextView)ViewBindings.findChildViewById(rootView, id);
                  if (recruitText != null) {
                     // The root is cast only here, after all children have been found.
                     return new DialogPublicLiveNewFleetRecruitBinding((ConstraintLayout)rootView, coverImage, badgeIcon, avatarImage, contentLayout, recruitText);
                  }
               }
            }
         }
      }

      // For example, if recruit_text is absent, id equals DranoLorApiConstants.recruit_text, and
      // its resource name ends the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static DialogPublicLiveNewFleetRecruitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated unattached, so parent only supplies layout parameters; the addView below attaches
      // the root only when attachToParent is true.
      View root = inflater.inflate(ResourceIds2.dialog_public_live_new_fleet_recruit, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
