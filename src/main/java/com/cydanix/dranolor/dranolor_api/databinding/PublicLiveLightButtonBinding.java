/*
 * Inflates and binds the light button layout. inflate creates the tree detached, optionally adds
 * it to a parent, and passes the root to bind. bind finds the SVGA animation view, the label and
 * the value text in that order. It then builds the binding with the root cast to FrameLayout, or
 * throws naming the first id it could not find.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;

public final class PublicLiveLightButtonBinding implements ViewBinding {
   @NonNull
   public final FrameLayout rootLayout;
   @NonNull
   public final UiKitSVGAImageView animationView;
   @NonNull
   public final TextView labelText;
   @NonNull
   public final TextView valueText;

   public PublicLiveLightButtonBinding(@NonNull FrameLayout rootLayout, @NonNull UiKitSVGAImageView animationView, @NonNull TextView labelText, @NonNull TextView valueText) {
      this.rootLayout = rootLayout;
      this.animationView = animationView;
      this.labelText = labelText;
      this.valueText = valueText;
   }

   @NonNull
   @Override
   public FrameLayout getRoot() {
      return this.rootLayout;
   }

   @NonNull
   public static PublicLiveLightButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so that the returned view is the new root, not the parent; the
      // parent, when given, still shapes the layout params.
      View root = inflater.inflate(ResourceIds2.lightButtonLayout, parent, false);
      if (attachToParent) {
         // A true attachToParent with a null parent fails here, so the two must be passed
         // together.
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static PublicLiveLightButtonBinding bind(@NonNull View rootView) {
      // id tracks the current lookup; if labelText is missing, for example, labelTextId is what
      // the message below reports.
      int id = DranoLorApiConstants.animationViewId;
      UiKitSVGAImageView animationView = (UiKitSVGAImageView)ViewBindings.findChildViewById(rootView, id);
      if (animationView != null) {
         id = DranoLorApiConstants.labelTextId;
         TextView labelText = (TextView)ViewBindings.findChildViewById(rootView, id);
         if (labelText != null) {
            id = DranoLorApiConstants.valueTextId;
            TextView valueText = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (valueText != null) {
               return new PublicLiveLightButtonBinding((FrameLayout)rootView, animationView, labelText, valueText);
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
