/*
 * Holds typed references to the views of the create-family layout, so a screen can use them
 * without looking each one up again. inflate builds the view tree from
 * ResourceIds2.fragment_create_family and hands it to bind. bind looks up each required child by
 * its DranoLorApiConstants id and passes the results to the constructor, and getRoot then returns
 * the root. bind throws at the first id it cannot find, so any instance it returns has every field
 * set. The root LinearLayout is stored twice, as rootView and as containerLayout.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitTitleBar;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

/**
 * Every field is final and set once in the constructor, so an instance stays tied to the one view
 * tree it was bound to.
 */
public final class FragmentCreateFamilyBinding implements ViewBinding {
  /**
   * getRoot returns this; bind passes the same LinearLayout here and as containerLayout, so both
   * fields refer to one object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final StateLinearLayout actionText;

  @NonNull
  public final EditText cancelText;

  @NonNull
  public final EditText confirmText;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final RelativeLayout coverLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final UiKitTitleBar titleBar;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView sloganText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvRole;

  /**
   * Stores the views as given without checking them; only bind guarantees that none is null, so
   * code that calls this directly must ensure that itself.
   */
  public FragmentCreateFamilyBinding(@NonNull LinearLayout rootView, @NonNull StateLinearLayout actionText,
      @NonNull EditText cancelText, @NonNull EditText confirmText, @NonNull EditText nameInput,
      @NonNull FrameLayout contentLayout, @NonNull ShapeableImageView avatarImage,
      @NonNull ImageView iconImage, @NonNull ImageView moreImage,
      @NonNull LinearLayout containerLayout, @NonNull RelativeLayout coverLayout, @NonNull View divider,
      @NonNull UiKitTitleBar titleBar, @NonNull TextView countText, @NonNull TextView descText,
      @NonNull TextView hintText, @NonNull TextView labelText, @NonNull TextView sloganText,
      @NonNull TextView subtitleText, @NonNull TextView tipText, @NonNull TextView titleText,
      @NonNull TextView tvRole) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.nameInput = nameInput;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.moreImage = moreImage;
    this.containerLayout = containerLayout;
    this.coverLayout = coverLayout;
    this.divider = divider;
    this.titleBar = titleBar;
    this.countText = countText;
    this.descText = descText;
    this.hintText = hintText;
    this.labelText = labelText;
    this.sloganText = sloganText;
    this.subtitleText = subtitleText;
    this.tipText = tipText;
    this.titleText = titleText;
    this.tvRole = tvRole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateFamilyBinding bind(@NonNull View view) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // failed, which the exception then names.
    int id;
    // Each step below sets id, searches the descendants of view and leaves the block on null, so
    // the order decides which id is reported. For example, if both cancelText and tvRole are
    // absent, only cancelText is named.
    missingId: {
      id = DranoLorApiConstants.actionText;
      // findChildViewById casts its result to the variable's type, so a view that has this id but
      // is of another class throws ClassCastException rather than the missing-view error.
      StateLinearLayout actionText = ViewBindings.findChildViewById(view, id);
      if (actionText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.cancelText;
      EditText cancelText = ViewBindings.findChildViewById(view, id);
      if (cancelText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.confirmText;
      EditText confirmText = ViewBindings.findChildViewById(view, id);
      if (confirmText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.nameInput;
      EditText nameInput = ViewBindings.findChildViewById(view, id);
      if (nameInput == null) {
        break missingId;
      }

      id = DranoLorApiConstants.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(view, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.avatarImage;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(view, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(view, id);
      if (iconImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.moreImage;
      ImageView moreImage = ViewBindings.findChildViewById(view, id);
      if (moreImage == null) {
        break missingId;
      }

      // The root view itself carries this id
      LinearLayout containerLayout = (LinearLayout) view;

      // containerLayout needs no null check because it is view itself; a root that is not a
      // LinearLayout fails at that cast before coverLayout is searched.
      id = DranoLorApiConstants.coverLayout;
      RelativeLayout coverLayout = ViewBindings.findChildViewById(view, id);
      if (coverLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.divider;
      View divider = ViewBindings.findChildViewById(view, id);
      if (divider == null) {
        break missingId;
      }

      id = DranoLorApiConstants.titleBar;
      UiKitTitleBar titleBar = ViewBindings.findChildViewById(view, id);
      if (titleBar == null) {
        break missingId;
      }

      id = DranoLorApiConstants.countText;
      TextView countText = ViewBindings.findChildViewById(view, id);
      if (countText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.descText;
      TextView descText = ViewBindings.findChildViewById(view, id);
      if (descText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.hintText;
      TextView hintText = ViewBindings.findChildViewById(view, id);
      if (hintText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.labelText;
      TextView labelText = ViewBindings.findChildViewById(view, id);
      if (labelText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.sloganText;
      TextView sloganText = ViewBindings.findChildViewById(view, id);
      if (sloganText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(view, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tipText;
      TextView tipText = ViewBindings.findChildViewById(view, id);
      if (tipText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.titleText;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tvRole;
      TextView tvRole = ViewBindings.findChildViewById(view, id);
      if (tvRole == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; containerLayout goes in first as the root
      // and again in its own slot.
      return new FragmentCreateFamilyBinding(containerLayout, actionText, cancelText,
          confirmText, nameInput, contentLayout, avatarImage, iconImage, moreImage, containerLayout,
          coverLayout, divider, titleBar, countText, descText, hintText, labelText, sloganText,
          subtitleText, tipText, titleText, tvRole);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = view.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentCreateFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets parent supply layout parameters for the root, and it makes
    // inflate return the new root rather than parent, which is what bind needs.
    View root = inflater.inflate(ResourceIds2.fragment_create_family, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView is called on null
    // and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so if a view is missing the exception is thrown while
    // root is already a child of parent.
    return bind(root);
  }
}
