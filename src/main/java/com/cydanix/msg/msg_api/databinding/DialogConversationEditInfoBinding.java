/*
 * Holds typed references to the views of the conversation edit-info dialog layout, so callers
 * avoid repeated id lookups. Callers either use inflate, which builds the view tree and hands its
 * root to bind, or pass an already inflated root straight to bind. bind resolves ten child views
 * by id in a fixed order. It then either builds the binding from all of them or throws on the
 * first one that is absent. Every field is final and set once in the constructor, so a binding
 * always reflects the view tree it was built from.
 */
package com.cydanix.msg.msg_api.databinding;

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

import app.liveroom.ids.LayoutIds;
import app.liveroom.ids.ResourceIds;

public final class DialogConversationEditInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself into this field rather than looking up a
   * child, so both references point at one view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView sendIcon;

  @NonNull
  public final StateConstraintLayout stateLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView hintText;

  /**
   * Stores the references as given and checks none of them. Only bind guarantees each view was
   * actually found, so a caller that constructs a binding directly must supply non-null views
   * itself.
   */
  public DialogConversationEditInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull EditText inputEdit,
      @NonNull ImageView clearIcon, @NonNull ImageView sendIcon,
      @NonNull StateConstraintLayout stateLayout, @NonNull View dividerView,
      @NonNull View bottomDivider, @NonNull TextView titleText, @NonNull TextView cancelText,
      @NonNull TextView confirmText, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.inputEdit = inputEdit;
    this.clearIcon = clearIcon;
    this.sendIcon = sendIcon;
    this.stateLayout = stateLayout;
    this.dividerView = dividerView;
    this.bottomDivider = bottomDivider;
    this.titleText = titleText;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConversationEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent supply layout params for
    // the root without attaching it yet.
    View root = inflater.inflate(LayoutIds.layoutDialogConversationEditInfo, parent, false);
    // Attaching is done by hand, so parent must be non-null whenever attachToParent is true,
    // because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // An inflated layout goes through the same checks as a root passed in directly, so a missing
    // id fails the same way on both paths.
    return bind(root);
  }

  @NonNull
  public static DialogConversationEditInfoBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup. A root that is not a ConstraintLayout therefore fails
      // with ClassCastException, not with the missing-view exception.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // id is reassigned before each lookup. For example, if inputEdit is present but clearIcon is
      // absent, id holds ResourceIds.clearIcon when the break fires, and the remaining eight
      // lookups never run.
      id = ResourceIds.inputEdit;
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = ResourceIds.clearIcon;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = ResourceIds.sendIcon;
      ImageView sendIcon = ViewBindings.findChildViewById(rootView, id);
      if (sendIcon == null) {
        break missingId;
      }

      id = ResourceIds.stateLayout;
      StateConstraintLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = ResourceIds.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ResourceIds.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = ResourceIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = ResourceIds.confirmText;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = ResourceIds.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; rootView is cast again here for the
      // root field.
      return new DialogConversationEditInfoBinding((ConstraintLayout) rootView, contentLayout,
          inputEdit, clearIcon, sendIcon, stateLayout, dividerView, bottomDivider, titleText,
          cancelText, confirmText, hintText);
    }
    // Turns the numeric id held at the break into its resource name, so the message names the
    // missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
