/*
 * Gives typed references to the views of the double-game layout, so callers don't repeat lookups.
 * inflate builds the layout from ResourceIds2.doubleGameCommonLayout and passes the new root to
 * bind. bind looks up each required child by its DranoLorApiConstants id in a fixed order, then
 * either builds the binding or throws at the first id it cannot find. The root is cast to
 * ConstraintLayout and stored twice, as rootView and as gameLayout. Every field is final and set
 * once, so a binding keeps pointing at the same views for its whole life.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.cydanix.dranolor.dranolor_api.view.CommonCountDownView;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class PublicLiveDialogDoubleGameCommonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Not a looked-up child: bind casts the root itself into this field, so gameLayout and rootView
   * are one and the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout gameLayout;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final StateLinearLayout stateLayout;

  @NonNull
  public final CommonCountDownView countDownView;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final StateTextView stateTextView;

  @NonNull
  public final TextView fifthText;

  /**
   * Stores the views exactly as given, with no checks. Callers other than bind must supply
   * non-null views themselves.
   */
  public PublicLiveDialogDoubleGameCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull ConstraintLayout gameLayout, @NonNull Guideline startGuideline,
      @NonNull StateLinearLayout stateLayout, @NonNull CommonCountDownView countDownView,
      @NonNull Guideline endGuideline, @NonNull TextView fourthText,
      @NonNull StateTextView stateTextView, @NonNull TextView fifthText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.gameLayout = gameLayout;
    this.startGuideline = startGuideline;
    this.stateLayout = stateLayout;
    this.countDownView = countDownView;
    this.endGuideline = endGuideline;
    this.fourthText = fourthText;
    this.stateTextView = stateTextView;
    this.fifthText = fifthText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveDialogDoubleGameCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater apply the parent's layout
    // parameters without adding the root yet.
    View root = inflater.inflate(ResourceIds2.doubleGameCommonLayout, parent, false);
    // Attaching happens here, so attachToParent true needs a non-null parent. With false, the root
    // stays detached for the caller to place.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveDialogDoubleGameCommonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // For example, if firstText and secondText are found but thirdTextId is not, the break
      // leaves thirdTextId in id for the message below.
      id = DranoLorApiConstants.decrementPraiseStatic;
      // findChildViewById searches beneath rootView, never rootView itself, and returns null when
      // no descendant has the id.
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.secondTextId;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.thirdTextId;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // This cast comes after the first three lookups. A root of another type therefore throws
      // ClassCastException only once those three views exist.
      ConstraintLayout gameLayout = (ConstraintLayout) rootView;

      id = DranoLorApiConstants.startGuidelineId;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = DranoLorApiConstants.stateLayoutId;
      StateLinearLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.countDownViewId;
      CommonCountDownView countDownView = ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.endGuidelineId;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = DranoLorApiConstants.fourthTextId;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.stateTextViewId;
      StateTextView stateTextView = ViewBindings.findChildViewById(rootView, id);
      if (stateTextView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.titleTextId;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The root is cast once more for the rootView
      // argument.
      return new PublicLiveDialogDoubleGameCommonBinding((ConstraintLayout) rootView, firstText,
          secondText, thirdText, gameLayout, startGuideline, stateLayout, countDownView,
          endGuideline, fourthText, stateTextView, fifthText);
    }
    // Converts the numeric id into its resource name, so the exception names the view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
