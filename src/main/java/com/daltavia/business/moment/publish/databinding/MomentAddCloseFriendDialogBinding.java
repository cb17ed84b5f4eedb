/*
 * Gives typed access to the two StateTextView children of a ConstraintLayout root. inflate creates
 * the tree and hands it to bind. bind resolves the first and then the second text view by ID, and
 * builds the binding only once both are present.
 */
package com.daltavia.business.moment.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateTextView;

import app.generated.LibraryResourceIds;
import app.generated.ResourceIdTable;

public final class MomentAddCloseFriendDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StateTextView firstText;

  @NonNull
  public final StateTextView secondText;

  public MomentAddCloseFriendDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull StateTextView firstText, @NonNull StateTextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentAddCloseFriendDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. It is added to by hand below and must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(LibraryResourceIds.moment_add_close_friend_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentAddCloseFriendDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup writes its ID into id before searching, which is what lets the shared throw
      // below report the right view.
      id = ResourceIdTable.first_state_text;
      StateTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ResourceIdTable.second_state_text;
      StateTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root that is not a ConstraintLayout throws
      // ClassCastException after both lookups succeed.
      return new MomentAddCloseFriendDialogBinding((ConstraintLayout) rootView, firstText,
          secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
