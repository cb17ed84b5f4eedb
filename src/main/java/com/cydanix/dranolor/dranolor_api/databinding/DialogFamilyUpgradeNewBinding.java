/*
 * Binds the family upgrade dialog layout to ten children under a ConstraintLayout root: an inner
 * ConstraintLayout, three ImageViews, a StateTextView upgrade button and five TextViews for title,
 * level, benefit, cost and tip. inflate builds the tree from
 * ResourceIds2.dialog_family_upgrade_new and passes the root to bind. bind resolves the children
 * one by one and keeps the id of each attempt, so a missing view ends the search and is reported
 * by resource name. The constructor only stores references and assumes bind has already checked
 * them.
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
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class DialogFamilyUpgradeNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A child found under upgrade_layout, separate from rootView, which is the inflated top element.
   */
  @NonNull
  public final ConstraintLayout upgradeLayout;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  /**
   * Typed as StateTextView, not a button class, because bind fetches it as that type. A layout
   * element of another type would fail with ClassCastException.
   */
  @NonNull
  public final StateTextView upgradeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView benefitText;

  @NonNull
  public final TextView costText;

  @NonNull
  public final TextView tipText;

  /**
   * Argument order matches bind's lookup order. The three icons share a type, and so do the five
   * texts, so swapped arguments still compile.
   */
  public DialogFamilyUpgradeNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout upgradeLayout, @NonNull ImageView iconOne,
      @NonNull ImageView iconTwo, @NonNull ImageView iconThree,
      @NonNull StateTextView upgradeButton, @NonNull TextView titleText,
      @NonNull TextView levelText, @NonNull TextView benefitText, @NonNull TextView costText,
      @NonNull TextView tipText) {
    this.rootView = rootView;
    this.upgradeLayout = upgradeLayout;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.upgradeButton = upgradeButton;
    this.titleText = titleText;
    this.levelText = levelText;
    this.benefitText = benefitText;
    this.costText = costText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFamilyUpgradeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root that bind needs. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(ResourceIds2.dialog_family_upgrade_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFamilyUpgradeNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, and only the first failure is reported. If upgrade_icon_two is
      // missing, id holds it at the break, and bind never checks upgrade_icon_three or the views
      // after it.
      id = DranoLorApiConstants.upgrade_layout;
      ConstraintLayout upgradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (upgradeLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.upgrade_icon_one;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = DranoLorApiConstants.upgrade_icon_two;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = DranoLorApiConstants.upgrade_icon_three;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = DranoLorApiConstants.upgrade_button;
      StateTextView upgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.upgrade_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.upgrade_level_text;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.upgrade_benefit_text;
      TextView benefitText = ViewBindings.findChildViewById(rootView, id);
      if (benefitText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.upgrade_cost_text;
      TextView costText = ViewBindings.findChildViewById(rootView, id);
      if (costText == null) {
        break missingId;
      }

      // The tip text is the last lookup. The binding is built only after it also resolves.
      id = DranoLorApiConstants.upgrade_tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout, separate from the
      // inner upgradeLayout checked above.
      return new DialogFamilyUpgradeNewBinding((ConstraintLayout) rootView, upgradeLayout, iconOne,
          iconTwo, iconThree, upgradeButton, titleText, levelText, benefitText, costText, tipText);
    }
    // getResourceName can itself throw Resources.NotFoundException if the id does not resolve.
    // Otherwise the message ends with the package:type/entry name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
