/*
 * Binds a ConstraintLayout-rooted layout with two images to final fields, and exposes the root a
 * second time as contentLayout. inflate builds the tree and calls bind. bind finds the two images
 * by ID and returns the binding, or throws naming the first missing ID.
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

public final class DialogTwoActivityRewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  /**
   * root and contentLayout are expected to be the same view when built through bind; the
   * constructor itself does not check this.
   */
  public DialogTwoActivityRewardBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogTwoActivityRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.dialog_two_activity_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTwoActivityRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contentLayout is the root view itself rather than a child lookup, so root and
      // contentLayout are one object. This cast runs before any ID is checked, so a root of
      // another type throws ClassCastException before a missing image could be reported.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = DranoLorApiConstants.reward_image;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      // imageTwo comes from the imageView ID, which other layouts in this package also use.
      // findChildViewById searches only under this rootView, so the shared ID does not pick up
      // views from other dialogs.
      id = DranoLorApiConstants.imageView;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      return new DialogTwoActivityRewardBinding((ConstraintLayout) rootView, contentLayout,
          imageOne, imageTwo);
    }
    // id holds whichever of the two image IDs was missing; reward_image is reported first if both
    // are.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
