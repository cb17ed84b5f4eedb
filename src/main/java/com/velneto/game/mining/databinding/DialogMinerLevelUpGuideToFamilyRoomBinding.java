/*
 * Holds typed references to the views of the miner level-up dialog layout, including two SVGA
 * animation views from the UI kit. inflate builds
 * LayoutIds.dialog_miner_level_up_guide_to_family_room and hands it to bind. bind looks up six
 * child views by id and passes them with the root to the constructor. The root is stored twice, as
 * rootView for getRoot and as rootLayout, so both fields name the same FrameLayout.
 */
package com.velneto.game.mining.databinding;

import app.resources4.LayoutIds;
import app.resources4.ViewIds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitSVGAImageView;
import com.daltavia.core.uikit.view.UiKitSVGARecycledImageView;

public final class DialogMinerLevelUpGuideToFamilyRoomBinding implements ViewBinding {
   @NonNull
   public final FrameLayout rootView;
   @NonNull
   public final UiKitSVGARecycledImageView recycledSvgaView;
   @NonNull
   public final UiKitSVGAImageView svgaView;
   @NonNull
   public final ImageView firstImage;
   @NonNull
   public final ImageView secondImage;
   @NonNull
   public final ImageView dialogImage;
   @NonNull
   public final LinearLayout contentLayout;
   /**
    * Same object as rootView; bind casts the passed view once for each of the two fields.
    */
   @NonNull
   public final FrameLayout rootLayout;

   public DialogMinerLevelUpGuideToFamilyRoomBinding(
      @NonNull FrameLayout rootView,
      @NonNull UiKitSVGARecycledImageView recycledSvgaView,
      @NonNull UiKitSVGAImageView svgaView,
      @NonNull ImageView firstImage,
      @NonNull ImageView secondImage,
      @NonNull ImageView dialogImage,
      @NonNull LinearLayout contentLayout,
      @NonNull FrameLayout rootLayout
   ) {
      this.rootView = rootView;
      this.recycledSvgaView = recycledSvgaView;
      this.svgaView = svgaView;
      this.firstImage = firstImage;
      this.secondImage = secondImage;
      this.dialogImage = dialogImage;
      this.contentLayout = contentLayout;
      this.rootLayout = rootLayout;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static DialogMinerLevelUpGuideToFamilyRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater uses parent only for layout params. Attaching is done explicitly before bind,
      // so a failing bind leaves the view already added.
      View view = inflater.inflate(LayoutIds.dialog_miner_level_up_guide_to_family_room, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @NonNull
   public static DialogMinerLevelUpGuideToFamilyRoomBinding bind(@NonNull View view) {
      // Lookups run in a fixed order, with id updated before each one. The first null leaves the
      // nested ifs with id naming that view; for example, a missing level_up_svga gives an
      // exception naming it, and the images after it are not searched.
      int id = ViewIds.level_up_recycled_svga;
      UiKitSVGARecycledImageView recycledSvgaView = (UiKitSVGARecycledImageView)ViewBindings.findChildViewById(view, id);
      if (recycledSvgaView != null) {
         id = ViewIds.level_up_svga;
         UiKitSVGAImageView svgaView = (UiKitSVGAImageView)ViewBindings.findChildViewById(view, id);
         if (svgaView != null) {
            id = ViewIds.level_up_first_image;
            ImageView firstImage = (ImageView)ViewBindings.findChildViewById(view, id);
            if (firstImage != null) {
               id = ViewIds.level_up_second_image;
               ImageView secondImage = (ImageView)ViewBindings.findChildViewById(view, id);
               if (secondImage != null) {
                  id = ViewIds.dialog_image;
                  // dialog_image is searched only among this tree's children, so the same id used
                  // in other dialog layouts does not interfere here.
                  ImageView dialogImage = (ImageView)ViewBindings.findChildViewById(view, id);
                  if (dialogImage != null) {
                     id = ViewIds.level_up_content_layout;
                     LinearLayout contentLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
                     if (contentLayout != null) {
                        // rootLayout needs no lookup: it is the passed view cast to FrameLayout,
                        // and a root of another type throws ClassCastException after all six
                        // lookups have succeeded.
                        FrameLayout rootLayout = (FrameLayout)view;
                        return new DialogMinerLevelUpGuideToFamilyRoomBinding((FrameLayout)view, recycledSvgaView, svgaView, firstImage, secondImage, dialogImage, contentLayout, rootLayout);
                     }
                  }
               }
            }
         }
      }

      // Only reached after a null lookup; the message carries the resource name of the id left in
      // id.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
