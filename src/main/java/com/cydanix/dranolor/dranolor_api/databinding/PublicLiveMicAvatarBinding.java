/*
 * Inflates and binds the mic avatar layout: an avatar frame, the avatar image and three SVGA
 * effect views, plus the root itself exposed as both rootLayout and avatarContainer. inflate
 * builds the tree detached and optionally adds it to a parent before calling bind. bind walks the
 * five lookups in order and returns a binding only if each view is found. Otherwise it throws with
 * the resource name of the one that failed.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;

public final class PublicLiveMicAvatarBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootLayout;
   @NonNull
   public final FrameLayout avatarFrame;
   /**
    * Same view as rootLayout, since bind casts the root for both.
    */
   @NonNull
   public final ConstraintLayout avatarContainer;
   @NonNull
   public final ImageView avatarImage;
   @NonNull
   public final UiKitSVGAImageView firstEffect;
   @NonNull
   public final UiKitSVGAImageView secondEffect;
   @NonNull
   public final UiKitSVGAImageView thirdEffect;

   public PublicLiveMicAvatarBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout avatarFrame, @NonNull ConstraintLayout avatarContainer, @NonNull ImageView avatarImage, @NonNull UiKitSVGAImageView firstEffect, @NonNull UiKitSVGAImageView secondEffect, @NonNull UiKitSVGAImageView thirdEffect) {
      this.rootLayout = rootLayout;
      this.avatarFrame = avatarFrame;
      this.avatarContainer = avatarContainer;
      this.avatarImage = avatarImage;
      this.firstEffect = firstEffect;
      this.secondEffect = secondEffect;
      this.thirdEffect = thirdEffect;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return this.rootLayout;
   }

   @NonNull
   public static PublicLiveMicAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating without attaching makes the call return the new root for bind; attaching is done
      // afterwards when asked.
      View root = inflater.inflate(ResourceIds2.micAvatarLayout, parent, false);
      if (attachToParent) {
         // A null parent with attachToParent true fails here.
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static PublicLiveMicAvatarBinding bind(@NonNull View rootView) {
      int id = DranoLorApiConstants.avatarFrameId;
      FrameLayout avatarFrame = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame != null) {
         // The root is cast only after the avatar frame is found, so a missing frame is reported
         // even when the root is not a ConstraintLayout.
         ConstraintLayout avatarContainer = (ConstraintLayout)rootView;
         id = DranoLorApiConstants.avatarImageId;
         ImageView avatarImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
         if (avatarImage != null) {
            // Effects are checked first, second, third; with all three missing, the message names
            // firstEffectId.
            id = DranoLorApiConstants.firstEffectId;
            UiKitSVGAImageView firstEffect = (UiKitSVGAImageView)ViewBindings.findChildViewById(rootView, id);
            if (firstEffect != null) {
               id = DranoLorApiConstants.secondEffectId;
               UiKitSVGAImageView secondEffect = (UiKitSVGAImageView)ViewBindings.findChildViewById(rootView, id);
               if (secondEffect != null) {
                  id = DranoLorApiConstants.thirdEffectId;
                  UiKitSVGAImageView thirdEffect = (UiKitSVGAImageView)ViewBindings.findChildViewById(rootView, id);
                  if (thirdEffect != null) {
                     return new PublicLiveMicAvatarBinding((ConstraintLayout)rootView, avatarFrame, avatarContainer, avatarImage, firstEffect, secondEffect, thirdEffect);
                  }
               }
            }
         }
      }

      // getResourceName maps the last assigned id to its full resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
