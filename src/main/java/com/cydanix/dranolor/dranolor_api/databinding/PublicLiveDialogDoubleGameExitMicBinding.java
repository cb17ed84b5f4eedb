/*
 * Binds the double-game exit layout to typed fields. inflate creates the view tree from
 * ResourceIds2.doubleGameExitMicLayout and hands the root to bind. bind finds each child by a
 * DranoLorApiConstants id in order, builds the binding if all are present, and otherwise throws
 * naming the first absent id. The root ConstraintLayout doubles as contentLayout.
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

public final class PublicLiveDialogDoubleGameExitMicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Holds the root view itself rather than a child, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Guideline guideline;

  /**
   * Both dividers are typed only as View, so bind accepts any view class under their ids.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView titleText;

  public PublicLiveDialogDoubleGameExitMicBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull ConstraintLayout contentLayout, @NonNull Guideline guideline,
      @NonNull View firstDivider, @NonNull View secondDivider, @NonNull Guideline endGuideline,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.contentLayout = contentLayout;
    this.guideline = guideline;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.endGuideline = endGuideline;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveDialogDoubleGameExitMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters here. Attachment is deferred to the check below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds2.doubleGameExitMicLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveDialogDoubleGameExitMicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Setting id before every lookup keeps it pointing at the view being sought. A null result
      // then leaves the block with that id intact.
      id = DranoLorApiConstants.decrementPraiseStatic;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.secondTextId;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup, because findChildViewById never matches the root.
      // A root that is not a ConstraintLayout fails here with ClassCastException, after both text
      // views were found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = DranoLorApiConstants.startGuidelineId;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = DranoLorApiConstants.firstDividerId;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = DranoLorApiConstants.secondDividerId;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = DranoLorApiConstants.endGuidelineId;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = DranoLorApiConstants.titleTextId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Runs only when every lookup above returned a view.
      return new PublicLiveDialogDoubleGameExitMicBinding((ConstraintLayout) rootView, firstText,
          secondText, contentLayout, guideline, firstDivider, secondDivider, endGuideline,
          titleText);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
