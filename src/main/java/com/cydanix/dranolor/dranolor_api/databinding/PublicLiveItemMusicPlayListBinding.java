/*
 * Binds a list item layout with a ConstraintLayout root. bind takes an already inflated view,
 * finds six required children by id in a fixed order and returns them, with the root, in public
 * final fields. Several field names differ from the ids they are read from, so the mapping inside
 * bind is the one to trust. The first child that cannot be found stops the lookup and is named in
 * a NullPointerException.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;

public final class PublicLiveItemMusicPlayListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final UiKitSVGAImageView animation;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView duration;

  public PublicLiveItemMusicPlayListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cover, @NonNull LinearLayout container,
      @NonNull UiKitSVGAImageView animation, @NonNull TextView title,
      @NonNull TextView subtitle, @NonNull TextView duration) {
    this.rootView = rootView;
    this.cover = cover;
    this.container = container;
    this.animation = animation;
    this.title = title;
    this.subtitle = subtitle;
    this.duration = duration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveItemMusicPlayListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cover, container, animation, name_text, info_text, title_text. If
    // both animation and info_text are absent, only animation is reported, because the block is
    // left at the first miss.
    missingId: {
      id = DranoLorApiConstants.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = DranoLorApiConstants.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = DranoLorApiConstants.animation;
      UiKitSVGAImageView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      // The title field is filled from the name_text id, not from a title id.
      id = DranoLorApiConstants.name_text;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The subtitle field is filled from the info_text id.
      id = DranoLorApiConstants.info_text;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The duration field is filled from the title_text id, so text meant for the duration goes
      // to the view that has this id.
      id = DranoLorApiConstants.title_text;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PublicLiveItemMusicPlayListBinding((ConstraintLayout) rootView, cover, container,
          animation, title, subtitle, duration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
