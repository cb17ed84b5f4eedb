/*
 * Collects typed references to the child views of the moment card header layout by looking each
 * one up by resource id under a root LinearLayout. inflate builds the view tree from the layout
 * and passes it to bind. bind looks up every required child in a fixed order and stops at the
 * first one that is absent, throwing an exception that names that id's resource. When all are
 * found, bind passes them to the constructor, which stores them in final fields; callers then
 * reach the views through those fields and getRoot.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.business.moment.view.ExpandableEmojiTextView_2;
import com.daltavia.business.moment.view.MomentLikeButton;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;
import com.daltavia.core.uikit.view.UiKitWaveView;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

/**
 * Holds no logic beyond storing views, so an instance is only as valid as the view tree it was
 * bound to; rebinding a different tree means calling bind again and getting a new instance.
 */
public final class MomentCardHeaderBinding implements ViewBinding {
   /**
    * Root of the header, taken from the view given to bind by a cast to LinearLayout; getRoot
    * returns it.
    */
   @NonNull
   public final LinearLayout rootLayout;

   @NonNull
   public final UiKitWaveView waveView;

   @NonNull
   public final MomentLikeButton likeButton;

   @NonNull
   public final FrameLayout frameLayout;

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
   public final RelativeLayout relativeLayoutOne;

   @NonNull
   public final StateLinearLayout stateLayoutOne;

   @NonNull
   public final LinearLayout linearLayoutOne;

   @NonNull
   public final RelativeLayout relativeLayoutTwo;

   @NonNull
   public final LinearLayout linearLayoutTwo;

   @NonNull
   public final StateLinearLayout stateLayoutTwo;

   @NonNull
   public final LinearLayout linearLayoutThree;

   @NonNull
   public final ImageView imageViewSeven;

   @NonNull
   public final ImageView imageViewEight;

   @NonNull
   public final UiKitSVGAImageView svgaImageOne;

   @NonNull
   public final UiKitSVGAImageView svgaImageTwo;

   @NonNull
   public final TextView textViewOne;

   @NonNull
   public final ExpandableEmojiTextView_2 emojiTextView;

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
   public final StateTextView stateTextViewOne;

   @NonNull
   public final StateTextView stateTextViewTwo;

   @NonNull
   public final StateTextView stateTextViewThree;

   @NonNull
   public final TextView textViewNine;

   @NonNull
   public final View dividerView;

   public final ImageView liveStatusImage;

   /**
    * Same as liveStatusImage: bind requires it to be present, so through bind it is never null.
    */
   public final LinearLayout dateLayout;

   /**
    * Many parameters share a type (nine ImageViews, ten TextViews, two of each state and SVGA
    * view), so the compiler cannot catch swapped arguments; the argument order in bind must match
    * this parameter order exactly.
    */
   public MomentCardHeaderBinding(@NonNull LinearLayout rootLayout,
       @NonNull UiKitWaveView waveView, @NonNull MomentLikeButton likeButton,
       @NonNull FrameLayout frameLayout, @NonNull ImageView imageViewOne,
       @NonNull ImageView imageViewTwo, @NonNull ImageView imageViewThree,
       @NonNull ImageView imageViewFour, @NonNull ImageView imageViewFive,
       @NonNull ImageView imageViewSix, @NonNull RelativeLayout relativeLayoutOne,
       @NonNull StateLinearLayout stateLayoutOne, @NonNull LinearLayout linearLayoutOne,
       @NonNull RelativeLayout relativeLayoutTwo, @NonNull LinearLayout linearLayoutTwo,
       @NonNull StateLinearLayout stateLayoutTwo, @NonNull LinearLayout linearLayoutThree,
       @NonNull ImageView imageViewSeven, @NonNull ImageView imageViewEight,
       @NonNull UiKitSVGAImageView svgaImageOne, @NonNull UiKitSVGAImageView svgaImageTwo,
       @NonNull TextView textViewOne, @NonNull ExpandableEmojiTextView_2 emojiTextView,
       @NonNull TextView textViewTwo, @NonNull TextView textViewThree,
       @NonNull TextView textViewFour, @NonNull TextView textViewFive,
       @NonNull TextView textViewSix, @NonNull TextView textViewSeven,
       @NonNull TextView textViewEight, @NonNull StateTextView stateTextViewOne,
       @NonNull StateTextView stateTextViewTwo, @NonNull StateTextView stateTextViewThree,
       @NonNull TextView textViewNine, @NonNull View dividerView, @NonNull ImageView liveStatusImage, @NonNull LinearLayout dateLayout) {
    // Assigns each argument to its same-named field with no null checks, so the annotations here
    // are hints only and enforcement happens in bind.
    this.rootLayout = rootLayout;
    this.waveView = waveView;
    this.likeButton = likeButton;
    this.frameLayout = frameLayout;
    this.imageViewOne = imageViewOne;
    this.imageViewTwo = imageViewTwo;
    this.imageViewThree = imageViewThree;
    this.imageViewFour = imageViewFour;
    this.imageViewFive = imageViewFive;
    this.imageViewSix = imageViewSix;
    this.relativeLayoutOne = relativeLayoutOne;
    this.stateLayoutOne = stateLayoutOne;
    this.linearLayoutOne = linearLayoutOne;
    this.relativeLayoutTwo = relativeLayoutTwo;
    this.linearLayoutTwo = linearLayoutTwo;
    this.stateLayoutTwo = stateLayoutTwo;
    this.linearLayoutThree = linearLayoutThree;
    this.imageViewSeven = imageViewSeven;
    this.imageViewEight = imageViewEight;
    this.svgaImageOne = svgaImageOne;
    this.svgaImageTwo = svgaImageTwo;
    this.textViewOne = textViewOne;
    this.emojiTextView = emojiTextView;
    this.textViewTwo = textViewTwo;
    this.textViewThree = textViewThree;
    this.textViewFour = textViewFour;
    this.textViewFive = textViewFive;
    this.textViewSix = textViewSix;
    this.textViewSeven = textViewSeven;
    this.textViewEight = textViewEight;
    this.stateTextViewOne = stateTextViewOne;
    this.stateTextViewTwo = stateTextViewTwo;
    this.stateTextViewThree = stateTextViewThree;
    this.textViewNine = textViewNine;
    this.dividerView = dividerView;
    this.liveStatusImage = liveStatusImage;
    this.dateLayout = dateLayout;
  }

