/*
 * Binds the children of the public_live_view_close_relation layout, whose root must be a CardView,
 * to public final fields. inflate builds the tree and hands its root to bind. bind checks fifteen
 * child ids in a fixed order and throws naming the first one missing. cardOverlay is not looked up
 * at all: bind takes it from the root itself, so rootCard and cardOverlay hold the same view.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;

public final class PublicLiveViewCloseRelationBinding implements ViewBinding {
  /**
   * The parameter rootView is stored in the field rootCard; every other argument goes to the field
   * of the same name.
   */
  public PublicLiveViewCloseRelationBinding(@NonNull CardView rootView,
      @NonNull CardView cardOverlay, @NonNull ImageView imageViewOne,
      @NonNull ImageView imageViewTwo, @NonNull ImageView imageViewThree,
      @NonNull ImageView imageViewFour, @NonNull ImageView imageViewFive,
      @NonNull ImageView imageViewSix, @NonNull ImageView imageViewSeven,
      @NonNull FrameLayout frameLayoutOne, @NonNull FrameLayout frameLayoutTwo,
      @NonNull FrameLayout frameLayoutThree, @NonNull FrameLayout frameLayoutFour,
      @NonNull UiKitSVGAImageView svgaView, @NonNull TextView textViewOne,
      @NonNull TextView textViewTwo, @NonNull TextView textViewThree) {
    this.rootCard = rootView;
    this.cardOverlay = cardOverlay;
    this.imageViewOne = imageViewOne;
    this.imageViewTwo = imageViewTwo;
    this.imageViewThree = imageViewThree;
    this.imageViewFour = imageViewFour;
    this.imageViewFive = imageViewFive;
    this.imageViewSix = imageViewSix;
    this.imageViewSeven = imageViewSeven;
    this.frameLayoutOne = frameLayoutOne;
    this.frameLayoutTwo = frameLayoutTwo;
    this.frameLayoutThree = frameLayoutThree;
    this.frameLayoutFour = frameLayoutFour;
    this.svgaView = svgaView;
    this.textViewOne = textViewOne;
    this.textViewTwo = textViewTwo;
    this.textViewThree = textViewThree;
  }

  /**
   * Returns rootCard, which bind sets to the CardView it received.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootCard;
  }

  @NonNull
  public final CardView rootCard;

  /**
   * When built by bind, this is the same object as rootCard, so changes made through either field
   * act on one view.
   */
  @NonNull
  public final CardView cardOverlay;

  @NonNull
  public final ImageView imageViewOne;

  @NonNull
  public final ImageView imageViewTwo;

  @NonNull
  public final ImageView imageViewThree;

  @NonNull
  public final ImageView imageViewFour;

  @NonNull
  public final ImageView imageViewFive;

  @NonNull
  public final ImageView imageViewSix;

  @NonNull
  public final ImageView imageViewSeven;

  /**
   * The four frame layouts are checked after all seven image views, in numeric order.
   */
  @NonNull
  public final FrameLayout frameLayoutOne;

  @NonNull
  public final FrameLayout frameLayoutTwo;

  @NonNull
  public final FrameLayout frameLayoutThree;

  @NonNull
  public final FrameLayout frameLayoutFour;

  @NonNull
  public final UiKitSVGAImageView svgaView;

  @NonNull
  public final TextView textViewOne;

  @NonNull
  public final TextView textViewTwo;

  @NonNull
  public final TextView textViewThree;

  /**
   * Inflates without attaching so the returned root is the layout's CardView, then adds it by
   * hand. attachToParent true needs a non-null parent, and the root stays attached even if bind
   * then throws.
   */
  @NonNull
  public static PublicLiveViewCloseRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.public_live_view_close_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the two-mic binding, the CardView cast runs first, so a root of another type fails with
   * ClassCastException before any child is checked.
   */
  @NonNull
  public static PublicLiveViewCloseRelationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root rather than found by id, so no missing-view check covers it.
      CardView cardOverlay = (CardView) rootView;

      // As in each lookup below, id is set first, so a break leaves it holding the constant of the
      // view that was not found.
      id = DranoLorApiConstants.close_relation_image_view_one;
      ImageView imageViewOne = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOne == null) {
        break missingId;
      }

      id = DranoLorApiConstants.close_relation_image_view_two;
      ImageView imageViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTwo == null) {
        break missingId;
      }

      id = DranoLorApiConstants.close_relation_image_view_three;
      ImageView imageViewThree = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThree == null) {
        break missingId;
      }

      id = DranoLorApiConstants.close_relation_image_view_four;
      ImageView imageViewFour = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFour == null) {
        break missingId;
      }

      id = DranoLorApiConstants.close_relation_image_view_five;
      ImageView imageViewFive = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFive == null) {
        break missingId;
      }

      id = DranoLorApiConstants.close_relation_image_view_six;
      ImageView imageViewSix = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSix == null) {
        break missingId;
      }

      id = DranoLorApiConstants.close_relation_image_view_seven;
      ImageView imageViewSeven = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSeven == null) {
        break missingId;
      }

      id = DranoLorApiConstants.close_relation_frame_layout_one;
      FrameLayout frameLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutOne == null) {
        break missingId;
      }

      id = DranoLorApiConstants.close_relation_frame_layout_two;
      FrameLayout frameLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutTwo == null) {
        break missingId;
      }

      id = DranoLorApiConstants.close_relation_frame_layout_three;
      FrameLayout frameLayoutThree = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutThree == null) {
        break missingId;
      }

      id = DranoLorApiConstants.close_relation_frame_layout_four;
      FrameLayout frameLayoutFour = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutFour == null) {
        break missingId;
      }

      // A single SVGA view is bound, and it must be present like every other child.
      id = DranoLorApiConstants.close_relation_svga_view;
      UiKitSVGAImageView svgaView = ViewBindings.findChildViewById(rootView, id);
      if (svgaView == null) {
        break missingId;
      }

      // The three text views are checked last; a missing one is reported only when all twelve
      // earlier lookups succeeded.
      id = DranoLorApiConstants.close_relation_text_view_one;
      TextView textViewOne = ViewBindings.findChildViewById(rootView, id);
      if (textViewOne == null) {
        break missingId;
      }

      id = DranoLorApiConstants.close_relation_text_view_two;
      TextView textViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTwo == null) {
        break missingId;
      }

      id = DranoLorApiConstants.close_relation_text_view_three;
      TextView textViewThree = ViewBindings.findChildViewById(rootView, id);
      if (textViewThree == null) {
        break missingId;
      }

      // This second cast cannot fail, because the same cast already succeeded at the start of the
      // block. Its result fills rootCard, while cardOverlay gets the earlier reference to the same
      // object.
      return new PublicLiveViewCloseRelationBinding((CardView) rootView, cardOverlay, imageViewOne,
          imageViewTwo, imageViewThree, imageViewFour, imageViewFive, imageViewSix, imageViewSeven,
          frameLayoutOne, frameLayoutTwo, frameLayoutThree, frameLayoutFour, svgaView, textViewOne,
          textViewTwo, textViewThree);
    }
    // Reached only by a break. getResourceName turns the first missing id into its resource name
    // for the message, or throws Resources.NotFoundException if the id has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
