/*
 * Holds typed references to an inflated dialog layout with one image, one text view and two
 * StateTextView widgets. inflate builds the tree from ResourceIds2.dialog_pretend_cp_ask and
 * passes it to bind. bind finds the four views by id in order and throws a NullPointerException
 * naming the first absent one. The constructor then sets aliases to the same objects.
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
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class DialogPretendCpAskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogImage;

  /**
   * Declared as StateTextView, so the view under cp_ask_first_state_text must be that class or a
   * subclass. The generic findChildViewById result is cast where it is assigned, and a mismatch
   * throws ClassCastException there.
   */
  @NonNull
  public final StateTextView firstStateText;

  @NonNull
  public final TextView dialogText;

  @NonNull
  public final StateTextView secondStateText;

  /** Views under the names the screen reads (added; aliases point at the same view). */
  public final TextView text1;
  public final ImageView image1;
  public final StateTextView stateText1;
  public final StateTextView stateText2;

  public DialogPretendCpAskBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dialogImage,
      @NonNull StateTextView firstStateText, @NonNull TextView dialogText,
      @NonNull StateTextView secondStateText) {
    this.rootView = rootView;
    this.dialogImage = dialogImage;
    this.firstStateText = firstStateText;
    this.dialogText = dialogText;
    this.secondStateText = secondStateText;
    // text1 and image1 map to the shared dialog_text and dialog_image views. stateText1 and
    // stateText2 keep the order of the two cp_ask state texts.
    this.text1 = this.dialogText;
    this.image1 = this.dialogImage;
    this.stateText1 = this.firstStateText;
    this.stateText2 = this.secondStateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPretendCpAskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the return value is the layout root. addView runs only when
    // attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(ResourceIds2.dialog_pretend_cp_ask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPretendCpAskBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookup order is dialog_image, first state text, dialog_text, second state text; the first
    // null breaks here with id naming that view.
    missingId: {
      id = DranoLorApiConstants.dialog_image;
      ImageView dialogImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.cp_ask_first_state_text;
      StateTextView firstStateText = ViewBindings.findChildViewById(rootView, id);
      if (firstStateText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.dialog_text;
      TextView dialogText = ViewBindings.findChildViewById(rootView, id);
      if (dialogText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.cp_ask_second_state_text;
      StateTextView secondStateText = ViewBindings.findChildViewById(rootView, id);
      if (secondStateText == null) {
        break missingId;
      }

      return new DialogPretendCpAskBinding((ConstraintLayout) rootView, dialogImage, firstStateText,
          dialogText, secondStateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
