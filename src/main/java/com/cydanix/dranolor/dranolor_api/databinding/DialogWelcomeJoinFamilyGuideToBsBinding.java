/*
 * Binds a ConstraintLayout-rooted layout with three images to final fields. inflate builds the
 * tree from the layout resource and hands it to bind. bind looks up the three images in a fixed
 * order and returns the binding, or throws naming the first ID it could not find.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class DialogWelcomeJoinFamilyGuideToBsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  public DialogWelcomeJoinFamilyGuideToBsBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull ImageView imageThree) {
    this.root = root;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogWelcomeJoinFamilyGuideToBsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to addView, so attach is false
    // here.
    View root = inflater.inflate(ResourceIds2.dialog_welcome_join_family_guide_to_bs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWelcomeJoinFamilyGuideToBsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is first_image, then imageView, then welcome_image_three. When several are
      // missing, only the first in this order is reported.
      id = DranoLorApiConstants.first_image;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = DranoLorApiConstants.imageView;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = DranoLorApiConstants.welcome_image_three;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException once all three
      // images have been found.
      return new DialogWelcomeJoinFamilyGuideToBsBinding((ConstraintLayout) rootView, imageOne,
          imageTwo, imageThree);
    }
    // Runs only after a break, with id holding the missing ID; getResourceName makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
