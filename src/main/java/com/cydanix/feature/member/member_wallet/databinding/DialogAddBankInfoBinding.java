/*
 * Binds the add-bank-info dialog layout by plain view lookup, without data-binding variables.
 * inflate creates the view tree and passes it to bind. bind finds each required child by id in a
 * fixed order and either builds the binding or throws, naming the first id it could not find. The
 * binding keeps the root and fourteen children as final fields.
 */
package com.cydanix.feature.member.member_wallet.databinding;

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

import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

import app.resources5.LayoutResourceIds;
import app.resources5.ResourceIds;

public final class DialogAddBankInfoBinding implements ViewBinding {
  /**
   * Also returned by getRoot; bind requires the layout's root to be a StateConstraintLayout.
   */
  @NonNull
  public final StateConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText numberInput;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final ConstraintLayout thirdLayout;

  @NonNull
  public final StateConstraintLayout fourthLayout;

  @NonNull
  public final ConstraintLayout fifthLayout;

  @NonNull
  public final StateTextView firstButton;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final StateTextView secondButton;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  /**
   * Only stores the views; the lookup and the missing-view check happen in bind.
   */
  public DialogAddBankInfoBinding(@NonNull StateConstraintLayout rootView, @NonNull View divider,
      @NonNull EditText nameInput, @NonNull EditText numberInput, @NonNull ImageView iconImage,
      @NonNull ConstraintLayout firstLayout, @NonNull ConstraintLayout secondLayout,
      @NonNull ConstraintLayout thirdLayout, @NonNull StateConstraintLayout fourthLayout,
      @NonNull ConstraintLayout fifthLayout, @NonNull StateTextView firstButton,
      @NonNull TextView firstLabel, @NonNull StateTextView secondButton, @NonNull TextView secondLabel,
      @NonNull TextView thirdLabel) {
    this.rootView = rootView;
    this.divider = divider;
    this.nameInput = nameInput;
    this.numberInput = numberInput;
    this.iconImage = iconImage;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.fifthLayout = fifthLayout;
    this.firstButton = firstButton;
    this.firstLabel = firstLabel;
    this.secondButton = secondButton;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
  }

  @Override
  @NonNull
  public StateConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddBankInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below instead of being passed to inflate, so inflate
    // always returns the layout's own root, which bind needs, while passing parent still supplies
    // the parent's layout params.
    View root = inflater.inflate(LayoutResourceIds.dialog_add_bank_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing child still throws even though the view may
    // already be in the parent.
    return bind(root);
  }

  @NonNull
  public static DialogAddBankInfoBinding bind(@NonNull View rootView) {
    // id always holds the id being looked for, so after a break it names the view that was
    // missing.
    int id;
    // Each break missingId skips the remaining lookups and the return, so only the first missing
    // id in this order is reported. Example: if name_input and icon_image are both absent, the
    // error names name_input.
    missingId: {
      id = ResourceIds.divider;
      // findChildViewById searches the root's descendants; a view of the wrong type under the
      // right id fails with ClassCastException at this assignment, not with the missing-view
      // error.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.name_input;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = ResourceIds.number_input;
      EditText numberInput = ViewBindings.findChildViewById(rootView, id);
      if (numberInput == null) {
        break missingId;
      }

      id = ResourceIds.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.first_layout;
      ConstraintLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = ResourceIds.second_layout;
      ConstraintLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = ResourceIds.third_layout;
      ConstraintLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = ResourceIds.fourth_layout;
      StateConstraintLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = ResourceIds.fifth_layout;
      ConstraintLayout fifthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthLayout == null) {
        break missingId;
      }

      id = ResourceIds.first_button;
      StateTextView firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ResourceIds.first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = ResourceIds.second_button;
      StateTextView secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = ResourceIds.second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = ResourceIds.third_label;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a
      // StateConstraintLayout.
      return new DialogAddBankInfoBinding((StateConstraintLayout) rootView, divider, nameInput,
          numberInput, iconImage, firstLayout, secondLayout, thirdLayout, fourthLayout,
          fifthLayout, firstButton, firstLabel, secondButton, secondLabel, thirdLabel);
    }
    // getResourceName supplies the full resource name for the message, and it throws if the id has
    // no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
