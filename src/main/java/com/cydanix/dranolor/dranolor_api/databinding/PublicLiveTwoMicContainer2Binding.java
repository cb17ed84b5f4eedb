/*
 * Binds a fixed set of child views of the public_live_two_mic_container2 layout to typed public
 * final fields, so callers reach them without repeated lookups. inflate builds the view tree from
 * the layout resource, adds it to a parent when asked, and hands the root to bind. bind looks up
 * thirty-three children by id in a fixed order. It stops at the first one missing and throws an
 * exception naming that resource; otherwise it passes every view to the constructor. The resulting
 * object holds only these references, and none of them can change after construction.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.cydanix.dranolor.dranolor_api.view.PublicLiveEasyMicItemView;
import com.cydanix.dranolor.dranolor_api.view.PublicLiveLightButton;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;

public final class PublicLiveTwoMicContainer2Binding implements ViewBinding {
  /**
   * Stores each argument in the field of the same name by plain assignment. bind passes views in
   * the same order it looks them up, and that order must match this parameter list.
   */
  public PublicLiveTwoMicContainer2Binding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerView, @NonNull UiKitSVGAImageView svgaAvatarFrame,
      @NonNull FrameLayout frameLayoutLeft, @NonNull FrameLayout frameLayoutRight,
      @NonNull ImageView imageViewBadge, @NonNull UiKitSVGAImageView svgaEffectTop,
      @NonNull PublicLiveLightButton lightButtonPrimary,
      @NonNull UiKitSVGAImageView svgaEffectBottom,
      @NonNull UiKitSVGAImageView svgaEffectCenter, @NonNull LinearLayout seatLayoutOne,
      @NonNull LinearLayout seatLayoutTwo, @NonNull LinearLayout seatLayoutThree,
      @NonNull LinearLayout seatLayoutFour, @NonNull PublicLiveEasyMicItemView micItemOne,
      @NonNull PublicLiveEasyMicItemView micItemTwo, @NonNull ProgressBar progressBar,
      @NonNull UiKitSVGAImageView svgaDecorOne, @NonNull UiKitSVGAImageView svgaDecorTwo,
      @NonNull UiKitSVGAImageView svgaDecorThree, @NonNull UiKitSVGAImageView svgaDecorFour,
      @NonNull PublicLiveLightButton lightButtonSecondary,
      @NonNull UiKitSVGAImageView svgaDecorFive, @NonNull UiKitSVGAImageView svgaDecorSix,
      @NonNull TextView textViewOne, @NonNull TextView textViewTwo, @NonNull TextView textViewThree,
      @NonNull TextView textViewFour, @NonNull TextView textViewFive, @NonNull TextView textViewSix,
      @NonNull TextView textViewSeven, @NonNull TextView textViewEight,
      @NonNull TextView textViewNine, @NonNull TextView textViewTen) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.svgaAvatarFrame = svgaAvatarFrame;
    this.frameLayoutLeft = frameLayoutLeft;
    this.frameLayoutRight = frameLayoutRight;
    this.imageViewBadge = imageViewBadge;
    this.svgaEffectTop = svgaEffectTop;
    this.lightButtonPrimary = lightButtonPrimary;
    this.svgaEffectBottom = svgaEffectBottom;
    this.svgaEffectCenter = svgaEffectCenter;
    this.seatLayoutOne = seatLayoutOne;
    this.seatLayoutTwo = seatLayoutTwo;
    this.seatLayoutThree = seatLayoutThree;
    this.seatLayoutFour = seatLayoutFour;
    this.micItemOne = micItemOne;
    this.micItemTwo = micItemTwo;
    this.progressBar = progressBar;
    this.svgaDecorOne = svgaDecorOne;
    this.svgaDecorTwo = svgaDecorTwo;
    this.svgaDecorThree = svgaDecorThree;
    this.svgaDecorFour = svgaDecorFour;
    this.lightButtonSecondary = lightButtonSecondary;
    this.svgaDecorFive = svgaDecorFive;
    this.svgaDecorSix = svgaDecorSix;
    this.textViewOne = textViewOne;
    this.textViewTwo = textViewTwo;
    this.textViewThree = textViewThree;
    this.textViewFour = textViewFour;
    this.textViewFive = textViewFive;
    this.textViewSix = textViewSix;
    this.textViewSeven = textViewSeven;
    this.textViewEight = textViewEight;
    this.textViewNine = textViewNine;
    this.textViewTen = textViewTen;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout. The value is the root view handed to
   * bind and cast there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Top of the bound tree; bind finds every other field below this view, never the view itself.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Checked first in bind, so if several views are missing, the error always names this one when
   * it is among them.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final UiKitSVGAImageView svgaAvatarFrame;

  @NonNull
  public final FrameLayout frameLayoutLeft;

  @NonNull
  public final FrameLayout frameLayoutRight;

  @NonNull
  public final ImageView imageViewBadge;

  @NonNull
  public final UiKitSVGAImageView svgaEffectTop;

  @NonNull
  public final PublicLiveLightButton lightButtonPrimary;

  @NonNull
  public final UiKitSVGAImageView svgaEffectBottom;

  @NonNull
  public final UiKitSVGAImageView svgaEffectCenter;

  /**
   * The four seat layouts are checked in order one to four, so if more than one is missing, the
   * message names the lowest-numbered one.
   */
  @NonNull
  public final LinearLayout seatLayoutOne;

  @NonNull
  public final LinearLayout seatLayoutTwo;

  @NonNull
  public final LinearLayout seatLayoutThree;

  @NonNull
  public final LinearLayout seatLayoutFour;

  /**
   * Both PublicLiveEasyMicItemView children must be present, or bind throws before building the
   * object.
   */
  @NonNull
  public final PublicLiveEasyMicItemView micItemOne;

  @NonNull
  public final PublicLiveEasyMicItemView micItemTwo;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The six svgaDecor fields are not looked up in a contiguous run: lightButtonSecondary is
   * checked between the fourth and the fifth. This matters only for which missing id gets reported
   * first.
   */
  @NonNull
  public final UiKitSVGAImageView svgaDecorOne;

  @NonNull
  public final UiKitSVGAImageView svgaDecorTwo;

  @NonNull
  public final UiKitSVGAImageView svgaDecorThree;

  @NonNull
  public final UiKitSVGAImageView svgaDecorFour;

  @NonNull
  public final PublicLiveLightButton lightButtonSecondary;

  @NonNull
  public final UiKitSVGAImageView svgaDecorFive;

  @NonNull
  public final UiKitSVGAImageView svgaDecorSix;

  /**
   * textViewOne through textViewTen are checked last in bind. A missing text view is reported only
   * when all twenty-three views before it were found.
   */
  @NonNull
  public final TextView textViewOne;

  @NonNull
  public final TextView textViewTwo;

  @NonNull
  public final TextView textViewThree;

  @NonNull
  public final TextView textViewFour;

  @NonNull
  public final TextView textViewFive;

  @NonNull
  public final TextView textViewSix;

  @NonNull
  public final TextView textViewSeven;

  @NonNull
  public final TextView textViewEight;

  @NonNull
  public final TextView textViewNine;

  @NonNull
  public final TextView textViewTen;

  /**
   * Builds a new tree from the layout resource on each call and returns a binding for it. When
   * attachToParent is true, parent must be non-null; otherwise parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static PublicLiveTwoMicContainer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent,
    // which keeps the view given to bind a ConstraintLayout. Passing parent still lets the
    // inflater build layout params for the root from it.
    View root = inflater.inflate(ResourceIds2.public_live_two_mic_container2, parent, false);
    // Adding by hand gives the same attached result that attachToRoot true would, without changing
    // what inflate returns.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, the root has already been added to parent whenever attachToParent was
    // true.
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout, but the cast runs only after every lookup
   * succeeds. A missing child is therefore reported before a wrong root type would raise
   * ClassCastException.
   */
  @NonNull
  public static PublicLiveTwoMicContainer2Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the last id tried when a break leaves
    // the block; the error path reads it.
    int id;
    // The labeled block is the single exit for all thirty-three checks: each failed lookup breaks
    // out, skips the return, and falls through to the throw below.
    missingId: {
      // Each step sets id before its lookup, so at a break id is the id that returned null. Moving
      // an assignment after its lookup would make the message name the wrong view.
      id = DranoLorApiConstants.two_mic_divider_view;
      // findChildViewById searches the descendants of rootView and returns null when nothing
      // matches. The result is cast to the declared type at this call, so a view of another class
      // under this id raises ClassCastException here.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Example: if the divider is found but no view carries two_mic_svga_avatar_frame, id is left
      // at that constant and the block exits. The exception message then names that resource.
      id = DranoLorApiConstants.two_mic_svga_avatar_frame;
      UiKitSVGAImageView svgaAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (svgaAvatarFrame == null) {
        break missingId;
      }

      id = DranoLorApiConstants.two_mic_frame_layout_left;
      FrameLayout frameLayoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutLeft == null) {
        break missingId;
      }

      id = DranoLorApiConstants.two_mic_frame_layout_right;
      FrameLayout frameLayoutRight = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutRight == null) {
        break missingId;
      }

      id = DranoLorApiConstants.two_mic_image_view_badge;
      ImageView imageViewBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBadge == null) {
        break missingId;
      }

      id = DranoLorApiConstants.two_mic_svga_effect_top;
      UiKitSVGAImageView svgaEffectTop = ViewBindings.findChildViewById(rootView, id);
      if (svgaEffectTop == null) {
        break missingId;
      }

      id = DranoLorApiConstants.two_mic_light_button_primary;
      PublicLiveLightButton lightButtonPrimary = ViewBindings.findChildViewById(rootView, id);
      if (lightButtonPrimary == null) {
        break missingId;
      }

      id = DranoLorApiConstants.two_mic_svga_effect_bottom;
      UiKitSVGAImageView svgaEffectBottom = ViewBindings.findChildViewById(rootView, id);
      if (svgaEffectBottom == null) {
        break missingId;
      }

      id = DranoLorApiConstants.two_mic_svga_effect_center;
      UiKitSVGAImageView svgaEffectCenter = ViewBindings.findChildViewById(rootView, id);
      if (svgaEffectCenter == null) {
        break missingId;
      }

      // From here the four seat layouts follow one after another, matching the constructor's
      // parameter order.
      id = DranoLorApiConstants.two_mic_seat_layout_one;
      LinearLayout seatLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (seatLayoutOne == null) {
        break missingId;
      }

      id = DranoLorApiConstants.two_mic_seat_layout_two;
      LinearLayout seatLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (seatLayoutTwo == null) {
        break missingId;
      }

      id = DranoLorApiConstants.two_mic_seat_layout_three;
      LinearLayout seatLayoutThree = ViewBindings.findChildViewById(rootView, id);
      if (seatLayoutThree == null) {
        break missingId;
      }

      id = DranoLorApiConstants.two_mic_seat_layout_four;
      LinearLayout seatLayoutFour = ViewBindings.findChildViewById(rootView, id);
      if (seatLayoutFour == null) {
        break missingId;
      }

      id = DranoLorApiConstants.two_mic_mic_item_one;
      PublicLiveEasyMicItemView micItemOne = ViewBindings.findChildViewById(rootView, id);
      if (micItemOne == null) {
        break missingId;
      }

      id = DranoLorApiConstants.two_mic_mic_item_two;
      PublicLiveEasyMicItemView micItemTwo = ViewBindings.findChildViewById(rootView, id);
      if (micItemTwo == null) {
        break missingId;
      }

      id = DranoLorApiConstants.two_mic_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = DranoLorApiConstants.two_mic_svga_decor_one;
      UiKitSVGAImageView svgaDecorOne = ViewBindings.findChildViewById(rootView, id);
      if (svgaDecorOne == null) {
        break missingId;
      }

      id = DranoLorApiConstants.two_mic_svga_decor_two;
      UiKitSVGAImageView svgaDecorTwo = ViewBindings.findChildViewById(rootView, id);
      if (svgaDecorTwo == null) {
        break missingId;
      }

      id = DranoLorApiConstants.two_mic_svga_decor_three;
      UiKitSVGAImageView svgaDecorThree = ViewBindings.findChildViewById(rootView, id);
      if (svgaDecorThree == null) {
        break missingId;
      }

      id = DranoLorApiConstants.two_mic_svga_decor_four;
      UiKitSVGAImageView svgaDecorFour = ViewBindings.findChildViewById(rootView, id);
      if (svgaDecorFour == null) {
        break missingId;
      }

      id = DranoLorApiConstants.two_mic_light_button_secondary;
      PublicLiveLightButton lightButtonSecondary = ViewBindings.findChildViewById(rootView, id);
      if (lightButtonSecondary == null) {
        break missingId;
      }

      id = DranoLorApiConstants.two_mic_svga_decor_five;
      UiKitSVGAImageView svgaDecorFive = ViewBindings.findChildViewById(rootView, id);
      if (svgaDecorFive == null) {
        break missingId;
      }

      id = DranoLorApiConstants.two_mic_svga_decor_six;
      UiKitSVGAImageView svgaDecorSix = ViewBindings.findChildViewById(rootView, id);
      if (svgaDecorSix == null) {
        break missingId;
      }

      // The ten text view lookups run in numeric order, one to ten.
      id = DranoLorApiConstants.two_mic_text_view_one;
      TextView textViewOne = ViewBindings.findChildViewById(rootView, id);
      if (textViewOne == null) {
        break missingId;
      }

      id = DranoLorApiConstants.two_mic_text_view_two;
      TextView textViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTwo == null) {
        break missingId;
      }

      id = DranoLorApiConstants.two_mic_text_view_three;
      TextView textViewThree = ViewBindings.findChildViewById(rootView, id);
      if (textViewThree == null) {
        break missingId;
      }

      id = DranoLorApiConstants.two_mic_text_view_four;
      TextView textViewFour = ViewBindings.findChildViewById(rootView, id);
      if (textViewFour == null) {
        break missingId;
      }

      id = DranoLorApiConstants.two_mic_text_view_five;
      TextView textViewFive = ViewBindings.findChildViewById(rootView, id);
      if (textViewFive == null) {
        break missingId;
      }

      id = DranoLorApiConstants.two_mic_text_view_six;
      TextView textViewSix = ViewBindings.findChildViewById(rootView, id);
      if (textViewSix == null) {
        break missingId;
      }

      id = DranoLorApiConstants.two_mic_text_view_seven;
      TextView textViewSeven = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeven == null) {
        break missingId;
      }

      id = DranoLorApiConstants.two_mic_text_view_eight;
      TextView textViewEight = ViewBindings.findChildViewById(rootView, id);
      if (textViewEight == null) {
        break missingId;
      }

      id = DranoLorApiConstants.two_mic_text_view_nine;
      TextView textViewNine = ViewBindings.findChildViewById(rootView, id);
      if (textViewNine == null) {
        break missingId;
      }

      id = DranoLorApiConstants.two_mic_text_view_ten;
      TextView textViewTen = ViewBindings.findChildViewById(rootView, id);
      if (textViewTen == null) {
        break missingId;
      }

      // Reached only when all thirty-three lookups returned non-null. Arguments follow the
      // constructor's parameter order, and many share a type, so reordering one side alone would
      // still compile but wire views of the same class to the wrong fields.
      return new PublicLiveTwoMicContainer2Binding((ConstraintLayout) rootView, dividerView,
          svgaAvatarFrame, frameLayoutLeft, frameLayoutRight, imageViewBadge, svgaEffectTop,
          lightButtonPrimary, svgaEffectBottom, svgaEffectCenter, seatLayoutOne, seatLayoutTwo,
          seatLayoutThree, seatLayoutFour, micItemOne, micItemTwo, progressBar, svgaDecorOne,
          svgaDecorTwo, svgaDecorThree, svgaDecorFour, lightButtonSecondary, svgaDecorFive,
          svgaDecorSix, textViewOne, textViewTwo, textViewThree, textViewFour, textViewFive,
          textViewSix, textViewSeven, textViewEight, textViewNine, textViewTen);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it throws
    // Resources.NotFoundException instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; any later ones are not checked after the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
