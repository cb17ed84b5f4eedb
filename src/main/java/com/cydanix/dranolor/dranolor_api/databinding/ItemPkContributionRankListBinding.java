/*
 * Binds the views of one contribution-rank list row. bind looks up six required children under a
 * ConstraintLayout root by the ids held in DranoLorApiConstants. It then hands them with the root
 * to the constructor, which stores each in a public final field, and getRoot returns the stored
 * root. The first child not found stops the lookup and turns into a NullPointerException carrying
 * that id's resource name.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.daltavia.core.uikit.view.UikitCircleView;

public final class ItemPkContributionRankListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView rankImage;

  @NonNull
  public final UikitCircleView avatarView;

  @NonNull
  public final ImageView crownImage;

  @NonNull
  public final FrameLayout scoreLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView scoreText;

  public ItemPkContributionRankListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView rankImage, @NonNull UikitCircleView avatarView,
      @NonNull ImageView crownImage, @NonNull FrameLayout scoreLayout, @NonNull TextView nameText,
      @NonNull TextView scoreText) {
    this.rootLayout = rootLayout;
    this.rankImage = rankImage;
    this.avatarView = avatarView;
    this.crownImage = crownImage;
    this.scoreLayout = scoreLayout;
    this.nameText = nameText;
    this.scoreText = scoreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * The root must be a ConstraintLayout. It is cast only after all six lookups succeed, so a root
   * of another type fails there with a ClassCastException. Lookups run in a fixed order, so if
   * both crownImage and nameText are missing, the message names crownImage's id.
   */
  @NonNull
  public static ItemPkContributionRankListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = DranoLorApiConstants.rankImageId;
      // findChildViewById returns null rather than throwing when nothing below the root carries
      // the id, which is what each break below relies on.
      ImageView rankImage = ViewBindings.findChildViewById(rootView, id);
      if (rankImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.avatarViewId;
      UikitCircleView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.crownImageId;
      ImageView crownImage = ViewBindings.findChildViewById(rootView, id);
      if (crownImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.scoreLayoutId;
      FrameLayout scoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.nameTextId;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.scoreTextId;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      return new ItemPkContributionRankListBinding((ConstraintLayout) rootView, rankImage,
          avatarView, crownImage, scoreLayout, nameText, scoreText);
    }
    // Reached only by a break, when id still holds the id of the missing view; getResourceName
    // gives its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
