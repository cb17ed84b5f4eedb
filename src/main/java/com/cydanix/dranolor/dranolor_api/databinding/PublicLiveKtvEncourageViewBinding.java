/*
 * Inflates or binds the ktv encourage layout. inflate builds the view tree detached, optionally
 * adds it to the parent, and then hands the root to bind. bind looks up the image and the
 * StateTextView by id and fails with the name of the first one missing. The root must be a
 * FrameLayout for the cast in bind to succeed.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class PublicLiveKtvEncourageViewBinding implements ViewBinding {
   @NonNull
   public final FrameLayout rootLayout;
   @NonNull
   public final ImageView iconImage;
   @NonNull
   public final StateTextView actionText;

   public PublicLiveKtvEncourageViewBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView iconImage, @NonNull StateTextView actionText) {
      this.rootLayout = rootLayout;
      this.iconImage = iconImage;
      this.actionText = actionText;
   }

   @NonNull
   @Override
   public FrameLayout getRoot() {
      return this.rootLayout;
   }

   @NonNull
   public static PublicLiveKtvEncourageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToRoot false makes the inflater return the new root rather than the
      // parent, which bind needs; the parent still supplies layout params, and attaching is done
      // by hand just after.
      View root = inflater.inflate(ResourceIds2.ktvEncourageViewLayout, parent, false);
      if (attachToParent) {
         // A true attachToParent requires a non-null parent, since addView is called on it.
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static PublicLiveKtvEncourageViewBinding bind(@NonNull View rootView) {
      // The image is checked first, so if both views are missing the message names
      // encourageImageId.
      int id = DranoLorApiConstants.encourageImageId;
      ImageView iconImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (iconImage != null) {
         id = DranoLorApiConstants.actionTextId;
         StateTextView actionText = (StateTextView)ViewBindings.findChildViewById(rootView, id);
         if (actionText != null) {
            return new PublicLiveKtvEncourageViewBinding((FrameLayout)rootView, iconImage, actionText);
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
