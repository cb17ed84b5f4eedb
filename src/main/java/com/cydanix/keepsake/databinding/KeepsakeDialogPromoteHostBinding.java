/*
 * Binds the keepsake_dialog_promote_host layout to typed fields. inflate builds it detached and
 * calls bind, which looks up six children in order: an ImageView, three TextViews, a StateTextView
 * from the uikit library and a last TextView. It returns them with the ConstraintLayout root. The
 * first missing child stops the lookups and raises a NullPointerException carrying its resource
 * name.
 */
package com.cydanix.keepsake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.keepsake.LayoutIds;
import com.cydanix.keepsake.ViewIds;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class KeepsakeDialogPromoteHostBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  /**
   * The child with id ViewIds.stateButton must be a StateTextView or a subclass, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final StateTextView stateButton;

  @NonNull
  public final TextView closeText;

  public KeepsakeDialogPromoteHostBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView footerText, @NonNull StateTextView stateButton,
      @NonNull TextView closeText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.stateButton = stateButton;
    this.closeText = closeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeepsakeDialogPromoteHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so bind sees its own root; when attachToParent is
    // true the root is added afterwards, and that requires a non-null parent.
    View root = inflater.inflate(LayoutIds.keepsake_dialog_promote_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeepsakeDialogPromoteHostBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // imageView is looked up by ViewIds.callPraiseMoment, so that id decides which view this
      // field wraps.
      id = ViewIds.callPraiseMoment;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds.stateButton;
      StateTextView stateButton = ViewBindings.findChildViewById(rootView, id);
      if (stateButton == null) {
        break missingId;
      }

      // closeText is read from the child with id ViewIds.titleSecond, the last of the six lookups;
      // if only this one is absent, the exception names that id.
      id = ViewIds.titleSecond;
      TextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all six lookups succeed, so a missing
      // child is reported before a wrong root type.
      return new KeepsakeDialogPromoteHostBinding((ConstraintLayout) rootView, imageView, titleText,
          subtitleText, footerText, stateButton, closeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
