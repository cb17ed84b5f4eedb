/*
 * Binds the map area of the farm game: a FrameLayout root holding a content ConstraintLayout, two
 * guidelines, an animation view, a title, several custom game views, a nested binding, and a tips
 * icon with its text. Only bind is offered, so the caller supplies a root that is already
 * inflated. Ten views are required and are found in a fixed order, each followed by an early exit
 * that reports the missing ID. The tips icon and text are looked up last and passed into the
 * binding as returned.
 */
package com.velneto.game.mining.databinding;

import android.widget.ImageView;
import app.resources4.ViewIds;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.velneto.game.mining.view.GardenGameBillboardView;
import com.velneto.game.mining.view.GardenGameButlerView;
import com.velneto.game.mining.view.GardenGameCpView;
import com.velneto.game.mining.view.GardenGameFarmlandView;
import com.daltavia.core.uikit.view.ArtisticTextViewV2;

public final class ViewFarmGameMapAreaBinding implements ViewBinding {
    /**
     * The tips fields are declared first but come last in the constructor's parameter list, so
     * callers of the constructor must pass them in that trailing position.
     */
    @NonNull
    public final ArtisticTextViewV2 cpTipsText;
    @NonNull
    public final ImageView cpTips;
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final GardenGameBillboardView billboardView;

  @NonNull
  public final GardenGameButlerView butlerView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ArtisticTextViewV2 titleText;

  @NonNull
  public final GardenGameCpView cpView;

  @NonNull
  public final GardenGameFarmlandView farmlandView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  /**
   * Holds a nested binding built from the child found under pririLixGardenCp, not the raw view.
   */
  @NonNull
  public final PririLixGardenCpBinding pririLixBinding;

  @NonNull
  public final ConstraintLayout contentLayout;

  public ViewFarmGameMapAreaBinding(@NonNull FrameLayout rootView,
      @NonNull GardenGameBillboardView billboardView, @NonNull GardenGameButlerView butlerView,
      @NonNull LottieAnimationView animationView, @NonNull ArtisticTextViewV2 titleText,
      @NonNull GardenGameCpView cpView, @NonNull GardenGameFarmlandView farmlandView,
      @NonNull Guideline startGuideline, @NonNull Guideline endGuideline,
      @NonNull PririLixGardenCpBinding pririLixBinding,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView cpTips, @NonNull ArtisticTextViewV2 cpTipsText) {
        this.cpTipsText = cpTipsText;
        this.cpTips = cpTips;
    this.rootView = rootView;
    this.billboardView = billboardView;
    this.butlerView = butlerView;
    this.animationView = animationView;
    this.titleText = titleText;
    this.cpView = cpView;
    this.farmlandView = farmlandView;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.pririLixBinding = pririLixBinding;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFarmGameMapAreaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.gardenGameBillboardView;
      GardenGameBillboardView billboardView = ViewBindings.findChildViewById(rootView, id);
      if (billboardView == null) {
        break missingId;
      }

      id = ViewIds.gardenGameButlerView;
      GardenGameButlerView butlerView = ViewBindings.findChildViewById(rootView, id);
      if (butlerView == null) {
        break missingId;
      }

      id = ViewIds.lAV_animation;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = ViewIds.tV_map_area_title;
      ArtisticTextViewV2 titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.gardenGameCpView;
      GardenGameCpView cpView = ViewBindings.findChildViewById(rootView, id);
      if (cpView == null) {
        break missingId;
      }

      id = ViewIds.gardenGameFarmlandView;
      GardenGameFarmlandView farmlandView = ViewBindings.findChildViewById(rootView, id);
      if (farmlandView == null) {
        break missingId;
      }

      // The two guidelines are looked up like any other child, so the layout must give each one an
      // ID matching these constants.
      id = ViewIds.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = ViewIds.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = ViewIds.pririLixGardenCp;
      // The raw child is found first so that the missing-ID path can report it; only after that is
      // it passed to the nested binding's bind.
      View pririLixBinding = ViewBindings.findChildViewById(rootView, id);
      if (pririLixBinding == null) {
        break missingId;
      }
      PririLixGardenCpBinding binding_pririLixBinding = PririLixGardenCpBinding.bind(pririLixBinding);

      // content_layout is the last required lookup, so a miss here, with everything before it
      // present, produces the missing-ID error naming content_layout.
      id = ViewIds.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // These two lookups use IDs from a separate R class and have no null test, so unlike the ten
      // above they never take the missing-ID path; whatever the lookups return is passed on
      // unchanged.
      ImageView cpTips = (ImageView) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.cpTips);
      ArtisticTextViewV2 cpTipsText = (ArtisticTextViewV2) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.cpTipsText);
      // The root must be a FrameLayout for this cast, and the tips values follow contentLayout to
      // match the constructor's parameter order.
      return new ViewFarmGameMapAreaBinding((FrameLayout) rootView, billboardView, butlerView,
          animationView, titleText, cpView, farmlandView, startGuideline, endGuideline,
          binding_pririLixBinding, contentLayout, cpTips, cpTipsText);
    }
    // This point is reached only through a break, so id is the first required ID whose lookup
    // failed, for example gardenGameCpView when the billboard, butler, animation and title views
    // were present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
