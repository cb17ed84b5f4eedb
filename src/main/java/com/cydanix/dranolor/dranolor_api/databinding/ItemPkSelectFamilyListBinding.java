/*
 * Binds the views of one family-selection list row under a StateConstraintLayout root. bind looks
 * up fifteen required children in a fixed order, using ids from DranoLorApiConstants. It passes
 * them with the cast root to the constructor, which keeps each in a public final field, and
 * getRoot returns that root. A child that cannot be found ends the lookup and is reported as a
 * NullPointerException naming its resource.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.daltavia.core.uikit.view.stateview.StateButton;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;

public final class ItemPkSelectFamilyListBinding implements ViewBinding {
  @NonNull
  public final StateConstraintLayout rootLayout;

  @NonNull
  public final StateButton selectButton;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * Looked up below the root, so it is a separate view from rootLayout.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  /**
   * Filled from the view with familyNameTextId, so the field name and the layout id differ.
   */
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView descText;

  /**
   * Stores the references as given without checking them; bind is the path that ensures each one
   * was found before this runs.
   */
  public ItemPkSelectFamilyListBinding(@NonNull StateConstraintLayout rootLayout,
      @NonNull StateButton selectButton, @NonNull ShapeableImageView avatarImage,
      @NonNull ImageView iconImage, @NonNull ImageView badgeImage, @NonNull ImageView statusImage,
      @NonNull ImageView arrowImage, @NonNull FrameLayout contentLayout,
      @NonNull LinearLayout infoLayout, @NonNull ConstraintLayout itemLayout,
      @NonNull TextView nameText, @NonNull TextView idText, @NonNull TextView levelText,
      @NonNull TextView countText, @NonNull TextView timeText, @NonNull TextView descText) {
    this.rootLayout = rootLayout;
    this.selectButton = selectButton;
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
    this.statusImage = statusImage;
    this.arrowImage = arrowImage;
    this.contentLayout = contentLayout;
    this.infoLayout = infoLayout;
    this.itemLayout = itemLayout;
    this.nameText = nameText;
    this.idText = idText;
    this.levelText = levelText;
    this.countText = countText;
    this.timeText = timeText;
    this.descText = descText;
  }

  @Override
  @NonNull
  public StateConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Requires a root that is a StateConstraintLayout. The cast runs only after all fifteen lookups
   * pass, so a wrong root type with every child present fails with a ClassCastException rather
   * than the missing-view error. Each step overwrites id before its lookup, which lets the exit
   * path name the right view.
   */
  @NonNull
  public static ItemPkSelectFamilyListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The labeled block stands in for nested ifs: each null result jumps past the return straight
    // to the exception below.
    missingId: {
      // selectButton is checked first, so it is the one reported when the row has none of its
      // children.
      id = DranoLorApiConstants.selectButtonId;
      StateButton selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.avatarImageId;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.iconImageId;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.badgeImageId;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.statusImageId;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.arrowImageId;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.contentLayoutId;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.infoLayoutId;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.itemLayoutId;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      // Example: if the row lacks the family name text but has every view checked earlier, id
      // equals familyNameTextId here and the message names that resource; idText and the later
      // views are never looked up.
      id = DranoLorApiConstants.familyNameTextId;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.idTextId;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.levelTextId;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.countTextId;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.timeTextId;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.descTextId;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // Every local here is non-null, matching the @NonNull constructor parameters.
      return new ItemPkSelectFamilyListBinding((StateConstraintLayout) rootView, selectButton,
          avatarImage, iconImage, badgeImage, statusImage, arrowImage, contentLayout, infoLayout,
          itemLayout, nameText, idText, levelText, countText, timeText, descText);
    }
    // getResourceName turns the integer id into its package:type/entry name, and it throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
