/*
 * Binds the item_cp_relation_wall_list layout: a ConstraintLayout root with two ImageViews, stored
 * as imgRelationship and placeholder, and an emoji-capable name text. bind finds the three
 * children by id and throws naming the first one absent; inflate creates the tree and calls bind.
 * The root field is private and reachable only through getRoot.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.emoji.view.UiKitEmojiconTextView;

public final class ItemCpRelationWallListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgRelationship;

  @NonNull
  public final ImageView placeholder;

  @NonNull
  public final UiKitEmojiconTextView tvRelationshipName;

  /**
   * Private, so the only way to get an instance is bind, which has already found all three
   * children.
   */
  private ItemCpRelationWallListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgRelationship, @NonNull ImageView placeholder,
      @NonNull UiKitEmojiconTextView tvRelationshipName) {
    this.rootView = rootView;
    this.imgRelationship = imgRelationship;
    this.placeholder = placeholder;
    this.tvRelationshipName = tvRelationshipName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCpRelationWallListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params to the root without attaching it; the flag below controls
    // attachment.
    View root = inflater.inflate(LayoutIds.item_cp_relation_wall_list, parent, false);
    // When the flag is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCpRelationWallListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // id is assigned before each test, so a break leaves it on the first view that was not found.
    // For example, with placeholder and tv_relationship_name both absent, the message names
    // placeholder only.
    missingId: {
      id = ResourceIds.img_relationship;
      ImageView imgRelationship = ViewBindings.findChildViewById(rootView, id);
      if (imgRelationship == null) {
        break missingId;
      }

      id = ResourceIds.placeholder;
      ImageView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = ResourceIds.tv_relationship_name;
      UiKitEmojiconTextView tvRelationshipName = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationshipName == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; any other type throws ClassCastException after
      // all three lookups succeed.
      return new ItemCpRelationWallListBinding((ConstraintLayout) rootView, imgRelationship,
          placeholder, tvRelationshipName);
    }
    // Only reached by a break; the message ends with the package:type/entry name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
