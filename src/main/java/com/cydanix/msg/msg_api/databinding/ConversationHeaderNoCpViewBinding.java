/*
 * Holds typed references to the views of a conversation header layout, so callers can use fields
 * instead of repeated id lookups. The static bind method is the only way to build one from a view.
 * It looks up eighteen child ids in a fixed order and takes contentLayout from the root itself. It
 * then either returns a binding with every field set or throws NullPointerException. There is no
 * inflate method, so the caller must inflate the layout elsewhere and pass its root in. All fields
 * are final and set only in the constructor, so a binding keeps the same views for its whole life.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.RoundCornerImageView;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

import app.liveroom.ids.ResourceIds;

public final class ConversationHeaderNoCpViewBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView secondImage;

  /**
   * Not found by id: bind fills this with the root view itself, so contentLayout and rootView are
   * one object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final StateLinearLayout stateLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RoundCornerImageView avatarImage;

  @NonNull
  public final RoundCornerImageView coverImage;

  @NonNull
  public final RoundCornerImageView thumbImage;

  @NonNull
  public final RoundCornerImageView badgeImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final StateTextView actionButton;

  @NonNull
  public final StateTextView secondaryButton;

  @NonNull
  public final StateTextView tertiaryButton;

  @NonNull
  public final StateTextView followButton;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView arrowImage;

  /**
   * Only stores its arguments and does no lookups or null checks, so code that calls it directly
   * must supply real views; bind is the path that guarantees each one was found.
   */
  public ConversationHeaderNoCpViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imageView,
      @NonNull ImageView secondImage, @NonNull ConstraintLayout contentLayout,
      @NonNull StateLinearLayout stateLayout, @NonNull TextView titleText,
      @NonNull RoundCornerImageView avatarImage, @NonNull RoundCornerImageView coverImage,
      @NonNull RoundCornerImageView thumbImage, @NonNull RoundCornerImageView badgeImage,
      @NonNull TextView nameText, @NonNull TextView subtitleText, @NonNull TextView timeText,
      @NonNull StateTextView actionButton, @NonNull StateTextView secondaryButton,
      @NonNull StateTextView tertiaryButton, @NonNull StateTextView followButton,
      @NonNull TextView countText, @NonNull ImageView arrowImage) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.secondImage = secondImage;
    this.contentLayout = contentLayout;
    this.stateLayout = stateLayout;
    this.titleText = titleText;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.thumbImage = thumbImage;
    this.badgeImage = badgeImage;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.actionButton = actionButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.followButton = followButton;
    this.countText = countText;
    this.arrowImage = arrowImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves the ids in the order written and stops at the first one findChildViewById cannot
   * find. Later ids are never checked, so the error names only one missing view even when several
   * are absent. rootView must be a ConstraintLayout, because it is cast at the contentLayout step
   * and again in the return.
   */
  @NonNull
  public static ConversationHeaderNoCpViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step assigns id before searching, so a break leaves id holding the view that failed.
      id = ResourceIds.noCpFrameLayoutId;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // This is the unprefixed imageViewId, the same constant ConversationRelationCardviewBinding
      // uses for its thirdImage.
      id = ResourceIds.imageViewId;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.noCpSecondImageId;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, but only once frameLayout,
      // imageView and secondImage have all been found; if one of those is absent, the
      // NullPointerException below comes first.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ResourceIds.noCpStateLayoutId;
      StateLinearLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = ResourceIds.noCpTitleTextId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.noCpAvatarImageId;
      RoundCornerImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds.noCpCoverImageId;
      RoundCornerImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = ResourceIds.noCpThumbImageId;
      RoundCornerImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = ResourceIds.noCpBadgeImageId;
      RoundCornerImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ResourceIds.noCpNameTextId;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds.noCpSubtitleTextId;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.noCpTimeTextId;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ResourceIds.noCpActionButtonId;
      StateTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.noCpSecondaryButtonId;
      StateTextView secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ResourceIds.tertiaryButtonId;
      StateTextView tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = ResourceIds.noCpFollowButtonId;
      StateTextView followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = ResourceIds.noCpCountTextId;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // arrowImageId is shared with ConversationHeaderShituTaskViewBinding, which resolves its
      // iconImage with it.
      id = ResourceIds.arrowImageId;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null, so every @NonNull field holds a
      // real view; rootView is passed both as the root and as contentLayout.
      return new ConversationHeaderNoCpViewBinding((ConstraintLayout) rootView, frameLayout,
          imageView, secondImage, contentLayout, stateLayout, titleText, avatarImage, coverImage,
          thumbImage, badgeImage, nameText, subtitleText, timeText, actionButton, secondaryButton,
          tertiaryButton, followButton, countText, arrowImage);
    }
    // Reached only through a break, with id set to the first view not found. Example: frameLayout,
    // imageView, secondImage and stateLayout are found but titleText is not, so id holds
    // noCpTitleTextId and the message ends with that id's resource name. getResourceName throws
    // Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind never hands back a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
