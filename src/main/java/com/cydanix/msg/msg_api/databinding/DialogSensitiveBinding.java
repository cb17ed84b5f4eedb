/*
 * Holds typed references to the four text views of the dialog_sensitive layout and to its
 * ConstraintLayout root. inflate creates the tree, may add it to a parent, and then calls bind.
 * bind resolves each text view by id, stops at the first one that is absent and reports it by
 * resource name. Otherwise it returns a binding whose root is the view it was given.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.liveroom.ids.LayoutIds;
import app.liveroom.ids.ResourceIds;

public final class DialogSensitiveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView messageView;

  /**
   * Filled from the view with id content_view, not from an id sharing this field's name.
   */
  @NonNull
  public final TextView contactView;

  @NonNull
  public final TextView confirmView;

  public DialogSensitiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleView, @NonNull TextView messageView, @NonNull TextView contactView,
      @NonNull TextView confirmView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.messageView = messageView;
    this.contactView = contactView;
    this.confirmView = confirmView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSensitiveBinding bind(@NonNull View rootView) {
    // The first view that is not found ends the lookup; its id is reported below.
    int id;
    // The ids are tried in the order sensitive_title_view, message_view, content_view,
    // confirm_view. The break carries the current id to the exception below, so only the first
    // missing id is named.
    missingId: {
      id = ResourceIds.sensitive_title_view;
      // Finds children of rootView only. A view of another type under this id fails with
      // ClassCastException.
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.message_view;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = ResourceIds.content_view;
      TextView contactView = ViewBindings.findChildViewById(rootView, id);
      if (contactView == null) {
        break missingId;
      }

      id = ResourceIds.confirm_view;
      TextView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a non-ConstraintLayout root fails
      // with ClassCastException at this point.
      return new DialogSensitiveBinding((ConstraintLayout) rootView, titleView, messageView,
          contactView, confirmView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogSensitiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is done separately below and only on
    // request. A true flag needs a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_sensitive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
