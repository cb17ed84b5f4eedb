/*
 * Gives typed, final references to the views of one dialog layout, so callers reach each child
 * without looking it up again. `inflate` builds the layout from
 * `ResourceIds2.dialogLeaderGetIntegralLayout` and hands the root to `bind`. `bind` finds each
 * required child by an id from `DranoLorApiConstants`, in a fixed order, and fails at the first
 * one that is absent. Every field is set once in the constructor; `numberView` and `numberView2`
 * reuse the two number views instead of holding views of their own.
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
import com.cydanix.dranolor.dranolor_api.view.NumberView;

public final class DialogLeaderGetIntegralBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by `getRoot`; when built through `bind` the same object is
   * also stored as `contentLayout`.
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
  public final ImageView sixthImage;

  /**
   * The same instance is also exposed as `numberView`.
   */
  @NonNull
  public final NumberView firstNumber;

  /**
   * The same instance is also exposed as `numberView2`.
   */
  @NonNull
  public final NumberView secondNumber;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  /** The dialog's names for the two number views (first and second). */
  @NonNull
  public final NumberView numberView;

  @NonNull
  public final NumberView numberView2;


  public DialogLeaderGetIntegralBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull ImageView fourthImage, @NonNull ImageView fifthImage, @NonNull ImageView sixthImage,
      @NonNull NumberView firstNumber, @NonNull NumberView secondNumber,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.sixthImage = sixthImage;
    this.firstNumber = firstNumber;
    this.secondNumber = secondNumber;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    // The aliases take the same arguments as `firstNumber` and `secondNumber`, so each pair names
    // one view, and both assignments must change together to keep them in step.
    this.numberView = firstNumber;
    this.numberView2 = secondNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attach set to false so the parent can still supply layout parameters, then adds
   * the root by hand when asked; `parent` must be non-null whenever `attachToParent` is true,
   * since `addView` is called on it directly.
   */
  @NonNull
  public static DialogLeaderGetIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.dialogLeaderGetIntegralLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes this throw here, so a layout without one of the required views fails
    // at creation rather than at first use.
    return bind(root);
  }

  /**
   * Checks twelve children in field order: six images, two number views and four texts. The first
   * null result breaks out of the labeled block with `id` still holding that child's id. If, say,
   * both the third and fifth images are absent, only the third image's id is reported.
   */
  @NonNull
  public static DialogLeaderGetIntegralBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      // `contentLayout` is not looked up: the root itself is cast, so a root that is not a
      // `ConstraintLayout` throws `ClassCastException` before any child is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // `id` is set before each lookup so that, after a break, it names the view that was not
      // found.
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

      id = DranoLorApiConstants.leaderThirdImageId;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.leaderFourthImageId;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.leaderFifthImageId;
      ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.leaderSixthImageId;
      ImageView sixthImage = ViewBindings.findChildViewById(rootView, id);
      if (sixthImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.leaderFirstNumberId;
      NumberView firstNumber = ViewBindings.findChildViewById(rootView, id);
      if (firstNumber == null) {
        break missingId;
      }

      id = DranoLorApiConstants.leaderSecondNumberId;
      NumberView secondNumber = ViewBindings.findChildViewById(rootView, id);
      if (secondNumber == null) {
        break missingId;
      }

      id = DranoLorApiConstants.leaderFirstTextId;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.leaderSecondTextId;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.leaderThirdTextId;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.leaderFourthTextId;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view; the root is cast again for the first
      // argument, so `rootView` and `contentLayout` end up as one object.
      return new DialogLeaderGetIntegralBinding((ConstraintLayout) rootView, contentLayout,
          firstImage, secondImage, thirdImage, fourthImage, fifthImage, sixthImage, firstNumber,
          secondNumber, firstText, secondText, thirdText, fourthText);
    }
    // `getResourceName` turns the numeric id into its full resource name for the message;
    // `Resources` throws `NotFoundException` instead if the id is unknown to the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
