/*
 * Wraps an inflated skill item layout and keeps typed references to its ConstraintLayout root and
 * nine child views, so callers skip repeated lookups. inflate builds the layout without attaching
 * it, adds it to the parent only when asked, then passes the root to bind. bind looks up each
 * child by id in a fixed order and stops at the first one that is absent, throwing an error that
 * carries that id's resource name. content is not a separate child: it is the root view cast a
 * second time.
 */
package com.fennevik.skill.skill_main.databinding;

import res.LayoutIds;
import res.ViewIds;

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

public final class ItemViewSkillItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView rewardImage;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final ImageView lockImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView descText;

  public ItemViewSkillItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ImageView iconImage,
      @NonNull ImageView arrowImage, @NonNull ImageView rewardImage, @NonNull ImageView checkImage,
      @NonNull ImageView lockImage, @NonNull ImageView badgeImage, @NonNull TextView nameText,
      @NonNull TextView levelText, @NonNull TextView descText) {
    this.rootView = rootView;
    this.content = content;
    this.iconImage = iconImage;
    this.arrowImage = arrowImage;
    this.rewardImage = rewardImage;
    this.checkImage = checkImage;
    this.lockImage = lockImage;
    this.badgeImage = badgeImage;
    this.nameText = nameText;
    this.levelText = levelText;
    this.descText = descText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewSkillItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the new root rather than the parent,
    // while the parent still supplies layout params; a true attachToParent therefore needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(LayoutIds.itemViewSkillItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewSkillItemBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below with its id.
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id of the child
    // that was not found.
    missingId: {
      // The root doubles as content; a root that is not a ConstraintLayout throws
      // ClassCastException here, before any child lookup runs.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = ViewIds.praiseCount;
      // findChildViewById searches the views below the root, not the root itself, and returns null
      // when nothing matches; that null is what triggers the break.
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.arrowImage;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = ViewIds.rewardImage;
      ImageView rewardImage = ViewBindings.findChildViewById(rootView, id);
      if (rewardImage == null) {
        break missingId;
      }

      id = ViewIds.checkImage;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = ViewIds.lockImage;
      ImageView lockImage = ViewBindings.findChildViewById(rootView, id);
      if (lockImage == null) {
        break missingId;
      }

      id = ViewIds.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ViewIds.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.levelText;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = ViewIds.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root is passed both as rootView and as
      // content.
      return new ItemViewSkillItemBinding((ConstraintLayout) rootView, content, iconImage,
          arrowImage, rewardImage, checkImage, lockImage, badgeImage, nameText, levelText, descText);
    }
    // getResourceName turns the numeric id into its full "package:id/name" form, so the message
    // names the missing child readably rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
