/*
 * Binds the create family dialog layout. bind fetches nineteen children under a FrameLayout root
 * in a fixed order: one inner FrameLayout, seven ImageViews, three RelativeLayouts and eight
 * TextViews. Each lookup records its id before testing the result, so the labelled block exits
 * with the id of the first view not found, and the code after it reports that view by resource
 * name. The binding is built only when all nineteen are found, and it then holds final references
 * to each of them. inflate builds the tree from ResourceIds2.dialog_create_family and defers to
 * bind.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class DialogCreateFamilyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Distinct from rootView: this is a child found under the create_family_layout id, while
   * rootView is the inflated top element.
   */
  @NonNull
  public final FrameLayout familyLayout;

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
  public final RelativeLayout rowOne;

  @NonNull
  public final RelativeLayout rowTwo;

  @NonNull
  public final RelativeLayout rowThree;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelSix;

  @NonNull
  public final TextView labelSeven;

  @NonNull
  public final TextView labelEight;

  /**
   * Argument order matches both the field order and the order in which bind fetches the views. The
   * seven icon arguments share one type, and so do the eight label arguments, so swapping two of
   * them still compiles and only shows up at runtime.
   */
  public DialogCreateFamilyBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout familyLayout, @NonNull ImageView iconOne, @NonNull ImageView iconTwo,
      @NonNull ImageView iconThree, @NonNull ImageView iconFour, @NonNull ImageView iconFive,
      @NonNull ImageView iconSix, @NonNull ImageView iconSeven, @NonNull RelativeLayout rowOne,
      @NonNull RelativeLayout rowTwo, @NonNull RelativeLayout rowThree,
      @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree,
      @NonNull TextView labelFour, @NonNull TextView labelFive, @NonNull TextView labelSix,
      @NonNull TextView labelSeven, @NonNull TextView labelEight) {
    this.rootView = rootView;
    this.familyLayout = familyLayout;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.iconSeven = iconSeven;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.labelEight = labelEight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attach set to false so that bind receives the layout root rather than the
    // parent. With attachToParent true the root is added by hand, and parent must then be
    // non-null.
    View root = inflater.inflate(ResourceIds2.dialog_create_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateFamilyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run top to bottom and only the first failure is reported. For example, if
    // create_family_icon_one resolves but dialog_icon does not, id holds dialog_icon and the
    // message names it, even when later views such as the rows are missing too.
    missingId: {
      id = DranoLorApiConstants.create_family_layout;
      FrameLayout familyLayout = ViewBindings.findChildViewById(rootView, id);
      if (familyLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.create_family_icon_one;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      // iconTwo is read through the shared dialog_icon id rather than a create_family_ one.
      // DialogFamilyInviteBinding reads the same constant for its inviteIcon, so changing that id
      // affects both bindings.
      id = DranoLorApiConstants.dialog_icon;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = DranoLorApiConstants.create_family_icon_three;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = DranoLorApiConstants.create_family_icon_four;
      ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = DranoLorApiConstants.create_family_icon_five;
      ImageView iconFive = ViewBindings.findChildViewById(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      id = DranoLorApiConstants.create_family_icon_six;
      ImageView iconSix = ViewBindings.findChildViewById(rootView, id);
      if (iconSix == null) {
        break missingId;
      }

      id = DranoLorApiConstants.create_family_icon_seven;
      ImageView iconSeven = ViewBindings.findChildViewById(rootView, id);
      if (iconSeven == null) {
        break missingId;
      }

      // The generic result is cast to RelativeLayout on assignment. If the layout element carrying
      // this id has another type, bind fails with ClassCastException instead of the missing-view
      // path.
      id = DranoLorApiConstants.create_family_row_one;
      RelativeLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = DranoLorApiConstants.create_family_row_two;
      RelativeLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = DranoLorApiConstants.create_family_row_three;
      RelativeLayout rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = DranoLorApiConstants.create_family_label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = DranoLorApiConstants.create_family_label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = DranoLorApiConstants.create_family_label_three;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = DranoLorApiConstants.create_family_label_four;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = DranoLorApiConstants.create_family_label_five;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = DranoLorApiConstants.create_family_label_six;
      TextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = DranoLorApiConstants.create_family_label_seven;
      TextView labelSeven = ViewBindings.findChildViewById(rootView, id);
      if (labelSeven == null) {
        break missingId;
      }

      id = DranoLorApiConstants.create_family_label_eight;
      TextView labelEight = ViewBindings.findChildViewById(rootView, id);
      if (labelEight == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups have succeeded. The root cast assumes the layout's
      // top element is a FrameLayout.
      return new DialogCreateFamilyBinding((FrameLayout) rootView, familyLayout, iconOne, iconTwo,
          iconThree, iconFour, iconFive, iconSix, iconSeven, rowOne, rowTwo, rowThree, labelOne,
          labelTwo, labelThree, labelFour, labelFive, labelSix, labelSeven, labelEight);
    }
    // getResourceName returns the package:type/entry form of the id. If the id itself cannot be
    // resolved, it throws Resources.NotFoundException before the NullPointerException below is
    // built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
