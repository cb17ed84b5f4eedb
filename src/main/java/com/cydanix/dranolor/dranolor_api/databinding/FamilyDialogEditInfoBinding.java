/*
 * Binds the edit-info dialog layout to typed final fields, so callers reach its views without
 * repeated lookups. inflate builds the view tree from the layout resource and hands the root to
 * bind. bind casts the root, resolves seven descendants by id in a fixed order, and either builds
 * the binding or throws, naming the first id it could not find. Every field is set once in the
 * constructor, and getRoot returns that same root on each call.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

/**
 * When built through bind, rootView and contentLayout refer to the same object, because bind
 * passes the root for both.
 */
public final class FamilyDialogEditInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final StateConstraintLayout stateLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final StateTextView stateText;

  @NonNull
  public final TextView footerText;

  public FamilyDialogEditInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull EditText inputText,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull StateConstraintLayout stateLayout, @NonNull TextView titleText,
      @NonNull StateTextView stateText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.inputText = inputText;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.stateLayout = stateLayout;
    this.titleText = titleText;
    this.stateText = stateText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyDialogEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params that suit it. Attaching
    // stays false so that the call returns the new root rather than the parent, and bind always
    // receives the root itself.
    View root = inflater.inflate(ResourceIds2.family_dialog_edit_info, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyDialogEditInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root doubles as the content layout. This cast runs before any lookup, so a root of
      // another type fails with ClassCastException instead of the missing-view exception.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // findChildViewById searches the root's descendants, not the root itself. The order of the
      // lookups decides which id is reported: if both the input and the title are absent,
      // edit_info_input is named because it is checked first.
      id = DranoLorApiConstants.edit_info_input;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.edit_info_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      // dialog_image, dialog_state_text and dialog_text are ids that other bindings in this
      // package also look up. Here they back secondImage, stateText and footerText.
      id = DranoLorApiConstants.dialog_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.edit_info_state_layout;
      StateConstraintLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.edit_info_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.dialog_state_text;
      StateTextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.dialog_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // This line is reached only after all seven lookups succeed, so every argument is non-null,
      // as the field annotations require.
      return new FamilyDialogEditInfoBinding((ConstraintLayout) rootView, contentLayout, inputText,
          firstImage, secondImage, stateLayout, titleText, stateText, footerText);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into
    // the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
