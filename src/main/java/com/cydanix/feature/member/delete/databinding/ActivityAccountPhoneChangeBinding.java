/*
 * Holds typed references to the views of the phone-change layout, rooted at a LinearLayout: two
 * inputs, their clear icons, rows, dividers and text views. inflate builds the tree from
 * LayoutIds.activityAccountPhoneChange and passes it to bind. bind looks up fifteen required
 * children in a fixed order and throws, naming the first one absent. The fields are set only when
 * all fifteen lookups succeed, so none of them is null after a successful bind.
 */
package com.cydanix.feature.member.delete.databinding;

import resources.LayoutIds;
import resources.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAccountPhoneChangeBinding implements ViewBinding {
@NonNull
public final LinearLayout root;

@NonNull
public final Button submitButton;

@NonNull
public final EditText phoneEdit;

@NonNull
public final EditText codeEdit;

@NonNull
public final ImageView clearPhoneIcon;

@NonNull
public final ImageView clearCodeIcon;

/**
 * Typed as plain View because bind looks it up with no narrower cast; the same holds for divider2.
 */
@NonNull
public final View divider1;

@NonNull
public final View divider2;

@NonNull
public final RelativeLayout phoneRow;

@NonNull
public final RelativeLayout codeRow;

@NonNull
public final RelativeLayout hintRow;

@NonNull
public final TextView titleText;

@NonNull
public final TextView currentPhoneText;

@NonNull
public final TextView tipText;

@NonNull
public final TextView countdownText;

@NonNull
public final TextView helpText;

/**
 * Stores the sixteen views as given, without checks. The argument order must match the call in
 * bind, since several of them share a type and a swap would still compile.
 */
public ActivityAccountPhoneChangeBinding(@NonNull LinearLayout root, @NonNull Button submitButton,
    @NonNull EditText phoneEdit, @NonNull EditText codeEdit, @NonNull ImageView clearPhoneIcon,
    @NonNull ImageView clearCodeIcon, @NonNull View divider1, @NonNull View divider2,
    @NonNull RelativeLayout phoneRow, @NonNull RelativeLayout codeRow,
    @NonNull RelativeLayout hintRow, @NonNull TextView titleText,
    @NonNull TextView currentPhoneText, @NonNull TextView tipText, @NonNull TextView countdownText,
    @NonNull TextView helpText) {
  this.root = root;
  this.submitButton = submitButton;
  this.phoneEdit = phoneEdit;
  this.codeEdit = codeEdit;
  this.clearPhoneIcon = clearPhoneIcon;
  this.clearCodeIcon = clearCodeIcon;
  this.divider1 = divider1;
  this.divider2 = divider2;
  this.phoneRow = phoneRow;
  this.codeRow = codeRow;
  this.hintRow = hintRow;
  this.titleText = titleText;
  this.currentPhoneText = currentPhoneText;
  this.tipText = tipText;
  this.countdownText = countdownText;
  this.helpText = helpText;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return root;
}

@NonNull
public static ActivityAccountPhoneChangeBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent only supplies layout params here; attaching happens in the addView below. A true
  // attachToParent therefore needs a non-null parent.
  View root = inflater.inflate(LayoutIds.activityAccountPhoneChange, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return ActivityAccountPhoneChangeBinding.bind(root);
}

@NonNull
public static ActivityAccountPhoneChangeBinding bind(@NonNull View rootView) {
  // Looks up each child view in turn; the first missing one ends the search.
  int id;
  // Each step writes its id before the lookup, so after a break, id names the view that failed.
  // Lookups run in field order from submitButton to helpText, so the earliest absent view is the
  // one reported.
  missingId: {
    id = ViewIds.changeSubmitButton;
    Button submitButton = ViewBindings.findChildViewById(rootView, id);
    if (submitButton == null) {
      break missingId;
    }

    id = ViewIds.phoneEdit;
    EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
    if (phoneEdit == null) {
      break missingId;
    }

    id = ViewIds.codeEdit;
    EditText codeEdit = ViewBindings.findChildViewById(rootView, id);
    if (codeEdit == null) {
      break missingId;
    }

    // clearPhoneIcon is found by ViewIds.iconImage, not by an id of its own name. The mismatch
    // matters when changing the layout's ids.
    id = ViewIds.iconImage;
    ImageView clearPhoneIcon = ViewBindings.findChildViewById(rootView, id);
    if (clearPhoneIcon == null) {
      break missingId;
    }

    id = ViewIds.clearCodeIcon;
    ImageView clearCodeIcon = ViewBindings.findChildViewById(rootView, id);
    if (clearCodeIcon == null) {
      break missingId;
    }

    id = ViewIds.divider1;
    View divider1 = ViewBindings.findChildViewById(rootView, id);
    if (divider1 == null) {
      break missingId;
    }

    id = ViewIds.divider2;
    View divider2 = ViewBindings.findChildViewById(rootView, id);
    if (divider2 == null) {
      break missingId;
    }

    id = ViewIds.phoneRow;
    RelativeLayout phoneRow = ViewBindings.findChildViewById(rootView, id);
    if (phoneRow == null) {
      break missingId;
    }

    id = ViewIds.codeRow;
    RelativeLayout codeRow = ViewBindings.findChildViewById(rootView, id);
    if (codeRow == null) {
      break missingId;
    }

    // hintRow comes from ViewIds.rowLayout. The following lookups fill countdownText from
    // ViewIds.infoText; the other fields use ids matching their names.
    id = ViewIds.rowLayout;
    RelativeLayout hintRow = ViewBindings.findChildViewById(rootView, id);
    if (hintRow == null) {
      break missingId;
    }

    id = ViewIds.changeTitleText;
    TextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      break missingId;
    }

    id = ViewIds.currentPhoneText;
    TextView currentPhoneText = ViewBindings.findChildViewById(rootView, id);
    if (currentPhoneText == null) {
      break missingId;
    }

    id = ViewIds.tipText;
    TextView tipText = ViewBindings.findChildViewById(rootView, id);
    if (tipText == null) {
      break missingId;
    }

    id = ViewIds.infoText;
    TextView countdownText = ViewBindings.findChildViewById(rootView, id);
    if (countdownText == null) {
      break missingId;
    }

    id = ViewIds.helpText;
    TextView helpText = ViewBindings.findChildViewById(rootView, id);
    if (helpText == null) {
      break missingId;
    }

    // The cast needs rootView to be a LinearLayout. Otherwise a ClassCastException is thrown after
    // every child was found.
    return new ActivityAccountPhoneChangeBinding((LinearLayout) rootView, submitButton, phoneEdit,
        codeEdit, clearPhoneIcon, clearCodeIcon, divider1, divider2, phoneRow, codeRow, hintRow,
        titleText, currentPhoneText, tipText, countdownText, helpText);
  }
  // This is reached only through a break. Example: if phoneEdit is found but codeEdit is not, id
  // holds ViewIds.codeEdit, and the message carries that resource name.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
