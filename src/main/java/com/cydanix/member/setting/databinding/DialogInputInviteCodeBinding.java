/*
 * Binds the dialog_input_invite_code layout, rooted in a StateConstraintLayout, to a submit
 * button, an invite-code text field, two images, an inner StateConstraintLayout and a hint text.
 * inflate passes the new tree to bind. bind resolves the six required ids in order and throws a
 * NullPointerException naming the first one absent. For three fields the field name and the view
 * id differ, so the id used in bind is what the layout must supply.
 */
package com.cydanix.member.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateButton;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;

import support.LayoutIds;
import support.ViewIds;

public final class DialogInputInviteCodeBinding implements ViewBinding {
  @NonNull
  public final StateConstraintLayout rootView;

  @NonNull
  public final StateButton submitButton;

  @NonNull
  public final EditText inviteCodeEdit;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView scanImage;

  @NonNull
  public final StateConstraintLayout contentLayout;

  @NonNull
  public final TextView hintText;

  public DialogInputInviteCodeBinding(@NonNull StateConstraintLayout rootView,
      @NonNull StateButton submitButton, @NonNull EditText inviteCodeEdit,
      @NonNull ImageView closeImage, @NonNull ImageView scanImage,
      @NonNull StateConstraintLayout contentLayout, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.inviteCodeEdit = inviteCodeEdit;
    this.closeImage = closeImage;
    this.scanImage = scanImage;
    this.contentLayout = contentLayout;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public StateConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the root. With attachToParent true, a null
    // parent throws in addView.
    View root = inflater.inflate(LayoutIds.dialog_input_invite_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputInviteCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // submitButton comes from the id confirm_button, the same id that DialogBindInviterBinding
      // uses for its confirmButton.
      id = ViewIds.confirm_button;
      StateButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds.invite_code_edit;
      EditText inviteCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeEdit == null) {
        break missingId;
      }

      // closeImage is found under input_image and scanImage under dialog_image. If these ids were
      // swapped in the layout, the two fields would swap views with no error, since both are
      // ImageViews.
      id = ViewIds.input_image;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = ViewIds.dialog_image;
      ImageView scanImage = ViewBindings.findChildViewById(rootView, id);
      if (scanImage == null) {
        break missingId;
      }

      // contentLayout is a nested StateConstraintLayout, separate from rootView, and is searched
      // for among the views below the root.
      id = ViewIds.content_layout;
      StateConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast requires the root itself to be a
      // StateConstraintLayout.
      return new DialogInputInviteCodeBinding((StateConstraintLayout) rootView, submitButton,
          inviteCodeEdit, closeImage, scanImage, contentLayout, hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
