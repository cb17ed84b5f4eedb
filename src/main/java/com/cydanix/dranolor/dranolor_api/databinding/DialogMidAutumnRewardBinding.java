/*
 * Binds a reward dialog layout with five images and two text views to final fields. `inflate`
 * builds `ResourceIds2.dialogMidAutumnRewardLayout` and passes its root to `bind`. `bind` looks up
 * each child in a fixed order and throws naming the first one that is absent. Like the leader
 * dialog binding, it stores the root both as `rootView` and as `contentLayout`, and it finds its
 * first two images by the same leader constants.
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

public final class DialogMidAutumnRewardBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by `getRoot`; after `bind` it is the same object as
   * `contentLayout`.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final ImageView fifthImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public DialogMidAutumnRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull ImageView fourthImage, @NonNull ImageView fifthImage, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so the parent can still supply layout parameters, then adds the
   * root when asked; `parent` must be non-null if `attachToParent` is true.
   */
  @NonNull
  public static DialogMidAutumnRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.dialogMidAutumnRewardLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks seven children in field order and stops at the first null, so `id` names exactly one
   * missing view even when several are absent.
   */
  @NonNull
  public static DialogMidAutumnRewardBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      // `contentLayout` is the cast root, not a looked-up child, so a root of another type throws
      // `ClassCastException` before any child is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The first two images use `leaderFirstImageId` and `leaderSecondImageId`, which the leader
      // dialog binding also uses, so this layout must declare views with those ids.
      id = DranoLorApiConstants.leaderFirstImageId;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.leaderSecondImageId;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // The remaining images and texts use `midAutumn*` constants.
      id = DranoLorApiConstants.midAutumnThirdImageId;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.midAutumnFourthImageId;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.midAutumnFifthImageId;
      ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.midAutumnFirstTextId;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.midAutumnSecondTextId;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view; casting the root again gives
      // `rootView` and `contentLayout` the same instance.
      return new DialogMidAutumnRewardBinding((ConstraintLayout) rootView, contentLayout,
          firstImage, secondImage, thirdImage, fourthImage, fifthImage, firstText, secondText);
    }
    // Turns the numeric id into its resource name for the message; `getResourceName` throws
    // `NotFoundException` instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
