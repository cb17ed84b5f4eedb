/*
 * Wraps an inflated top-view layout in an object with typed references to its root, seven images,
 * a state linear layout and a text view. inflate() creates the tree and passes it to bind().
 * bind() casts the root, finds nine children by id in a fixed order and builds the binding,
 * throwing a NullPointerException that names the first child not found.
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

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

/**
 * Holds only final view references fixed at construction; nothing is looked up again later.
 */
public final class PublicLiveTtGameTopViewBinding implements ViewBinding {
   /**
    * Same object as rootLayout, because bind() passes its root layout for both parameters.
    */
   @NonNull
   public final ConstraintLayout innerLayout;
   @NonNull
   public final ConstraintLayout rootLayout;
   @NonNull
   public final ImageView topImage1;
   @NonNull
   public final ImageView topImage2;
   @NonNull
   public final ImageView topImage3;
   @NonNull
   public final ImageView topImage4;
   @NonNull
   public final ImageView topImage5;
   @NonNull
   public final ImageView topImage6;
   @NonNull
   public final ImageView topImage7;
   @NonNull
   public final TextView topText;
   @NonNull
   public final StateLinearLayout stateLinearPanel;

   /**
    * Parameters are positional, with seven same-typed ImageViews. stateLinearPanel comes before
    * topText here, although the fields list them the other way round.
    */
   public PublicLiveTtGameTopViewBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout innerLayout, @NonNull ImageView topImage1, @NonNull ImageView topImage2, @NonNull ImageView topImage3, @NonNull ImageView topImage4, @NonNull ImageView topImage5, @NonNull ImageView topImage6, @NonNull ImageView topImage7, @NonNull StateLinearLayout stateLinearPanel, @NonNull TextView topText) {
      this.rootLayout = rootLayout;
      this.innerLayout = innerLayout;
      this.topImage1 = topImage1;
      this.topImage2 = topImage2;
      this.topImage3 = topImage3;
      this.topImage4 = topImage4;
      this.topImage5 = topImage5;
      this.topImage6 = topImage6;
      this.topImage7 = topImage7;
      this.stateLinearPanel = stateLinearPanel;
      this.topText = topText;
   }

   /**
    * Inflates without attaching, so parent only supplies layout params, then adds the view itself
    * when asked. parent must be non-null if attachToParent is true.
    */
   @NonNull
   public static PublicLiveTtGameTopViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(ResourceIds2.public_live_tt_game_top_view, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @NonNull
   public static PublicLiveTtGameTopViewBinding bind(@NonNull View view) {
      // The cast happens before any lookup, so a root of another class throws ClassCastException
      // before a missing child could be reported.
      ConstraintLayout layout = (ConstraintLayout)view;
      // id tracks the lookup in progress. On any null, control falls to the end, where id names
      // the failing child, e.g. top_image_4 if images 1 to 3 were found but 4 was not.
      int id = DranoLorApiConstants.top_image_1;
      ImageView topImage1 = (ImageView)ViewBindings.findChildViewById(view, id);
      if (topImage1 != null) {
         id = DranoLorApiConstants.top_image_2;
         ImageView topImage2 = (ImageView)ViewBindings.findChildViewById(view, id);
         if (topImage2 != null) {
            id = DranoLorApiConstants.top_image_3;
            ImageView topImage3 = (ImageView)ViewBindings.findChildViewById(view, id);
            if (topImage3 != null) {
               id = DranoLorApiConstants.top_image_4;
               ImageView topImage4 = (ImageView)ViewBindings.findChildViewById(view, id);
               if (topImage4 != null) {
                  id = DranoLorApiConstants.top_image_5;
                  ImageView topImage5 = (ImageView)ViewBindings.findChildViewById(view, id);
                  if (topImage5 != null) {
                     id = DranoLorApiConstants.top_image_6;
                     ImageView topImage6 = (ImageView)ViewBindings.findChildViewById(view, id);
                     if (topImage6 != null) {
                        id = DranoLorApiConstants.top_image_7;
                        ImageView topImage7 = (ImageView)ViewBindings.findChildViewById(view, id);
                        if (topImage7 != null) {
                           id = DranoLorApiConstants.top_state_linear_panel;
                           StateLinearLayout stateLinearPanel = (StateLinearLayout)ViewBindings.findChildViewById(view, id);
                           if (stateLinearPanel != null) {
                              id = DranoLorApiConstants.top_text;
                              TextView topText = (TextView)ViewBindings.findChildViewById(view, id);
                              if (topText != null) {
                                 // All nine children were found. The root is passed twice, once as
                                 // rootLayout and once as innerLayout.
                                 return new PublicLiveTtGameTopViewBinding(layout, layout, topImage1, topImage2, topImage3, topImage4, topImage5, topImage6, topImage7, stateLinearPanel, topText);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Only reached after a null lookup, and the message names the resource for that id.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Returns the view that was handed to bind().
    */
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootLayout;
   }
}
