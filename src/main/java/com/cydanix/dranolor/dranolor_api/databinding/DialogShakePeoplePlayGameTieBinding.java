/*
 * Binds the views of one inflated dialog layout to final fields. The layout has a FrameLayout root
 * holding a title, a subtitle, a divider, a StateTextView, three images, two frames, two linear
 * layouts and footer text. inflate builds the view tree from the layout resource and hands it to
 * bind. bind looks up each child by ID and either returns a binding whose fields all point into
 * that tree, or throws naming the first ID it could not find.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateTextView;

/**
 * Keeps no state beyond the views passed to its constructor, so one instance belongs to exactly
 * one inflated tree.
 */
public final class DialogShakePeoplePlayGameTieBinding implements ViewBinding {
  /**
   * Same object that bind received as rootView, cast to FrameLayout; getRoot returns it.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View divider;

  @NonNull
  public final StateTextView stateButton;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final LinearLayout layoutTwo;

  @NonNull
  public final TextView footerText;

  /**
   * Stores the views as given, without checking them; bind is the path that finds each one inside
   * root and checks that it is non-null.
   */
  public DialogShakePeoplePlayGameTieBinding(@NonNull FrameLayout root, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull View divider, @NonNull StateTextView stateButton,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull ImageView imageThree,
      @NonNull FrameLayout frameOne, @NonNull FrameLayout frameTwo,
      @NonNull LinearLayout layoutOne, @NonNull LinearLayout layoutTwo,
      @NonNull TextView footerText) {
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
    this.stateButton = stateButton;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogShakePeoplePlayGameTieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from it
    // without adding the view; the addView below attaches the view only when asked, before bind
    // runs.
    View root = inflater.inflate(ResourceIds2.dialog_shake_people_play_game_tie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShakePeoplePlayGameTieBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the ID of the
    // lookup that failed. Lookups run in field order and stop at the first miss: if subtitle_text
    // is absent, id equals subtitle_text and the later lookups never run.
    int id;
    missingId: {
      id = DranoLorApiConstants.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = DranoLorApiConstants.state_button;
      StateTextView stateButton = ViewBindings.findChildViewById(rootView, id);
      if (stateButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.image_one;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = DranoLorApiConstants.image_two;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = DranoLorApiConstants.image_three;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = DranoLorApiConstants.frame_one;
      FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
      if (frameOne == null) {
        break missingId;
      }

      id = DranoLorApiConstants.frame_two;
      FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
      if (frameTwo == null) {
        break missingId;
      }

      id = DranoLorApiConstants.layout_one;
      LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = DranoLorApiConstants.layout_two;
      LinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = DranoLorApiConstants.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Every child was found; the cast assumes the layout's root element is a FrameLayout, and
      // any other root type fails here with ClassCastException.
      return new DialogShakePeoplePlayGameTieBinding((FrameLayout) rootView, titleText, subtitleText,
          divider, stateButton, imageOne, imageTwo, imageThree, frameOne, frameTwo, layoutOne,
          layoutTwo, footerText);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
