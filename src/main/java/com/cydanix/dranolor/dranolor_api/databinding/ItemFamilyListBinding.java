/*
 * Resolves fourteen child views of one inflated card layout and keeps them, with the root, in
 * public final fields. The class has no inflate method, so the caller inflates the layout itself
 * and passes its root to bind. bind looks each child up in a fixed order and throws a
 * NullPointerException naming the first missing id. It casts the root only after every child is
 * found.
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

public final class ItemFamilyListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StateButton color;

  @NonNull
  public final ShapeableImageView avatarIv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final ImageView layerIv;

  /**
   * layerIv, layerIv2 and layerIv3 are three separate ImageViews under distinct ids, and bind
   * requires all three.
   */
  @NonNull
  public final ImageView layerIv2;

  @NonNull
  public final ImageView layerIv3;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final TextView tvId;

  /**
   * The constructor is public, so callers can build the binding from views they already hold. It
   * runs no checks, so the non-null annotations hold only when the arguments come from bind or
   * equally checked code.
   */
  public ItemFamilyListBinding(@NonNull ConstraintLayout rootView, @NonNull StateButton color,
      @NonNull ShapeableImageView avatarIv, @NonNull ImageView iconIv,
      @NonNull ImageView layerIv, @NonNull ImageView layerIv2, @NonNull ImageView layerIv3,
      @NonNull FrameLayout frameContainer, @NonNull LinearLayout nameLayout,
      @NonNull ConstraintLayout cardLayout, @NonNull TextView nameText, @NonNull TextView descText,
      @NonNull TextView text2, @NonNull TextView levelTv, @NonNull TextView tvId) {
    this.rootView = rootView;
    this.color = color;
    this.avatarIv = avatarIv;
    this.iconIv = iconIv;
    this.layerIv = layerIv;
    this.layerIv2 = layerIv2;
    this.layerIv3 = layerIv3;
    this.frameContainer = frameContainer;
    this.nameLayout = nameLayout;
    this.cardLayout = cardLayout;
    this.nameText = nameText;
    this.descText = descText;
    this.text2 = text2;
    this.levelTv = levelTv;
    this.tvId = tvId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The order of these lookups decides which id is reported when several are missing. For
    // example, if both color and tv_id are absent, only color is named.
    missingId: {
      id = DranoLorApiConstants.color;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // so the root's own id never satisfies a lookup. A view of the wrong class fails the
      // assignment with ClassCastException.
      StateButton color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = DranoLorApiConstants.avatar_iv;
      ShapeableImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = DranoLorApiConstants.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = DranoLorApiConstants.layer_iv;
      ImageView layerIv = ViewBindings.findChildViewById(rootView, id);
      if (layerIv == null) {
        break missingId;
      }

      id = DranoLorApiConstants.layer_iv2;
      ImageView layerIv2 = ViewBindings.findChildViewById(rootView, id);
      if (layerIv2 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.layer_iv3;
      ImageView layerIv3 = ViewBindings.findChildViewById(rootView, id);
      if (layerIv3 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = DranoLorApiConstants.name_layout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.card_layout;
      // This is a nested ConstraintLayout found among the children, not the root.
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.level_tv;
      TextView levelTv = ViewBindings.findChildViewById(rootView, id);
      if (levelTv == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      // The root is cast only here, after all fourteen children were found, so a root that is not
      // a ConstraintLayout throws ClassCastException rather than the missing-id error.
      return new ItemFamilyListBinding((ConstraintLayout) rootView, color, avatarIv, iconIv,
          layerIv, layerIv2, layerIv3, frameContainer, nameLayout, cardLayout, nameText, descText, text2, levelTv, tvId);
    }
    // If the id has no entry in the resources, getResourceName itself throws
    // Resources.NotFoundException before the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
