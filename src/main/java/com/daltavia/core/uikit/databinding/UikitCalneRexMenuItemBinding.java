/*
 * Connects a menu-item layout, rooted in a ConstraintLayout, to typed fields for a countdown view,
 * three images, a frame container and a label. inflate builds the view tree, optionally adds it to
 * a parent and passes the root to bind. bind looks up each child by id in a fixed order and builds
 * the binding only when all six are found. On the first absent child it throws a
 * NullPointerException whose message carries that id's resource name, so a layout that drops or
 * renames a view fails at bind time rather than later on a null field.
 */
package com.daltavia.core.uikit.databinding;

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

import com.daltavia.core.uikit.view.UikitCircularCountdownView;

import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

public final class UikitCalneRexMenuItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UikitCircularCountdownView countdownView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final TextView label;

  public UikitCalneRexMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull UikitCircularCountdownView countdownView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull FrameLayout containerLayout, @NonNull TextView label) {
    this.rootView = rootView;
    this.countdownView = countdownView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.containerLayout = containerLayout;
    this.label = label;
  }

  @NonNull
  public static UikitCalneRexMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which is
    // what bind needs; parent still supplies the root's layout params.
    View root = inflater.inflate(LayoutIds.calneRexMenuItem, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since parent is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitCalneRexMenuItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id that was not found.
    int id;
    // Leaving this labeled block by break skips the return below and reaches the throw; when
    // several views are absent, only the first in this lookup order is reported.
    missingId: {
      id = ViewIds.countdownView;
      UikitCircularCountdownView countdownView = ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      id = ViewIds.firstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = ViewIds.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = ViewIds.thirdImage;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = ViewIds.containerLayout;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = ViewIds.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException here.
      return new UikitCalneRexMenuItemBinding((ConstraintLayout) rootView, countdownView,
          firstImage, secondImage, thirdImage, containerLayout, label);
    }
    // getResourceName turns the numeric id into a readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
