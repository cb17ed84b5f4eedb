/*
 * Binds the views of a small dialog layout with one TextView and three ImageViews under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind. bind finds each child by
 * id and throws with the first missing id's name, so a returned binding always holds all four
 * views. getRoot exposes the root for use as dialog content.
 */
package com.cydanix.member.shitu.databinding;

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

import com.cydanix.member.shitu.LayoutIds;
import com.cydanix.member.shitu.ResourceIds;

public final class DialogFirstCompleteFleetBinding implements ViewBinding {
  /**
   * Same object bind received, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView fleetBackgroundImage;

  @NonNull
  public final ImageView dialogCloseImage;

  @NonNull
  public final ImageView fleetTitleImage;

  @NonNull
  public final TextView fleetDescText;

  /**
   * Assigns the views without validation; only bind checks them for null.
   */
  public DialogFirstCompleteFleetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fleetBackgroundImage, @NonNull ImageView dialogCloseImage,
      @NonNull ImageView fleetTitleImage, @NonNull TextView fleetDescText) {
    this.rootView = rootView;
    this.fleetBackgroundImage = fleetBackgroundImage;
    this.dialogCloseImage = dialogCloseImage;
    this.fleetTitleImage = fleetTitleImage;
    this.fleetDescText = fleetDescText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstCompleteFleetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump past the return to the error path, while id
    // keeps the id that failed.
    missingId: {
      // Order matters for error reporting. If fleet_title_image and fleet_desc_text are both
      // missing, the message names fleet_title_image because it is checked first.
      id = ResourceIds.fleet_background_image;
      ImageView fleetBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (fleetBackgroundImage == null) {
        break missingId;
      }

      id = ResourceIds.dialog_close_image;
      ImageView dialogCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogCloseImage == null) {
        break missingId;
      }

      id = ResourceIds.fleet_title_image;
      ImageView fleetTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (fleetTitleImage == null) {
        break missingId;
      }

      id = ResourceIds.fleet_desc_text;
      TextView fleetDescText = ViewBindings.findChildViewById(rootView, id);
      if (fleetDescText == null) {
        break missingId;
      }

      // The root cast runs only after all four children were found, and throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new DialogFirstCompleteFleetBinding((ConstraintLayout) rootView, fleetBackgroundImage,
          dialogCloseImage, fleetTitleImage, fleetDescText);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogFirstCompleteFleetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind gets the layout's root; parent only supplies layout params here.
    View root = inflater.inflate(LayoutIds.dialog_first_complete_fleet, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