  /**
   * Satisfies ViewBinding by returning the outer LinearLayout, which is the view to add to a
   * screen or list item.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates the header layout and binds it in one step; the returned binding's root is attached
   * to parent only when attachToParent is true.
   */
  @NonNull
  public static MomentCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so that parent, when given, supplies layout
    // parameters for the root without the inflater adding the root itself.
    View root = inflater.inflate(LayoutIds.moment_card_header, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, because addView is
    // called on it directly and a null parent ends in a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child still throws even though the root may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout inflated from the header layout; a different view class
   * passes every lookup that succeeds but then fails with ClassCastException at the cast that
   * builds the result.
   */
  @NonNull
  public static MomentCardHeaderBinding bind(@NonNull View rootView) {
    // Any missing child view jumps out of the block to the error below.
    int id;
    // Break targets this labeled block, so control skips the constructor call and falls to the
    // throw. id keeps the last value assigned, which names the first missing view: if wave_view is
    // found but like_button is not, id is ResourceIds.like_button when the break runs and no later
    // view is looked up.
    missingId: {
      // Lookups run in the same order as the fields and constructor parameters, which keeps the
      // error report on the earliest missing view in that order.
      id = ResourceIds.wave_view;
      // findChildViewById searches the children of rootView, and its generic return type is cast
      // to the variable's type; a view of another class under this id throws ClassCastException
      // here rather than reaching the null check.
      UiKitWaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      id = ResourceIds.like_button;
      MomentLikeButton likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = ResourceIds.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ResourceIds.image_view_one;
      ImageView imageViewOne = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOne == null) {
        break missingId;
      }

      id = ResourceIds.image_view_two;
      ImageView imageViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTwo == null) {
        break missingId;
      }

      id = ResourceIds.image_view_three;
      ImageView imageViewThree = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThree == null) {
        break missingId;
      }

