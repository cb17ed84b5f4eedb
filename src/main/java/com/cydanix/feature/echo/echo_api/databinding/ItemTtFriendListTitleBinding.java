/*
 * Holds typed references to the views of the friend-list title item: a ConstraintLayout root, two
 * images and three text views, plus a separately resolved ImageView named ivPowerAdd. inflate
 * builds the tree from LayoutIds.itemTtFriendListTitle and passes the root to bind. bind checks
 * iconImage, badgeImage, titleText, subtitleText and actionText in that order and throws on the
 * first one missing. It then fetches ivPowerAdd without a check and builds the binding.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import app.resid.LayoutIds;
import app.resid.ResourceIdsC;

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

public final class ItemTtFriendListTitleBinding implements ViewBinding {
    /**
     * Filled from the last constructor parameter. It is resolved through com.fennevik.R.id, not
     * through ResourceIdsC like the other children.
     */
    @NonNull
    public final ImageView ivPowerAdd;
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView actionText;

  public ItemTtFriendListTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull ImageView badgeImage, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView actionText, @NonNull ImageView ivPowerAdd) {
        this.ivPowerAdd = ivPowerAdd;
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTtFriendListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root itself, because attachToRoot is false; it is then added to parent
    // only on request, and a non-null parent is needed in that case.
    View root = inflater.inflate(LayoutIds.itemTtFriendListTitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTtFriendListTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each step stores the id before it searches. For example, if titleText and actionText are
      // both absent, the break happens at titleText, so the exception names titleText.
      id = ResourceIdsC.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIdsC.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ResourceIdsC.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIdsC.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIdsC.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // This lookup does not update id and has no null check, so bind does not throw when
      // ivPowerAdd is absent and passes on whatever the search returns.
      ImageView ivPowerAdd = (ImageView) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.ivPowerAdd);
      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemTtFriendListTitleBinding((ConstraintLayout) rootView, iconImage, badgeImage,
          titleText, subtitleText, actionText, ivPowerAdd);
    }
    // Only the five checked views can reach this point, so the reported name is always one of
    // theirs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
