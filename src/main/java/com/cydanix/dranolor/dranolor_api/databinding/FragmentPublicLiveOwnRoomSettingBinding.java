/*
 * Binds the public live own-room setting layout to typed references, so callers reach its nineteen
 * views through fields instead of repeated lookups. A caller either calls inflate, which builds
 * the tree and hands it to bind, or passes an existing tree straight to bind. bind looks up
 * eighteen child views by id in a fixed order and stops at the first one it cannot find, throwing
 * a NullPointerException that names that id's resource. Only when every lookup succeeds does it
 * cast the root to LinearLayout and build the instance. Every field is final and set once in the
 * constructor.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitSwitchButton;
import com.daltavia.core.uikit.view.UiKitTitleBar;

public final class FragmentPublicLiveOwnRoomSettingBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; bind casts the passed view to
   * LinearLayout, so a root of another type fails with ClassCastException instead of producing a
   * binding.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ConstraintLayout containerOne;

  @NonNull
  public final ConstraintLayout containerTwo;

  @NonNull
  public final ConstraintLayout containerThree;

  @NonNull
  public final UiKitSwitchButton switchButton;

  @NonNull
  public final UiKitTitleBar titleBar;

  /**
   * The eleven labels are looked up in numeric order, textLabel1 through textLabel11, and that
   * order decides which missing label the exception reports.
   */
  @NonNull
  public final TextView textLabel1;

  @NonNull
  public final TextView textLabel2;

  @NonNull
  public final TextView textLabel3;

  @NonNull
  public final TextView textLabel4;

  @NonNull
  public final TextView textLabel5;

  @NonNull
  public final TextView textLabel6;

  @NonNull
  public final TextView textLabel7;

  @NonNull
  public final TextView textLabel8;

  @NonNull
  public final TextView textLabel9;

  @NonNull
  public final TextView textLabel10;

  @NonNull
  public final TextView textLabel11;

  /**
   * Stores each reference as given without checking it; only bind ensures that every argument was
   * found under rootView, so a direct caller must supply views from the same tree itself.
   */
  public FragmentPublicLiveOwnRoomSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView shareButton,
      @NonNull ConstraintLayout containerOne, @NonNull ConstraintLayout containerTwo,
      @NonNull ConstraintLayout containerThree, @NonNull UiKitSwitchButton switchButton,
      @NonNull UiKitTitleBar titleBar, @NonNull TextView textLabel1, @NonNull TextView textLabel2,
      @NonNull TextView textLabel3, @NonNull TextView textLabel4, @NonNull TextView textLabel5,
      @NonNull TextView textLabel6, @NonNull TextView textLabel7, @NonNull TextView textLabel8,
      @NonNull TextView textLabel9, @NonNull TextView textLabel10, @NonNull TextView textLabel11) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.shareButton = shareButton;
    this.containerOne = containerOne;
    this.containerTwo = containerTwo;
    this.containerThree = containerThree;
    this.switchButton = switchButton;
    this.titleBar = titleBar;
    this.textLabel1 = textLabel1;
    this.textLabel2 = textLabel2;
    this.textLabel3 = textLabel3;
    this.textLabel4 = textLabel4;
    this.textLabel5 = textLabel5;
    this.textLabel6 = textLabel6;
    this.textLabel7 = textLabel7;
    this.textLabel8 = textLabel8;
    this.textLabel9 = textLabel9;
    this.textLabel10 = textLabel10;
    this.textLabel11 = textLabel11;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout stored at construction, typed narrower than View so callers
    // need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentPublicLiveOwnRoomSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching fixed to false, so parent only supplies layout parameters;
    // attaching, when asked for, is done by the addView below, and the binding is built from the
    // same root either way.
    View root = inflater.inflate(ResourceIds2.layoutPublicLiveOwnRoomSetting, parent, false);
    // parent is declared nullable, but it must be non-null when attachToParent is true, because
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPublicLiveOwnRoomSettingBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id set and breaks out if the view is missing.
    int id;
    // The block ends in a return, so control reaches the code after it only through a break from a
    // failed lookup.
    missingId: {
      // Example: if backButton and shareButton are found but containerOne is not, id equals
      // containerOneId when the break runs, and later views such as switchButton are never
      // searched.
      id = DranoLorApiConstants.backButtonId;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.shareButtonId;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.containerOneId;
      ConstraintLayout containerOne = ViewBindings.findChildViewById(rootView, id);
      if (containerOne == null) {
        break missingId;
      }

      id = DranoLorApiConstants.containerTwoId;
      ConstraintLayout containerTwo = ViewBindings.findChildViewById(rootView, id);
      if (containerTwo == null) {
        break missingId;
      }

      id = DranoLorApiConstants.containerThreeId;
      ConstraintLayout containerThree = ViewBindings.findChildViewById(rootView, id);
      if (containerThree == null) {
        break missingId;
      }

      id = DranoLorApiConstants.switchButtonId;
      UiKitSwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.titleBarId;
      UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = DranoLorApiConstants.textLabel1Id;
      TextView textLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel1 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.textLabel2Id;
      TextView textLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel2 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.textLabel3Id;
      TextView textLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel3 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.textLabel4Id;
      TextView textLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel4 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.textLabel5Id;
      TextView textLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel5 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.textLabel6Id;
      TextView textLabel6 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel6 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.textLabel7Id;
      TextView textLabel7 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel7 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.textLabel8Id;
      TextView textLabel8 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel8 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.textLabel9Id;
      TextView textLabel9 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel9 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.textLabel10Id;
      TextView textLabel10 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel10 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.textLabel11Id;
      TextView textLabel11 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel11 == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null views; the cast assumes the
      // layout's root is a LinearLayout.
      return new FragmentPublicLiveOwnRoomSettingBinding((LinearLayout) rootView, backButton,
          shareButton, containerOne, containerTwo, containerThree, switchButton, titleBar,
          textLabel1, textLabel2, textLabel3, textLabel4, textLabel5, textLabel6, textLabel7,
          textLabel8, textLabel9, textLabel10, textLabel11);
    }
    // Turns the numeric id into its full resource name for the message; getResourceName throws
    // Resources.NotFoundException for an id these resources do not know, which would replace the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a binding with an absent view;
    // the message names only the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
