/*
 * Binds an inflated item view to its avatar image, gender image and name text, exposing them as
 * final typed fields so callers skip repeated lookups. The static bind searches the root for each
 * child by an id constant in a fixed order. It either builds the binding around the root cast to
 * ConstraintLayout or throws naming the first id it could not find. getRoot returns that same
 * root.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;

public final class ItemLayoutMaleGuestBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView genderImage;

  @NonNull
  public final TextView nameText;

  public ItemLayoutMaleGuestBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView avatarImage, @NonNull ImageView genderImage, @NonNull TextView nameText) {
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.genderImage = genderImage;
    this.nameText = nameText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Lookups run avatar, gender, name; id is reset before each one so a break leaves the failing
   * id, e.g. a missing gender image reports the gender id.
   */
  @NonNull
  public static ItemLayoutMaleGuestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = DranoLorApiConstants.maleGuestAvatarImageId;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.maleGuestGenderImageId;
      ImageView genderImage = ViewBindings.findChildViewById(rootView, id);
      if (genderImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.maleGuestNameTextId;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new ItemLayoutMaleGuestBinding((ConstraintLayout) rootView, avatarImage, genderImage,
          nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
