/*
 * Holds typed references to every view of the text dialog layout, so callers reach them without
 * repeated lookups. Either inflate overload builds the layout and hands its root to bind. bind
 * looks up each required child by id in a fixed order, then passes all of them to the constructor,
 * where each final field is set once. If any child is absent, bind stops at the first missing id
 * and throws a NullPointerException naming that resource, so no binding is built with a null view.
 */
package com.daltavia.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

/**
 * Field order matches the constructor parameters, and bind must pass its lookups in that same
 * order, because many parameters share a type and a swap would still compile.
 */
public final class UikitComponentTextDialogBinding implements ViewBinding {
  /**
   * The layout's top view; bind gets it by casting the view it was given rather than by an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final View spacer;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RelativeLayout itemLayout1;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final RelativeLayout itemLayout2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final RelativeLayout itemLayout3;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView text7;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView text8;

  public UikitComponentTextDialogBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull Button button, @NonNull LinearLayout bodyLayout, @NonNull View spacer,
      @NonNull RelativeLayout headerLayout, @NonNull ImageView icon, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull RelativeLayout itemLayout1, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull RelativeLayout itemLayout2, @NonNull TextView text3,
      @NonNull TextView text4, @NonNull RelativeLayout itemLayout3, @NonNull TextView text5,
      @NonNull TextView text6, @NonNull View divider2, @NonNull TextView text7,
      @NonNull LinearLayout footerLayout, @NonNull TextView text8) {
    this.rootView = rootView;
    this.divider = divider;
    this.button = button;
    this.bodyLayout = bodyLayout;
    this.spacer = spacer;
    this.headerLayout = headerLayout;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.itemLayout1 = itemLayout1;
    this.text1 = text1;
    this.text2 = text2;
    this.itemLayout2 = itemLayout2;
    this.text3 = text3;
    this.text4 = text4;
    this.itemLayout3 = itemLayout3;
    this.text5 = text5;
    this.text6 = text6;
    this.divider2 = divider2;
    this.text7 = text7;
    this.footerLayout = footerLayout;
    this.text8 = text8;
  }

  /**
   * Returns the RelativeLayout passed to the constructor, narrowing the ViewBinding return type so
   * callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached; use the three-argument form when it will go into a known ViewGroup.
   */
  @NonNull
  public static UikitComponentTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false and adds the root itself, so bind receives the
   * layout's own root rather than the parent that LayoutInflater returns when it attaches. Passing
   * parent still lets the inflater build matching layout params. When attachToParent is true,
   * parent must not be null, because addView is then called on it.
   */
  @NonNull
  public static UikitComponentTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.uikit_component_text_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The final cast throws ClassCastException if the given root is not a RelativeLayout. An
   * assignment throws the same if a found view's type differs from its local variable.
   */
  @NonNull
  public static UikitComponentTextDialogBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it holds the id that failed; for instance, if
    // divider is found but button is not, it equals ViewIds.button.
    int id;
    // Leaving the block early keeps the id of the first missing view for the error below.
    missingId: {
      // Lookups run in this order and the first failure ends the block, so when several views are
      // missing only the earliest one here is reported.
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.body_layout;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = ViewIds.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = ViewIds.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.item_layout1;
      RelativeLayout itemLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout1 == null) {
        break missingId;
      }

      id = ViewIds.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = ViewIds.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = ViewIds.item_layout2;
      RelativeLayout itemLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout2 == null) {
        break missingId;
      }

      id = ViewIds.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = ViewIds.text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = ViewIds.item_layout3;
      RelativeLayout itemLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout3 == null) {
        break missingId;
      }

      id = ViewIds.text5;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = ViewIds.text6;
      TextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = ViewIds.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = ViewIds.text7;
      TextView text7 = ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = ViewIds.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ViewIds.text8;
      TextView text8 = ViewBindings.findChildViewById(rootView, id);
      if (text8 == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded.
      return new UikitComponentTextDialogBinding((RelativeLayout) rootView, divider, button, bodyLayout, spacer, headerLayout, icon, titleText, subtitleText, itemLayout1, text1, text2, itemLayout2, text3, text4, itemLayout3, text5, text6, divider2, text7, footerLayout, text8);
    }
    // Turns the numeric id into its resource name so the message says which view is missing; the
    // name comes from the root view's own Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
