/*
 * Binds the guardian angel super effect layout to typed fields: a RelativeLayout root with a
 * flower view, ten image views, an info layout and a badge layout. inflate creates the root
 * detached from the parent, attaches it when asked and passes it to bind. bind looks up the
 * thirteen children in a fixed order and stops at the first one it does not find, throwing
 * NullPointerException with that child's resource name. The binding is built only when all
 * thirteen are present.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.business.gift.effect.view.GiftEffectFlowerView;

public final class GiftGuardianAngelSuperEffectBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, because bind fills it from the root itself rather than from
   * a child lookup.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * Looked up under the id cardView, so the view carrying that id in the layout must be a
   * GiftEffectFlowerView.
   */
  @NonNull
  public final GiftEffectFlowerView flowerView;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final ImageView imageBottom;

  @NonNull
  public final ImageView imageStar;

  @NonNull
  public final ImageView imageGlow;

  @NonNull
  public final ImageView imageHalo;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final RelativeLayout badgeLayout;

  @NonNull
  public final ImageView imageCrown;

  @NonNull
  public final ImageView imageRibbon;

  @NonNull
  public final ImageView imageSparkle;

  @NonNull
  public final ImageView imageCorner;

  public GiftGuardianAngelSuperEffectBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull GiftEffectFlowerView flowerView,
      @NonNull ImageView imageLeft, @NonNull ImageView imageRight, @NonNull ImageView imageBottom,
      @NonNull ImageView imageStar, @NonNull ImageView imageGlow, @NonNull ImageView imageHalo,
      @NonNull LinearLayout infoLayout, @NonNull RelativeLayout badgeLayout,
      @NonNull ImageView imageCrown, @NonNull ImageView imageRibbon,
      @NonNull ImageView imageSparkle, @NonNull ImageView imageCorner) {
    this.rootView = rootView;
    this.container = container;
    this.flowerView = flowerView;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.imageBottom = imageBottom;
    this.imageStar = imageStar;
    this.imageGlow = imageGlow;
    this.imageHalo = imageHalo;
    this.infoLayout = infoLayout;
    this.badgeLayout = badgeLayout;
    this.imageCrown = imageCrown;
    this.imageRibbon = imageRibbon;
    this.imageSparkle = imageSparkle;
    this.imageCorner = imageCorner;
  }

  @NonNull
  public static GiftGuardianAngelSuperEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating with false. A true value with a null
    // parent throws at addView.
    View root = inflater.inflate(LayoutIds.gift_guardian_angel_super_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftGuardianAngelSuperEffectBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child is missing; id holds its resource id.
    int id;
    missingId: {
      // No lookup is done here, so container can never be the view reported missing. The cast
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = IdIds.cardView;
      // findChildViewById searches the root's descendants. Its result is cast to the declared type
      // at this assignment, so a view of another type under this id throws ClassCastException.
      GiftEffectFlowerView flowerView = ViewBindings.findChildViewById(rootView, id);
      if (flowerView == null) {
        break missingId;
      }

      // The remaining lookups follow the constructor's parameter order. Because id is overwritten
      // before each search, on a break it names exactly the first missing child. For example, if
      // imageRight and imageCorner are both absent, only imageRight is reported.
      id = IdIds.imageLeft;
      ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = IdIds.imageRight;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = IdIds.imageBottom;
      ImageView imageBottom = ViewBindings.findChildViewById(rootView, id);
      if (imageBottom == null) {
        break missingId;
      }

      id = IdIds.imageStar;
      ImageView imageStar = ViewBindings.findChildViewById(rootView, id);
      if (imageStar == null) {
        break missingId;
      }

      id = IdIds.imageGlow;
      ImageView imageGlow = ViewBindings.findChildViewById(rootView, id);
      if (imageGlow == null) {
        break missingId;
      }

      id = IdIds.imageHalo;
      ImageView imageHalo = ViewBindings.findChildViewById(rootView, id);
      if (imageHalo == null) {
        break missingId;
      }

      id = IdIds.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = IdIds.badgeLayout;
      RelativeLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }

      id = IdIds.imageCrown;
      ImageView imageCrown = ViewBindings.findChildViewById(rootView, id);
      if (imageCrown == null) {
        break missingId;
      }

      id = IdIds.imageRibbon;
      ImageView imageRibbon = ViewBindings.findChildViewById(rootView, id);
      if (imageRibbon == null) {
        break missingId;
      }

      id = IdIds.imageSparkle;
      ImageView imageSparkle = ViewBindings.findChildViewById(rootView, id);
      if (imageSparkle == null) {
        break missingId;
      }

      id = IdIds.imageCorner;
      ImageView imageCorner = ViewBindings.findChildViewById(rootView, id);
      if (imageCorner == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as container, so getRoot() and
      // container refer to the same view.
      return new GiftGuardianAngelSuperEffectBinding((RelativeLayout) rootView, container,
          flowerView, imageLeft, imageRight, imageBottom, imageStar, imageGlow, imageHalo,
          infoLayout, badgeLayout, imageCrown, imageRibbon, imageSparkle, imageCorner);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
