/*
 * Binds the pig-leave dialog layout. inflate builds the tree from
 * ResourceIds2.public_live_dialog_hit_pig_leave and hands it to bind. bind resolves six required
 * children by DranoLorApiConstants ids and throws on the first one that is missing. The root
 * ConstraintLayout is stored twice, as rootView and as container. Five of these ids
 * (guideline_end, pig_image, guideline_start, pig_state_text, pig_text) are also looked up by
 * PublicLiveDialogHitPigResultBinding.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class PublicLiveDialogHitPigLeaveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final StateTextView stateText1;

  @NonNull
  public final StateTextView stateText2;

  @NonNull
  public final TextView textView;

  /**
   * Parameter order (guidelineEnd, imageView, guidelineStart) differs from field order and must
   * match the call in bind. The two Guideline parameters, and likewise the two StateTextView
   * parameters, could be swapped without a compile error, silently binding the wrong view.
   */
  public PublicLiveDialogHitPigLeaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Guideline guidelineEnd,
      @NonNull ImageView imageView, @NonNull Guideline guidelineStart,
      @NonNull StateTextView stateText1, @NonNull StateTextView stateText2,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.container = container;
    this.guidelineEnd = guidelineEnd;
    this.imageView = imageView;
    this.guidelineStart = guidelineStart;
    this.stateText1 = stateText1;
    this.stateText2 = stateText2;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveDialogHitPigLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent provide layout params without adding the
    // view yet. addView below does the attaching.
    View root = inflater.inflate(ResourceIds2.public_live_dialog_hit_pig_leave, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveDialogHitPigLeaveBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw below with id still set to the id that failed. The cast
    // of rootView throws ClassCastException first if the root is not a ConstraintLayout.
    missingId: {
      // The root view doubles as the container view
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups stop at the first miss. For example, if guideline_end is found but pig_image is
      // not, the error names pig_image and guideline_start is never searched.
      id = DranoLorApiConstants.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = DranoLorApiConstants.pig_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = DranoLorApiConstants.leave_state_text;
      StateTextView stateText1 = ViewBindings.findChildViewById(rootView, id);
      if (stateText1 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.pig_state_text;
      StateTextView stateText2 = ViewBindings.findChildViewById(rootView, id);
      if (stateText2 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.pig_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // rootView fills both the rootView and the container parameters, so the two fields are one
      // object.
      return new PublicLiveDialogHitPigLeaveBinding((ConstraintLayout) rootView, container,
          guidelineEnd, imageView, guidelineStart, stateText1, stateText2, textView);
    }
    // Turns the failed id into its resource name for the message. getResourceName itself throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