      id = ResourceIds.image_view_four;
      ImageView imageViewFour = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFour == null) {
        break missingId;
      }

      id = ResourceIds.image_view_five;
      ImageView imageViewFive = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFive == null) {
        break missingId;
      }

      id = ResourceIds.image_view_six;
      ImageView imageViewSix = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSix == null) {
        break missingId;
      }

      // Layout containers are looked up like leaf views; each one must exist even if no caller
      // reads it.
      id = ResourceIds.relative_layout_one;
      RelativeLayout relativeLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutOne == null) {
        break missingId;
      }

      id = ResourceIds.state_layout_one;
      StateLinearLayout stateLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (stateLayoutOne == null) {
        break missingId;
      }

      id = ResourceIds.linear_layout_one;
      LinearLayout linearLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutOne == null) {
        break missingId;
      }

      id = ResourceIds.relative_layout_two;
      RelativeLayout relativeLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutTwo == null) {
        break missingId;
      }

      id = ResourceIds.linear_layout_two;
      LinearLayout linearLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTwo == null) {
        break missingId;
      }

      id = ResourceIds.state_layout_two;
      StateLinearLayout stateLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (stateLayoutTwo == null) {
        break missingId;
      }

      id = ResourceIds.linear_layout_three;
      LinearLayout linearLayoutThree = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutThree == null) {
        break missingId;
      }

      id = ResourceIds.image_view_seven;
      ImageView imageViewSeven = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSeven == null) {
        break missingId;
      }

      id = ResourceIds.image_view_eight;
      ImageView imageViewEight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEight == null) {
        break missingId;
      }

      // The two SVGA image views have the same type, so only their ids keep them apart; swapping
      // the ids would bind each view to the other's field without any error.
      id = ResourceIds.svga_image_one;
      UiKitSVGAImageView svgaImageOne = ViewBindings.findChildViewById(rootView, id);
      if (svgaImageOne == null) {
        break missingId;
      }

      id = ResourceIds.svga_image_two;
      UiKitSVGAImageView svgaImageTwo = ViewBindings.findChildViewById(rootView, id);
      if (svgaImageTwo == null) {
        break missingId;
      }

      id = ResourceIds.text_view_one;
      TextView textViewOne = ViewBindings.findChildViewById(rootView, id);
      if (textViewOne == null) {
        break missingId;
      }

      // The view under this id must be an ExpandableEmojiTextView_2 or a subclass; a plain
      // TextView would fail the implicit cast.
      id = ResourceIds.emoji_text_view;
      ExpandableEmojiTextView_2 emojiTextView = ViewBindings.findChildViewById(rootView, id);
      if (emojiTextView == null) {
        break missingId;
      }

      id = ResourceIds.text_view_two;
      TextView textViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTwo == null) {
        break missingId;
      }

      id = ResourceIds.text_view_three;
      TextView textViewThree = ViewBindings.findChildViewById(rootView, id);
      if (textViewThree == null) {
        break missingId;
      }

      id = ResourceIds.text_view_four;
      TextView textViewFour = ViewBindings.findChildViewById(rootView, id);
      if (textViewFour == null) {
        break missingId;
      }

      id = ResourceIds.text_view_five;
      TextView textViewFive = ViewBindings.findChildViewById(rootView, id);
      if (textViewFive == null) {
        break missingId;
      }

      id = ResourceIds.text_view_six;
      TextView textViewSix = ViewBindings.findChildViewById(rootView, id);
      if (textViewSix == null) {
        break missingId;
      }

      id = ResourceIds.text_view_seven;
      TextView textViewSeven = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeven == null) {
        break missingId;
      }

      id = ResourceIds.text_view_eight;
      TextView textViewEight = ViewBindings.findChildViewById(rootView, id);
      if (textViewEight == null) {
        break missingId;
      }

      id = ResourceIds.state_text_view_one;
      StateTextView stateTextViewOne = ViewBindings.findChildViewById(rootView, id);
      if (stateTextViewOne == null) {
        break missingId;
      }

      id = ResourceIds.state_text_view_two;
      StateTextView stateTextViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (stateTextViewTwo == null) {
        break missingId;
      }

      id = ResourceIds.state_text_view_three;
      StateTextView stateTextViewThree = ViewBindings.findChildViewById(rootView, id);
      if (stateTextViewThree == null) {
        break missingId;
      }

      id = ResourceIds.text_view_nine;
      TextView textViewNine = ViewBindings.findChildViewById(rootView, id);
      if (textViewNine == null) {
        break missingId;
      }

      // Typed as plain View, so any view class placed under divider_view is accepted.
      id = ResourceIds.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Checked the same way as every other child, so a layout variant without live_status_image
      // or date_layout makes bind throw.
      id = ResourceIds.live_status_image;
      ImageView liveStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (liveStatusImage == null) {
        break missingId;
      }

      id = ResourceIds.date_layout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      // Reached only when all 36 children were found; the cast of rootView is the last check and
      // the argument list must follow the constructor's parameter order.
      return new MomentCardHeaderBinding((LinearLayout) rootView, waveView, likeButton, frameLayout,
          imageViewOne, imageViewTwo, imageViewThree, imageViewFour, imageViewFive, imageViewSix,
          relativeLayoutOne, stateLayoutOne, linearLayoutOne, relativeLayoutTwo, linearLayoutTwo,
          stateLayoutTwo, linearLayoutThree, imageViewSeven, imageViewEight, svgaImageOne,
          svgaImageTwo, textViewOne, emojiTextView, textViewTwo, textViewThree, textViewFour,
          textViewFive, textViewSix, textViewSeven, textViewEight, stateTextViewOne,
          stateTextViewTwo, stateTextViewThree, textViewNine, dividerView, liveStatusImage, dateLayout);
    }
    // Converts the numeric id to its resource name for a readable message; if the id itself is not
    // a known resource, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException whose message ends with the name from
    // getResourceName, in package:type/entry form, so the log points to the exact child that is
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
