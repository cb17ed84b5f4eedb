/*
 * Binds the dialog_top_recom_cp layout, whose only required child is a TopRecomCpRoomView under a
 * ConstraintLayout root. inflate creates the tree, may add it to the parent, and passes it to
 * bind, which returns the binding or throws naming recom_cp_room_view.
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

import com.cydanix.msg.msg_api.view.TopRecomCpRoomView;

public final class DialogTopRecomCpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TopRecomCpRoomView recomCpRoomView;

  public DialogTopRecomCpBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopRecomCpRoomView recomCpRoomView) {
    this.rootView = rootView;
    this.recomCpRoomView = recomCpRoomView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopRecomCpBinding bind(@NonNull View rootView) {
    // A single lookup needs no labelled block. The exception is thrown right where the child turns
    // out to be missing.
    int id = ResourceIds.recom_cp_room_view;
    // Searches the root's descendants. A different view class with this id fails with
    // ClassCastException.
    TopRecomCpRoomView recomCpRoomView = ViewBindings.findChildViewById(rootView, id);
    if (recomCpRoomView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Requires the layout's root to be a ConstraintLayout, or the cast throws.
    return new DialogTopRecomCpBinding((ConstraintLayout) rootView, recomCpRoomView);
  }

  @NonNull
  public static DialogTopRecomCpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params, while attachment is a separate step. A true flag with a
    // null parent throws at addView.
    View root = inflater.inflate(LayoutIds.dialog_top_recom_cp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
