/*
 * Collects the views of a relation card into one holder. bind takes an already inflated root,
 * looks up eleven required children in a fixed order, and on success casts the root to FrameLayout
 * and passes everything to the constructor. No inflate method is present, so the caller supplies
 * the root. The first child not found ends the search with a NullPointerException that names its
 * id.
 */
package com.cydanix.keepsake.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.keepsake.ViewIds;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;

public final class KeepsakeRelationNormalViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout avatarFrame;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final UiKitSVGAImageView svgaImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView descText;

  public KeepsakeRelationNormalViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout avatarFrame, @NonNull ImageView avatarImage,
      @NonNull ImageView badgeImage, @NonNull ImageView iconImage,
      @NonNull LinearLayout infoLayout, @NonNull UiKitSVGAImageView svgaImage,
      @NonNull TextView nameText, @NonNull TextView ageText, @NonNull TextView cityText,
      @NonNull TextView tagText, @NonNull TextView descText) {
    this.rootView = rootView;
    this.avatarFrame = avatarFrame;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.iconImage = iconImage;
    this.infoLayout = infoLayout;
    this.svgaImage = svgaImage;
    this.nameText = nameText;
    this.ageText = ageText;
    this.cityText = cityText;
    this.tagText = tagText;
    this.descText = descText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must already contain the children, because this method only looks views up and never
   * inflates.
   */
  @NonNull
  public static KeepsakeRelationNormalViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = ViewIds.avatarFrame;
      FrameLayout avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      // avatarImage is looked up by ViewIds.cardView, so it wraps whatever child carries that id.
      id = ViewIds.cardView;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // badgeImage uses ViewIds.avatarImage, while the avatarImage field itself comes from
      // ViewIds.cardView above.
      id = ViewIds.avatarImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // iconImage is taken from the child with id ViewIds.iconSecond.
      id = ViewIds.iconSecond;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The child with id ViewIds.infoRow must be a LinearLayout, or the assignment throws
      // ClassCastException.
      id = ViewIds.infoRow;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = ViewIds.svgaImage;
      UiKitSVGAImageView svgaImage = ViewBindings.findChildViewById(rootView, id);
      if (svgaImage == null) {
        break missingId;
      }

      id = ViewIds.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.ageText;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = ViewIds.cityText;
      TextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      id = ViewIds.tagText;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // descText is the last lookup; if every earlier child exists and only this one is missing,
      // the exception message names ViewIds.descText.
      id = ViewIds.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      return new KeepsakeRelationNormalViewBinding((FrameLayout) rootView, avatarFrame, avatarImage,
          badgeImage, iconImage, infoLayout, svgaImage, nameText, ageText, cityText, tagText,
          descText);
    }
    // id still holds the value set just before the failed lookup, because each step assigns id
    // before searching; getResourceName throws Resources.NotFoundException if that id is not a
    // known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
