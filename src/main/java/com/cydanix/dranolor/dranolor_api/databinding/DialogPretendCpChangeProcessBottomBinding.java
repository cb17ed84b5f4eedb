/*
 * Holds typed references to an inflated layout whose root is a StateConstraintLayout, containing
 * an image, a LinearLayout and four text views. inflate builds the tree from
 * ResourceIds2.dialog_pretend_cp_change_process_bottom and hands it to bind. bind looks up six
 * views in order and throws a NullPointerException naming the first one not found. The constructor
 * stores them and points three alias fields at the same objects.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;

public final class DialogPretendCpChangeProcessBottomBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root type is StateConstraintLayout, and getRoot returns
   * that type. bind casts to it, so the layout's top element must be one.
   */
  @NonNull
  public final StateConstraintLayout rootView;

  @NonNull
  public final ImageView dialogImage;

  /**
   * Each text is looked up from rootView, so bind works whether or not the texts sit inside this
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout processLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView dialogExtraText;

  /** Views under the names the screen reads (added; aliases point at the same view). */
  public final ImageView image1;
  /**
   * text1 and text2 alias firstText and secondText; thirdText, processLayout and dialogExtraText
   * keep only their primary names.
   */
  public final TextView text1;
  public final TextView text2;

  public DialogPretendCpChangeProcessBottomBinding(@NonNull StateConstraintLayout rootView,
      @NonNull ImageView dialogImage, @NonNull LinearLayout processLayout, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView dialogExtraText) {
    this.rootView = rootView;
    this.dialogImage = dialogImage;
    this.processLayout = processLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.dialogExtraText = dialogExtraText;
    this.image1 = this.dialogImage;
    this.text1 = this.firstText;
    this.text2 = this.secondText;
  }

  @Override
  @NonNull
  public StateConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPretendCpChangeProcessBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root, not parent, is returned. A true attachToParent then
    // calls addView on parent, which must be non-null.
    View root = inflater.inflate(ResourceIds2.dialog_pretend_cp_change_process_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPretendCpChangeProcessBottomBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the throw with id set to the view that failed. For example, a
    // layout lacking dialog_extra_text fails after the five earlier lookups succeed.
    missingId: {
      id = DranoLorApiConstants.dialog_image;
      ImageView dialogImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.change_process_layout;
      LinearLayout processLayout = ViewBindings.findChildViewById(rootView, id);
      if (processLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.change_process_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.change_process_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.change_process_third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.dialog_extra_text;
      TextView dialogExtraText = ViewBindings.findChildViewById(rootView, id);
      if (dialogExtraText == null) {
        break missingId;
      }

      return new DialogPretendCpChangeProcessBottomBinding((StateConstraintLayout) rootView, dialogImage,
          processLayout, firstText, secondText, thirdText, dialogExtraText);
    }
    // Resolves id to its resource name for the message; an id unknown to the resources makes this
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
