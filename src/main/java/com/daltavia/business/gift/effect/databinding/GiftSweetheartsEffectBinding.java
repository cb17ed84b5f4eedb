/*
 * Binds a RelativeLayout root inflated from LayoutIds.TrackNoSelfFamily to typed references for a
 * LinearLayout, a top RelativeLayout, a GiftEffectFlowerView, five ImageViews, two GiftAvatarViews
 * and a TextView. bind resolves these eleven children by id one at a time. It fails with a
 * NullPointerException naming the first id it cannot find. bottomLayout is not looked up at all:
 * it is the root itself, so rootView and bottomLayout refer to the same object.
 */
package com.daltavia.business.gift.effect.databinding;

import app.resources2.IdIds;
import app.resources2.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.business.gift.common.widget.GiftAvatarView;
import com.daltavia.business.gift.effect.view.GiftEffectFlowerView;

public final class GiftSweetheartsEffectBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Resolved in bind under IdIds.listener.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final GiftEffectFlowerView flowerView;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final GiftAvatarView avatarOne;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final GiftAvatarView avatarTwo;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView imageFive;

  public GiftSweetheartsEffectBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull RelativeLayout topLayout,
      @NonNull RelativeLayout bottomLayout, @NonNull GiftEffectFlowerView flowerView,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull GiftAvatarView avatarOne,
      @NonNull TextView nameText, @NonNull ImageView imageThree, @NonNull GiftAvatarView avatarTwo,
      @NonNull ImageView imageFour, @NonNull ImageView imageFive) {
    // Takes the views as given, with no checks; bind supplies them only after every lookup has
    // returned non-null.
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.flowerView = flowerView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.avatarOne = avatarOne;
    this.nameText = nameText;
    this.imageThree = imageThree;
    this.avatarTwo = avatarTwo;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftSweetheartsEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the addView below does the attaching, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.TrackNoSelfFamily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftSweetheartsEffectBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and left untouched on break, so the exception reports the
    // failing lookup; for example, if only avatarTwo is absent, the eight earlier lookups succeed,
    // the message names IdIds.avatarTwo, and imageFour and imageFive are never searched.
    missingId: {
      id = IdIds.listener;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = IdIds.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The root layout itself also fills the bottomLayout slot.
      RelativeLayout bottomLayout = (RelativeLayout) rootView;

      // The bottomLayout cast above runs before this lookup, so a root that is not a
      // RelativeLayout throws ClassCastException there, before flowerView or any later id is
      // searched.
      id = IdIds.flowerView;
      GiftEffectFlowerView flowerView = ViewBindings.findChildViewById(rootView, id);
      if (flowerView == null) {
        break missingId;
      }

      id = IdIds.imageOne;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = IdIds.imageTwo;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = IdIds.avatarOne;
      GiftAvatarView avatarOne = ViewBindings.findChildViewById(rootView, id);
      if (avatarOne == null) {
        break missingId;
      }

      id = IdIds.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = IdIds.imageThree;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = IdIds.avatarTwo;
      GiftAvatarView avatarTwo = ViewBindings.findChildViewById(rootView, id);
      if (avatarTwo == null) {
        break missingId;
      }

      id = IdIds.imageFour;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = IdIds.imageFive;
      ImageView imageFive = ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as bottomLayout.
      return new GiftSweetheartsEffectBinding((RelativeLayout) rootView, linearLayout, topLayout,
          bottomLayout, flowerView, imageOne, imageTwo, avatarOne, nameText, imageThree, avatarTwo,
          imageFour, imageFive);
    }
    // Reached only on break; getResourceName converts the int id to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
