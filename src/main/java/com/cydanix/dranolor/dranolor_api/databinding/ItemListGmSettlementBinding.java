/*
 * Binds a settlement list row to its icon frame, seven icon images, an info layout, an action text
 * and four text views, plus alias fields that reach some of the same views under other names.
 * inflate builds the row from its layout resource and hands it to bind. bind looks up each child
 * by an id constant and either constructs the binding or throws with the resource name of the
 * first absent id. The root is cast to ConstraintLayout and stored as both rootLayout and
 * contentLayout, and getRoot returns it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class ItemListGmSettlementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * bind passes the root here as well, so this and rootLayout refer to one view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout iconFrame;

  /**
   * Filled from avatarImageId in bind rather than an id named for icon one.
   */
  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ImageView iconFive;

  @NonNull
  public final ImageView iconSix;

  @NonNull
  public final ImageView iconSeven;

  @NonNull
  public final StateLinearLayout infoLayout;

  @NonNull
  public final StateTextView actionText;

  /**
   * Filled from infoTextId in bind, while subtitleText uses subtitleTextId.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView timeText;

  /** Views under the names the screen reads (added; aliases point at the same view). */
  public final ImageView ivSelectedTopLeft;
  public final ImageView ivSelectedTopRight;
  public final ImageView ivSelectedBottomLeft;
  public final ImageView ivSelectedBottomRight;
  public final StateTextView tvFollow;
  public final FrameLayout flAvatar;

  public ItemListGmSettlementBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout iconFrame,
      @NonNull ImageView iconOne, @NonNull ImageView iconTwo, @NonNull ImageView iconThree,
      @NonNull ImageView iconFour, @NonNull ImageView iconFive, @NonNull ImageView iconSix,
      @NonNull ImageView iconSeven, @NonNull StateLinearLayout infoLayout,
      @NonNull StateTextView actionText, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView valueText, @NonNull TextView timeText) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.iconFrame = iconFrame;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.iconSeven = iconSeven;
    this.infoLayout = infoLayout;
    this.actionText = actionText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.timeText = timeText;
    // Aliases are assigned after the fields they copy, so each holds the same reference: the four
    // corner names map to icons four to seven, tvFollow to actionText and flAvatar to iconFrame,
    // and a change made through either name affects one view.
    this.ivSelectedTopLeft = this.iconFour;
    this.ivSelectedTopRight = this.iconFive;
    this.ivSelectedBottomLeft = this.iconSix;
    this.ivSelectedBottomRight = this.iconSeven;
    this.tvFollow = this.actionText;
    this.flAvatar = this.iconFrame;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemListGmSettlementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException
      // without any child being checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Lookups run frame, icons one to seven, info layout, action, then the four texts; id is
      // reset each time so a break reports the first failure, e.g. a missing iconThree reports
      // iconThreeId.
      id = DranoLorApiConstants.iconFrameId;
      FrameLayout iconFrame = ViewBindings.findChildViewById(rootView, id);
      if (iconFrame == null) {
        break missingId;
      }

      id = DranoLorApiConstants.avatarImageId;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = DranoLorApiConstants.iconTwoId;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = DranoLorApiConstants.iconThreeId;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = DranoLorApiConstants.iconFourId;
      ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = DranoLorApiConstants.iconFiveId;
      ImageView iconFive = ViewBindings.findChildViewById(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      id = DranoLorApiConstants.iconSixId;
      ImageView iconSix = ViewBindings.findChildViewById(rootView, id);
      if (iconSix == null) {
        break missingId;
      }

      id = DranoLorApiConstants.iconSevenId;
      ImageView iconSeven = ViewBindings.findChildViewById(rootView, id);
      if (iconSeven == null) {
        break missingId;
      }

      id = DranoLorApiConstants.infoLayoutId;
      StateLinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.actionTextId;
      StateTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.infoTextId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.subtitleTextId;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.valueTextId;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.timeTextId;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The root is passed twice, filling rootLayout and contentLayout with the same object.
      return new ItemListGmSettlementBinding(contentLayout, contentLayout, iconFrame,
          iconOne, iconTwo, iconThree, iconFour, iconFive, iconSix, iconSeven, infoLayout,
          actionText, titleText, subtitleText, valueText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * attachToParent true needs a non-null parent, since the root is added to it with addView before
   * bind runs.
   */
  @NonNull
  public static ItemListGmSettlementBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false while passing parent lets the inflater set the root's layout
    // params from the parent without adding it; adding happens below only when asked.
    View root = layoutInflater.inflate(ResourceIds2.itemListGmSettlement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A bind failure here throws after the root may already have been added to parent.
    return bind(root);
  }
}
