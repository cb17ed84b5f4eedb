/*
 * Wraps an already inflated share-music list row. bind looks up eight child views by id under the
 * given root and stops at the first one that is missing. It then either builds the binding with
 * the root cast to ConstraintLayout or throws naming the missing id. The views are exposed as
 * public final fields, and getRoot hands back the same root that was given to bind. There is no
 * inflate step, so callers must bind a view inflated elsewhere.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;

/**
 * Holds typed references to the child views of one share-music list item, keyed by the ids in
 * DranoLorApiConstants. All nine fields are non-null once built.
 */
public final class PublicLiveItemShareMusicListBinding implements ViewBinding {
   /**
    * The view passed to bind itself, not a child found by id; getRoot returns it.
    */
   @NonNull
   public final ConstraintLayout rootLayout;
   @NonNull
   public final FrameLayout frameContainer;
   @NonNull
   public final ImageView iconImage;
   @NonNull
   public final ImageView secondImage;
   @NonNull
   public final ImageView thirdImage;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final TextView subtitleText;
   @NonNull
   public final TextView timeText;
   @NonNull
   public final TextView countText;

   /**
    * Stores the references as given without checking them; bind is the path that ensures each one
    * was actually found.
    */
   public PublicLiveItemShareMusicListBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout frameContainer, @NonNull ImageView iconImage, @NonNull ImageView secondImage, @NonNull ImageView thirdImage, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView timeText, @NonNull TextView countText) {
      this.rootLayout = rootLayout;
      this.frameContainer = frameContainer;
      this.iconImage = iconImage;
      this.secondImage = secondImage;
      this.thirdImage = thirdImage;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.timeText = timeText;
      this.countText = countText;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return this.rootLayout;
   }

   /**
    * Lookups run in field order, frame container first and count text last, and each nested check
    * proceeds only when the previous view was found, so one missing id at most is reported.
    */
   @NonNull
   public static PublicLiveItemShareMusicListBinding bind(@NonNull View rootView) {
      // id is reassigned before every lookup so that it still holds the failed id when a lookup
      // fails; for example, a missing subtitle text leaves subtitleTextId in id for the message
      // below.
      int id = DranoLorApiConstants.frameContainerId;
      FrameLayout frameContainer = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
      if (frameContainer != null) {
         id = DranoLorApiConstants.iconImageId;
         ImageView iconImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
         if (iconImage != null) {
            id = DranoLorApiConstants.secondImageId;
            ImageView secondImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (secondImage != null) {
               id = DranoLorApiConstants.thirdImageId;
               ImageView thirdImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
               if (thirdImage != null) {
                  id = DranoLorApiConstants.titleTextId;
                  TextView titleText = (TextView)ViewBindings.findChildViewById(rootView, id);
                  if (titleText != null) {
                     id = DranoLorApiConstants.subtitleTextId;
                     TextView subtitleText = (TextView)ViewBindings.findChildViewById(rootView, id);
                     if (subtitleText != null) {
                        id = DranoLorApiConstants.timeTextId;
                        TextView timeText = (TextView)ViewBindings.findChildViewById(rootView, id);
                        if (timeText != null) {
                           id = DranoLorApiConstants.countTextId;
                           TextView countText = (TextView)ViewBindings.findChildViewById(rootView, id);
                           if (countText != null) {
                              // Reached only when all eight lookups succeeded; the cast throws
                              // ClassCastException if the root is not a ConstraintLayout.
                              return new PublicLiveItemShareMusicListBinding((ConstraintLayout)rootView, frameContainer, iconImage, secondImage, thirdImage, titleText, subtitleText, timeText, countText);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName turns the last assigned id into its full resource name, which is appended
      // to the fixed message text.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
