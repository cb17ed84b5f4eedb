/*
 * Binds the dialog_top_recom_hall layout, whose only required child is a TopMatchHallRoomView
 * inside a ConstraintLayout root. inflate builds the tree, attaches it when asked, then calls
 * bind. bind finds match_hall_room_view and returns the binding, or throws with that id's resource
 * name.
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

import com.cydanix.msg.msg_api.view.TopMatchHallRoomView;

public final class DialogTopRecomHallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TopMatchHallRoomView matchHallRoomView;

  public DialogTopRecomHallBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopMatchHallRoomView matchHallRoomView) {
    this.rootView = rootView;
    this.matchHallRoomView = matchHallRoomView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopRecomHallBinding bind(@NonNull View rootView) {
    // With only one child, a missing view is reported at once rather than through a labelled
    // break.
    int id = ResourceIds.match_hall_room_view;
    // Looks below the root only, and the generic result is cast at this assignment. A view of
    // another class here throws ClassCastException.
    TopMatchHallRoomView matchHallRoomView = ViewBindings.findChildViewById(rootView, id);
    if (matchHallRoomView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root view must be a ConstraintLayout, or this cast fails.
    return new DialogTopRecomHallBinding((ConstraintLayout) rootView, matchHallRoomView);
  }

  @NonNull
  public static DialogTopRecomHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params without receiving the view. addView below runs only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(LayoutIds.dialog_top_recom_hall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
