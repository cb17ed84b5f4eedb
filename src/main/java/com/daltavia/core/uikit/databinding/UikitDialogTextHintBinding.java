/*
 * Binds the text hint dialog layout: a ConstraintLayout root with three buttons, an icon and two
 * text views. Either inflate overload builds the layout detached and hands its root to bind. bind
 * looks up each child in a fixed order and constructs the binding, or throws a
 * NullPointerException naming the first id it did not find. contentLayout is not looked up but is
 * the root view itself, so rootView and contentLayout always refer to the same object.
 */
package com.daltavia.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateButton;

import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

/**
 * 文本提示弹框样式
 */
public final class UikitDialogTextHintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button confirmButton;

  /**
   * Typed as StateButton, unlike the other two buttons, so a plain Button under cancel_button
   * would fail with ClassCastException at its lookup.
   */
  @NonNull
  public final StateButton cancelButton;

  @NonNull
  public final Button extraButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  public UikitDialogTextHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button confirmButton, @NonNull StateButton cancelButton, @NonNull Button extraButton,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.extraButton = extraButton;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attach, which leaves the root without parent
   * layout params.
   */
  @NonNull
  public static UikitDialogTextHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UikitDialogTextHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.uikit_dialog_text_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitDialogTextHintBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the block early keeps the id of the first missing view for the error below.
    missingId: {
      id = ViewIds.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ViewIds.cancel_button;
      StateButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ViewIds.extra_button;
      Button extraButton = ViewBindings.findChildViewById(rootView, id);
      if (extraButton == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so id is left unchanged, and a later failure still
      // reports the id of the view that was actually missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Field names and ids differ here: iconImage comes from ViewIds.icon and titleText from
      // ViewIds.hint_title_text, so renaming a field does not change which view is found.
      id = ViewIds.icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.hint_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new UikitDialogTextHintBinding((ConstraintLayout) rootView, confirmButton, cancelButton, extraButton, contentLayout, iconImage, titleText, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
