/*
 * Binds the views of a layout with a FrameLayout root that holds a check box, five image views, a
 * LinearLayout and eleven text views, and exposes some of them a second time through getters named
 * for their role on screen. inflate creates the tree detached, attaches it when asked and calls
 * bind. bind resolves the eighteen children in a fixed order and constructs the binding only when
 * all are found; otherwise it throws with the name of the first missing id. Several fields are
 * filled from ids whose names differ from the field names, and the role getters map onto those
 * fields, so the view a getter returns depends on both mappings.
 */
package com.cydanix.member.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import support.LayoutIds;
import support.ViewIds;

public final class FragmentTeenModelSettingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Filled from the iconImage id, not an iconOne id; getIvTeenModelState returns this view.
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
  public final LinearLayout container;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textSeven;

  /**
   * Filled from the descriptionText id; no getter below returns it.
   */
  @NonNull
  public final TextView textEight;

  @NonNull
  public final TextView textNine;

  @NonNull
  public final TextView textTen;

  @NonNull
  public final TextView textEleven;

  public FragmentTeenModelSettingBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox checkBox, @NonNull ImageView iconOne, @NonNull ImageView iconTwo,
      @NonNull ImageView iconThree, @NonNull ImageView iconFour, @NonNull ImageView iconFive,
      @NonNull LinearLayout container, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull TextView textThree, @NonNull TextView textFour, @NonNull TextView textFive,
      @NonNull TextView textSix, @NonNull TextView textSeven, @NonNull TextView textEight,
      @NonNull TextView textNine, @NonNull TextView textTen, @NonNull TextView textEleven) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.container = container;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
    this.textTen = textTen;
    this.textEleven = textEleven;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeenModelSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root, the view bind
    // expects; with attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(LayoutIds.fragmentTeenModelSetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeenModelSettingBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of the first missing one is reported.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below with id still set
    // to the id that failed.
    missingId: {
      id = ViewIds.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // iconOne is looked up by the iconImage id, the same id the limit and password bindings use
      // for their icon.
      id = ViewIds.iconImage;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = ViewIds.iconTwo;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = ViewIds.iconThree;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = ViewIds.iconFour;
      ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = ViewIds.iconFive;
      ImageView iconFive = ViewBindings.findChildViewById(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      id = ViewIds.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.textOne;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = ViewIds.textTwo;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = ViewIds.textThree;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = ViewIds.textFour;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = ViewIds.textFive;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = ViewIds.textSix;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = ViewIds.textSeven;
      TextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      // textEight comes from the descriptionText id rather than a textEight id; a layout lacking
      // descriptionText fails here and reports that name.
      id = ViewIds.descriptionText;
      TextView textEight = ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      id = ViewIds.textNine;
      TextView textNine = ViewBindings.findChildViewById(rootView, id);
      if (textNine == null) {
        break missingId;
      }

      id = ViewIds.textTen;
      TextView textTen = ViewBindings.findChildViewById(rootView, id);
      if (textTen == null) {
        break missingId;
      }

      id = ViewIds.textEleven;
      TextView textEleven = ViewBindings.findChildViewById(rootView, id);
      if (textEleven == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, unlike the LinearLayout roots of the other teen-mode
      // bindings, so a different root type throws ClassCastException.
      return new FragmentTeenModelSettingBinding((FrameLayout) rootView, checkBox, iconOne, iconTwo,
          iconThree, iconFour, iconFive, container, textOne, textTwo, textThree, textFour, textFive,
          textSix, textSeven, textEight, textNine, textTen, textEleven);
    }
    // e.g. if every child up to textFive exists but textSix does not, id still holds textSix when
    // control arrives here, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The screen code names these views by their roles; each is one of the views above.
  @NonNull
  public CheckBox getCbAgreement() {
    return checkBox;
  }

  /**
   * Returns iconOne, which bind filled from the iconImage id.
   */
  @NonNull
  public ImageView getIvTeenModelState() {
    return iconOne;
  }

  /**
   * Returns iconTwo; iconThree, iconFour and iconFive have no role getter.
   */
  @NonNull
  public ImageView getBtnBack() {
    return iconTwo;
  }

  @NonNull
  public TextView getTvDescription() {
    return textOne;
  }

  /**
   * The switch button is a TextView field, textTwo, so click handling attaches to a text view.
   */
  @NonNull
  public TextView getBtnSwitchTeenModel() {
    return textTwo;
  }

  @NonNull
  public TextView getBtnWelvoMexGuide() {
    return textThree;
  }

  /**
   * container is the LinearLayout child, not the FrameLayout root returned by getRoot.
   */
  @NonNull
  public LinearLayout getLayoutAgreement() {
    return container;
  }

  @NonNull
  public TextView getTvAgreement() {
    // textFour and textFive back the two agreement texts; textSix through textEleven have no role
    // getter.
    return textFour;
  }

  @NonNull
  public TextView getTvAgreementSecond() {
    return textFive;
  }

}
