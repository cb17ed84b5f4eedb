/*
 * Binds a selectable list row to its avatar, badge, name and info text views, with the root held
 * both as rootLayout and as contentLayout. The static bind looks up each child by an id constant
 * and throws with the resource name of the first one absent. Otherwise it builds the binding from
 * the root cast to StateConstraintLayout. getRoot returns that root.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;

public final class ItemLeagueSelectFamilyListBinding implements ViewBinding {
  @NonNull
  public final StateConstraintLayout rootLayout;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  /**
   * When built through bind this is the root view itself, so it and rootLayout are one object and
   * state set on either affects both.
   */
  @NonNull
  public final StateConstraintLayout contentLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView infoText;

  public ItemLeagueSelectFamilyListBinding(@NonNull StateConstraintLayout rootLayout,
      @NonNull ShapeableImageView avatarImage, @NonNull ImageView badgeImage,
      @NonNull StateConstraintLayout contentLayout, @NonNull TextView nameText,
      @NonNull TextView infoText) {
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
    this.infoText = infoText;
  }

  @NonNull
  public StateConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Order is avatar, badge, name, info, with the root cast between the badge and name lookups.
   */
  @NonNull
  public static ItemLeagueSelectFamilyListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = DranoLorApiConstants.selectFamilyAvatarImageId;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.badgeImageId;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // Casting here means a root that is not a StateConstraintLayout throws ClassCastException
      // before the name and info lookups, even if those views are absent.
      StateConstraintLayout contentLayout = (StateConstraintLayout) rootView;

      id = DranoLorApiConstants.selectFamilyNameTextId;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.selectFamilyInfoTextId;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      return new ItemLeagueSelectFamilyListBinding((StateConstraintLayout) rootView, avatarImage,
          badgeImage, contentLayout, nameText, infoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
