/*
 * Binds the dialog_top_cp_match layout, whose only required child is a TopCpMatchRoomView under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind, which finds that child or
 * throws naming its id.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.liveroom.ids.LayoutIds;
import app.liveroom.ids.ResourceIds;

import com.cydanix.msg.msg_api.view.TopCpMatchRoomView;

public final class DialogTopCpMatchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TopCpMatchRoomView cpMatchRoomView;

  public DialogTopCpMatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopCpMatchRoomView cpMatchRoomView) {
    this.rootView = rootView;
    this.cpMatchRoomView = cpMatchRoomView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopCpMatchBinding bind(@NonNull View rootView) {
    // With a single child to find there is no labelled block. A missing view throws straight away,
    // with its resource name in the message.
    int id = ResourceIds.cp_match_room_view;
    // Looks among the root's descendants. A view of a different class under this id fails with
    // ClassCastException here.
    TopCpMatchRoomView cpMatchRoomView = ViewBindings.findChildViewById(rootView, id);
    if (cpMatchRoomView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout, or this cast throws.
    return new DialogTopCpMatchBinding((ConstraintLayout) rootView, cpMatchRoomView);
  }

  @NonNull
  public static DialogTopCpMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only. When attachToParent is true the view is
    // added by hand, so parent must be non-null.
    View root = inflater.inflate(LayoutIds.dialog_top_cp_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
