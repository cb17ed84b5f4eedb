/*
 * Binds the couple-gift countdown dialog, a ConstraintLayout root with three icons, two state
 * layouts, two dividers, three texts and a state text button. inflate builds the tree from
 * ResourceIds2.publicLiveDialogCpGiftCountDown and passes it to bind. bind casts the root first
 * and then runs eleven child lookups in a fixed order. It stops at the first null and reports that
 * id's resource name in a NullPointerException. StateLinearLayout, StateConstraintLayout and
 * StateTextView are looked up with the same generic call as the platform widgets.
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
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

/**
 * All fourteen fields are final and non-null; rootView and containerLayout refer to the same
 * ConstraintLayout.
 */
public final class PublicLiveDialogCpGiftCountDownBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ConstraintLayout countDownLayout;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final StateLinearLayout giftStateLayout;

  @NonNull
  public final StateConstraintLayout stateLayout;

  /**
   * Typed as plain View, so any view class with the divider ids satisfies the lookup.
   */
  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final StateTextView confirmButton;

  public PublicLiveDialogCpGiftCountDownBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull ConstraintLayout countDownLayout,
      @NonNull ImageView iconOne, @NonNull ImageView iconTwo, @NonNull ImageView iconThree,
      @NonNull StateLinearLayout giftStateLayout, @NonNull StateConstraintLayout stateLayout,
      @NonNull View dividerOne, @NonNull View dividerTwo, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView countText,
      @NonNull StateTextView confirmButton) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.countDownLayout = countDownLayout;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.giftStateLayout = giftStateLayout;
    this.stateLayout = stateLayout;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation keeps the parent's layout params; when attachToParent is true the root is
   * added by hand, and parent must then be non-null.
   */
  @NonNull
  public static PublicLiveDialogCpGiftCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.publicLiveDialogCpGiftCountDown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveDialogCpGiftCountDownBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup; a break leaves it at the failing constant for the error message.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child id is checked.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      // countDownLayout is found through containerLayoutId, while containerLayout itself is the
      // root.
      id = DranoLorApiConstants.containerLayoutId;
      ConstraintLayout countDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countDownLayout == null) {
        break missingId;
      }

      // iconOne reuses the shared iconId constant that the chat binding also uses for its icon.
      id = DranoLorApiConstants.iconId;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      // Example: if the view with secondIconId is missing, id equals secondIconId at the break,
      // and the lookups from iconThree onward never run.
      id = DranoLorApiConstants.secondIconId;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = DranoLorApiConstants.iconThreeId;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      // findChildViewById infers the target type from the assignment, so a view with this id that
      // is not a StateLinearLayout causes a ClassCastException rather than a null.
      id = DranoLorApiConstants.giftStateLayoutId;
      StateLinearLayout giftStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftStateLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.stateLayoutId;
      StateConstraintLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.dividerOneId;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = DranoLorApiConstants.dividerTwoId;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      // The title uses countDownTitleTextId, a constant separate from the titleTextId used in the
      // chat binding.
      id = DranoLorApiConstants.countDownTitleTextId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.subtitleTextId;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.countTextId;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all eleven children resolved and the
      // constructor call cannot see a null.
      id = DranoLorApiConstants.confirmButtonId;
      StateTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The same rootView reference is passed as both rootView and containerLayout.
      return new PublicLiveDialogCpGiftCountDownBinding((ConstraintLayout) rootView, containerLayout,
          countDownLayout, iconOne, iconTwo, iconThree, giftStateLayout, stateLayout, dividerOne,
          dividerTwo, titleText, subtitleText, countText, confirmButton);
    }
    // Maps the failing id to its resource name so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
