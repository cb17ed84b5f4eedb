/*
 * Holds typed references to the views of one inflated dialog layout. inflate builds the view tree
 * from ResourceIds2.dialog_pk_result and passes its root to bind. bind looks up fifteen views by
 * id in a fixed order, then either builds the binding or throws a NullPointerException naming the
 * first id not found. The constructor stores each view and then points the shorter alias fields at
 * the same objects, so a change made through firstImage also shows through image1. Every field is
 * final and set once.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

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

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class DialogPkResultBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it is given to ConstraintLayout, so the layout's top
   * element must be a ConstraintLayout or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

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

  /**
   * Looked up under DranoLorApiConstants.dialog_image, an id that the other bindings in this
   * package also read from their own layouts.
   */
  @NonNull
  public final ImageView dialogImage;

  @NonNull
  public final ImageView seventhImage;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final FrameLayout thirdFrame;

  @NonNull
  public final ConstraintLayout firstContainer;

  @NonNull
  public final ConstraintLayout secondContainer;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /** Views under the names the screen reads (added; aliases point at the same view). */
  public final ImageView image1;
  public final ImageView image2;
  public final ImageView image3;
  /**
   * The alias numbering skips: there is no image4 or image7, so fourthImage and seventhImage, like
   * the three frames, have only their primary names.
   */
  public final ImageView image5;
  /**
   * image6 is dialogImage, not a sixth pk_result image.
   */
  public final ImageView image6;
  public final ConstraintLayout constraint1;
  public final ConstraintLayout constraint2;
  public final TextView text1;
  public final TextView text2;
  public final TextView text3;

  /**
   * Public so bind can call it. It does no lookup or null check itself, so a caller passing views
   * directly must supply non-null ones that match the layout.
   */
  public DialogPkResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage, @NonNull ImageView fourthImage,
      @NonNull ImageView fifthImage, @NonNull ImageView dialogImage, @NonNull ImageView seventhImage,
      @NonNull FrameLayout firstFrame, @NonNull FrameLayout secondFrame, @NonNull FrameLayout thirdFrame,
      @NonNull ConstraintLayout firstContainer, @NonNull ConstraintLayout secondContainer,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.dialogImage = dialogImage;
    this.seventhImage = seventhImage;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.thirdFrame = thirdFrame;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    // Each alias copies a reference, not a view, so image1 == firstImage holds for the life of the
    // binding.
    this.image1 = this.firstImage;
    this.image2 = this.secondImage;
    this.image3 = this.thirdImage;
    this.image5 = this.fifthImage;
    this.image6 = this.dialogImage;
    this.constraint1 = this.firstContainer;
    this.constraint2 = this.secondContainer;
    this.text1 = this.firstText;
    this.text2 = this.secondText;
    this.text3 = this.thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the inflater build layout params from parent
    // without adding the view. This makes inflate return the layout's own root rather than parent;
    // attaching is then done by hand below.
    View root = inflater.inflate(ResourceIds2.dialog_pk_result, parent, false);
    // A true attachToParent needs a non-null parent, because parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing, the root has already joined parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Lookups run in the order of the fields below. For example, if both dialog_image and
   * pk_result_seventh_image are absent, the exception names dialog_image because its check comes
   * first.
   */
  @NonNull
  public static DialogPkResultBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below; only a full pass
    // reaches the return inside it.
    missingId: {
      id = DranoLorApiConstants.pk_result_first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.pk_result_second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.pk_result_third_image;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.pk_result_fourth_image;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.pk_result_fifth_image;
      ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.dialog_image;
      ImageView dialogImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.pk_result_seventh_image;
      ImageView seventhImage = ViewBindings.findChildViewById(rootView, id);
      if (seventhImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.pk_result_first_frame;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = DranoLorApiConstants.pk_result_second_frame;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = DranoLorApiConstants.pk_result_third_frame;
      FrameLayout thirdFrame = ViewBindings.findChildViewById(rootView, id);
      if (thirdFrame == null) {
        break missingId;
      }

      id = DranoLorApiConstants.pk_result_first_container;
      ConstraintLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = DranoLorApiConstants.pk_result_second_container;
      ConstraintLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = DranoLorApiConstants.pk_result_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.pk_result_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.pk_result_third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout; the child lookups above say
      // nothing about the root's own type.
      return new DialogPkResultBinding((ConstraintLayout) rootView, firstImage, secondImage, thirdImage,
          fourthImage, fifthImage, dialogImage, seventhImage, firstFrame, secondFrame, thirdFrame,
          firstContainer, secondContainer, firstText, secondText, thirdText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
