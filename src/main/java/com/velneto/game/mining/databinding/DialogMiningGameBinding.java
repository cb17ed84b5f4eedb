/*
 * Holds typed references to the views of the mining game dialog: a top view, an image, a rounded
 * container, two full-screen fly-animation views and an anchor view. inflate builds
 * LayoutIds.dialog_mining_game and passes it to bind. bind finds six children by id and wraps them
 * with the root. rootView and rootLayout are both the inflated root, cast to ConstraintLayout.
 */
package com.velneto.game.mining.databinding;

import app.resources4.LayoutIds;
import app.resources4.ViewIds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velneto.game.mining.view.GardenGameTopViewInDialog;
import com.velneto.game.mining.view.MiningGameFlyAnimMineralFullScreenView;
import com.velneto.game.mining.view.MiningGameFlyAnimRedPackageFullScreenView;
import com.daltavia.core.uikit.view.RoundedFrameLayout;

public final class DialogMiningGameBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final GardenGameTopViewInDialog gardenGameTopView;
   @NonNull
   public final ImageView dialogImage;
   @NonNull
   public final RoundedFrameLayout gameContainer;
   @NonNull
   public final MiningGameFlyAnimMineralFullScreenView flyAnimMineralView;
   @NonNull
   public final MiningGameFlyAnimRedPackageFullScreenView flyAnimRedPackageView;
   @NonNull
   public final ConstraintLayout rootLayout;
   /**
    * Typed as plain View, so bind stores the lookup result without a cast, and a view of any type
    * with this id is accepted.
    */
   @NonNull
   public final View anchorView;

   /**
    * Parameters are positional and must follow bind's call order; the two ConstraintLayout
    * parameters receive the same object from bind.
    */
   public DialogMiningGameBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull GardenGameTopViewInDialog gardenGameTopView,
      @NonNull ImageView dialogImage,
      @NonNull RoundedFrameLayout gameContainer,
      @NonNull MiningGameFlyAnimMineralFullScreenView flyAnimMineralView,
      @NonNull MiningGameFlyAnimRedPackageFullScreenView flyAnimRedPackageView,
      @NonNull ConstraintLayout rootLayout,
      @NonNull View anchorView
   ) {
      this.rootView = rootView;
      this.gardenGameTopView = gardenGameTopView;
      this.dialogImage = dialogImage;
      this.gameContainer = gameContainer;
      this.flyAnimMineralView = flyAnimMineralView;
      this.flyAnimRedPackageView = flyAnimRedPackageView;
      this.rootLayout = rootLayout;
      this.anchorView = anchorView;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static DialogMiningGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToParent is applied by hand after inflation; the inflater itself only uses parent to
      // create layout params.
      View view = inflater.inflate(LayoutIds.dialog_mining_game, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @NonNull
   public static DialogMiningGameBinding bind(@NonNull View view) {
      // Each step sets id first, so a null result leaves id pointing at the missing view. For
      // example, if mining_game_container is absent, id equals it and neither fly-animation view
      // is searched.
      int id = ViewIds.mining_game_top_view;
      GardenGameTopViewInDialog gardenGameTopView = (GardenGameTopViewInDialog)ViewBindings.findChildViewById(view, id);
      if (gardenGameTopView != null) {
         id = ViewIds.dialog_image;
         ImageView dialogImage = (ImageView)ViewBindings.findChildViewById(view, id);
         if (dialogImage != null) {
            id = ViewIds.mining_game_container;
            RoundedFrameLayout gameContainer = (RoundedFrameLayout)ViewBindings.findChildViewById(view, id);
            if (gameContainer != null) {
               id = ViewIds.mining_game_fly_anim_mineral_view;
               MiningGameFlyAnimMineralFullScreenView flyAnimMineralView = (MiningGameFlyAnimMineralFullScreenView)ViewBindings.findChildViewById(view, id);
               if (flyAnimMineralView != null) {
                  id = ViewIds.mining_game_fly_anim_red_package_view;
                  MiningGameFlyAnimRedPackageFullScreenView flyAnimRedPackageView = (MiningGameFlyAnimRedPackageFullScreenView)ViewBindings.findChildViewById(view, id);
                  if (flyAnimRedPackageView != null) {
                     // The root cast happens only after both fly-animation views are found. A root
                     // that is not a ConstraintLayout throws ClassCastException before the anchor
                     // view is looked up.
                     ConstraintLayout rootLayout = (ConstraintLayout)view;
                     id = ViewIds.mining_game_anchor_view;
                     View anchorView = ViewBindings.findChildViewById(view, id);
                     if (anchorView != null) {
                        return new DialogMiningGameBinding((ConstraintLayout)view, gardenGameTopView, dialogImage, gameContainer, flyAnimMineralView, flyAnimRedPackageView, rootLayout, anchorView);
                     }
                  }
               }
            }
         }
      }

      // getResourceName converts the failing id into its package, type and entry name for the
      // message.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
