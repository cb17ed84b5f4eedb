/*
 * Binds the super 666 star layout to typed fields: a RelativeLayout root, a RelativeLayout star
 * container and five star image views. inflate creates the root detached from the parent, attaches
 * it when asked and calls bind. bind looks up the six children in a fixed order and throws
 * NullPointerException naming the first one it does not find. A layout missing several of them
 * therefore reports only the earliest.
 */
package com.daltavia.business.gift.effect.databinding;

import app.resources2.IdIds;
import app.resources2.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GiftSuper666StarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Unlike in the guardian angel binding, this is a child found under the id starContainer, so it
   * is a separate view from rootView.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView starTop;

  @NonNull
  public final ImageView starLeft;

  @NonNull
  public final ImageView starRight;

  @NonNull
  public final ImageView starBottom;

  @NonNull
  public final ImageView starCenter;

  public GiftSuper666StarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView starTop, @NonNull ImageView starLeft,
      @NonNull ImageView starRight, @NonNull ImageView starBottom, @NonNull ImageView starCenter) {
    this.rootView = rootView;
    this.container = container;
    this.starTop = starTop;
    this.starLeft = starLeft;
    this.starRight = starRight;
    this.starBottom = starBottom;
    this.starCenter = starCenter;
  }

  @NonNull
  public static GiftSuper666StarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null, because addView is called on it after
    // inflating.
    View root = inflater.inflate(LayoutIds.gift_super666_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftSuper666StarBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child is missing; id holds its resource id.
    int id;
    missingId: {
      // Assigning id before each search keeps it pointing at the child being looked up, so the
      // message after a break names that child. For example, with starContainer present and
      // starTop absent, the error names starTop.
      id = IdIds.starContainer;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = IdIds.starTop;
      ImageView starTop = ViewBindings.findChildViewById(rootView, id);
      if (starTop == null) {
        break missingId;
      }

      id = IdIds.starLeft;
      ImageView starLeft = ViewBindings.findChildViewById(rootView, id);
      if (starLeft == null) {
        break missingId;
      }

      id = IdIds.starRight;
      ImageView starRight = ViewBindings.findChildViewById(rootView, id);
      if (starRight == null) {
        break missingId;
      }

      id = IdIds.starBottom;
      ImageView starBottom = ViewBindings.findChildViewById(rootView, id);
      if (starBottom == null) {
        break missingId;
      }

      id = IdIds.starCenter;
      ImageView starCenter = ViewBindings.findChildViewById(rootView, id);
      if (starCenter == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws ClassCastException.
      return new GiftSuper666StarBinding((RelativeLayout) rootView, container, starTop, starLeft,
          starRight, starBottom, starCenter);
    }
    // getResourceName converts the numeric id into a readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
