/*
 * Binds the views of one inflated RelativeLayout tree to typed final fields, so gift effect code
 * can reach each child without doing its own lookups. inflate builds the tree from
 * LayoutIds.TrackExitRoom, may attach it to a parent, and then hands it to bind. bind looks up
 * every required child by id and either builds the binding or throws, naming the first id it could
 * not find. The binding holds no state beyond these references, and getRoot returns the same
 * RelativeLayout that bind received.
 */
package com.daltavia.business.gift.effect.databinding;

import app.resources2.IdIds;
import app.resources2.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.business.gift.common.widget.GiftAvatarView;
import com.daltavia.business.gift.effect.view.GiftEffectFlowerView;

/**
 * The references are fixed once the constructor runs; the views they point to remain ordinary
 * mutable widgets owned by the inflated tree.
 */
public final class GiftSweetheartsSuperEffectBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Found under the id IdIds.receiver, not an id named after the field.
   */
  @NonNull
  public final ImageView coverImage;

  /**
   * When built by bind this is the root view itself, so it and rootLayout refer to the same
   * RelativeLayout object.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final GiftEffectFlowerView leftFlowerEffect;

  @NonNull
  public final ImageView leftGlowImage;

  @NonNull
  public final RelativeLayout effectFrameLayout;

  @NonNull
  public final ImageView sparkleImage;

  @NonNull
  public final GiftAvatarView maleAvatar;

  @NonNull
  public final ImageView heartImage;

  @NonNull
  public final ImageView rightGlowImage;

  @NonNull
  public final ImageView ribbonImage;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final GiftAvatarView femaleAvatar;

  @NonNull
  public final ImageView topDecorImage;

  @NonNull
  public final ImageView bottomDecorImage;

  @NonNull
  public final ImageView leftStarImage;

  @NonNull
  public final ImageView rightStarImage;

  @NonNull
  public final ImageView crownImage;

  @NonNull
  public final GiftEffectFlowerView rightFlowerEffect;

  /**
   * Stores each argument as given without any checks; the NonNull annotations are not enforced at
   * runtime, so a caller other than bind must supply real views itself.
   */
  public GiftSweetheartsSuperEffectBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView coverImage, @NonNull RelativeLayout contentLayout,
      @NonNull GiftEffectFlowerView leftFlowerEffect, @NonNull ImageView leftGlowImage,
      @NonNull RelativeLayout effectFrameLayout, @NonNull ImageView sparkleImage,
      @NonNull GiftAvatarView maleAvatar, @NonNull ImageView heartImage,
      @NonNull ImageView rightGlowImage, @NonNull ImageView ribbonImage,
      @NonNull TextView messageText, @NonNull GiftAvatarView femaleAvatar,
      @NonNull ImageView topDecorImage, @NonNull ImageView bottomDecorImage,
      @NonNull ImageView leftStarImage, @NonNull ImageView rightStarImage,
      @NonNull ImageView crownImage, @NonNull GiftEffectFlowerView rightFlowerEffect) {
    this.rootLayout = rootLayout;
    this.coverImage = coverImage;
    this.contentLayout = contentLayout;
    this.leftFlowerEffect = leftFlowerEffect;
    this.leftGlowImage = leftGlowImage;
    this.effectFrameLayout = effectFrameLayout;
    this.sparkleImage = sparkleImage;
    this.maleAvatar = maleAvatar;
    this.heartImage = heartImage;
    this.rightGlowImage = rightGlowImage;
    this.ribbonImage = ribbonImage;
    this.messageText = messageText;
    this.femaleAvatar = femaleAvatar;
    this.topDecorImage = topDecorImage;
    this.bottomDecorImage = bottomDecorImage;
    this.leftStarImage = leftStarImage;
    this.rightStarImage = rightStarImage;
    this.crownImage = crownImage;
    this.rightFlowerEffect = rightFlowerEffect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static GiftSweetheartsSuperEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from that parent, while
    // attachToRoot false leaves the attaching to the step below; with false, inflate returns the
    // layout's own root and not the parent.
    View root = inflater.inflate(LayoutIds.TrackExitRoom, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftSweetheartsSuperEffectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sits inside this labeled block, and a null result breaks out with id still
    // holding the id that failed, so the code after the block can report it. For example, if the
    // heart image is missing, the lookups stop there with id equal to IdIds.heartImage, and the
    // views after it are never searched.
    missingId: {
      id = IdIds.receiver;
      // findChildViewById searches below rootView through its children, so it never matches the
      // root's own id.
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // No lookup happens here, because the root itself serves as contentLayout. The cast throws
      // ClassCastException if the layout's root is not a RelativeLayout, before any later missing
      // child can be reported.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = IdIds.leftFlowerEffect;
      GiftEffectFlowerView leftFlowerEffect = ViewBindings.findChildViewById(rootView, id);
      if (leftFlowerEffect == null) {
        break missingId;
      }

      id = IdIds.leftGlowImage;
      ImageView leftGlowImage = ViewBindings.findChildViewById(rootView, id);
      if (leftGlowImage == null) {
        break missingId;
      }

      id = IdIds.effectFrameLayout;
      RelativeLayout effectFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (effectFrameLayout == null) {
        break missingId;
      }

      id = IdIds.sparkleImage;
      ImageView sparkleImage = ViewBindings.findChildViewById(rootView, id);
      if (sparkleImage == null) {
        break missingId;
      }

      id = IdIds.maleAvatar;
      GiftAvatarView maleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (maleAvatar == null) {
        break missingId;
      }

      id = IdIds.heartImage;
      ImageView heartImage = ViewBindings.findChildViewById(rootView, id);
      if (heartImage == null) {
        break missingId;
      }

      id = IdIds.rightGlowImage;
      ImageView rightGlowImage = ViewBindings.findChildViewById(rootView, id);
      if (rightGlowImage == null) {
        break missingId;
      }

      id = IdIds.ribbonImage;
      ImageView ribbonImage = ViewBindings.findChildViewById(rootView, id);
      if (ribbonImage == null) {
        break missingId;
      }

      id = IdIds.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = IdIds.femaleAvatar;
      GiftAvatarView femaleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (femaleAvatar == null) {
        break missingId;
      }

      id = IdIds.topDecorImage;
      ImageView topDecorImage = ViewBindings.findChildViewById(rootView, id);
      if (topDecorImage == null) {
        break missingId;
      }

      id = IdIds.bottomDecorImage;
      ImageView bottomDecorImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomDecorImage == null) {
        break missingId;
      }

      id = IdIds.leftStarImage;
      ImageView leftStarImage = ViewBindings.findChildViewById(rootView, id);
      if (leftStarImage == null) {
        break missingId;
      }

      id = IdIds.rightStarImage;
      ImageView rightStarImage = ViewBindings.findChildViewById(rootView, id);
      if (rightStarImage == null) {
        break missingId;
      }

      id = IdIds.crownImage;
      ImageView crownImage = ViewBindings.findChildViewById(rootView, id);
      if (crownImage == null) {
        break missingId;
      }

      id = IdIds.rightFlowerEffect;
      GiftEffectFlowerView rightFlowerEffect = ViewBindings.findChildViewById(rootView, id);
      if (rightFlowerEffect == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the root is cast a second time for
      // rootLayout, giving the same object already passed as contentLayout.
      return new GiftSweetheartsSuperEffectBinding((RelativeLayout) rootView, coverImage,
          contentLayout, leftFlowerEffect, leftGlowImage, effectFrameLayout, sparkleImage,
          maleAvatar, heartImage, rightGlowImage, ribbonImage, messageText, femaleAvatar,
          topDecorImage, bottomDecorImage, leftStarImage, rightStarImage, crownImage,
          rightFlowerEffect);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // it throws Resources.NotFoundException instead if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
