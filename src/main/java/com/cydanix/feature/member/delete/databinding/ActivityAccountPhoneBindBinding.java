/*
 * Holds typed references to the views of the phone-bind layout, rooted at a FrameLayout. inflate
 * builds the view tree from LayoutIds.activityAccountPhoneBind and passes it to bind. bind looks
 * up six required children by their ViewIds constants and throws, naming the first one absent. The
 * final fields are set only when all six are found.
 */
package com.cydanix.feature.member.delete.databinding;

import resources.LayoutIds;
import resources.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAccountPhoneBindBinding implements ViewBinding {
/**
 * This is the object bind received as rootView, cast to FrameLayout; getRoot returns it.
 */
@NonNull
public final FrameLayout root;

@NonNull
public final Button submitButton;

@NonNull
public final ImageView backImage;

@NonNull
public final RelativeLayout phoneLayout;

@NonNull
public final TextView titleText;

@NonNull
public final TextView tipText;

@NonNull
public final TextView subtitleText;

/**
 * Stores the views as given, without checks. bind is the path that ensures each one was found
 * under the root.
 */
public ActivityAccountPhoneBindBinding(@NonNull FrameLayout root, @NonNull Button submitButton,
    @NonNull ImageView backImage, @NonNull RelativeLayout phoneLayout,
    @NonNull TextView titleText, @NonNull TextView tipText, @NonNull TextView subtitleText) {
  this.root = root;
  this.submitButton = submitButton;
  this.backImage = backImage;
  this.phoneLayout = phoneLayout;
  this.titleText = titleText;
  this.tipText = tipText;
  this.subtitleText = subtitleText;
}

@Override
@NonNull
public FrameLayout getRoot() {
  return root;
}

@NonNull
public static ActivityAccountPhoneBindBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent is passed only so the root gets layout params from it. Attaching is left to the
  // explicit addView below, so a true attachToParent needs a non-null parent.
  View root = inflater.inflate(LayoutIds.activityAccountPhoneBind, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return ActivityAccountPhoneBindBinding.bind(root);
}

@NonNull
public static ActivityAccountPhoneBindBinding bind(@NonNull View rootView) {
  // Looks up each child view in turn; the first missing one ends the search.
  int id;
  // Each step stores its id before searching, so a break leaves id holding the missing view's id.
  // Lookup order decides which id is reported when several are absent. backImage comes from
  // iconImage, phoneLayout from rowLayout, and subtitleText from infoText.
  missingId: {
    id = ViewIds.bindSubmitButton;
    Button submitButton = ViewBindings.findChildViewById(rootView, id);
    if (submitButton == null) {
      break missingId;
    }

    id = ViewIds.iconImage;
    ImageView backImage = ViewBindings.findChildViewById(rootView, id);
    if (backImage == null) {
      break missingId;
    }

    id = ViewIds.rowLayout;
    RelativeLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
    if (phoneLayout == null) {
      break missingId;
    }

    id = ViewIds.bindTitleText;
    TextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      break missingId;
    }

    id = ViewIds.tipText;
    TextView tipText = ViewBindings.findChildViewById(rootView, id);
    if (tipText == null) {
      break missingId;
    }

    id = ViewIds.infoText;
    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
    if (subtitleText == null) {
      break missingId;
    }

    // The cast needs rootView to be a FrameLayout. Any other type throws ClassCastException here,
    // after all six children were found.
    return new ActivityAccountPhoneBindBinding((FrameLayout) rootView, submitButton, backImage,
        phoneLayout, titleText, tipText, subtitleText);
  }
  // This is reached only through a break. Example: if submitButton is found but iconImage is not,
  // id still holds ViewIds.iconImage, and its resource name goes into the message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
