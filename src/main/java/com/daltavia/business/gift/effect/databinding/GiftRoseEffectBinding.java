/*
 * Binds the rose effect layout to typed fields: a FrameLayout root with one LinearLayout rose
 * container. inflate builds the root detached from the parent and attaches it on request. bind
 * then looks up the container and throws NullPointerException with its resource name when it is
 * missing.
 */
package com.daltavia.business.gift.effect.databinding;

import app.resources2.IdIds;
import app.resources2.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GiftRoseEffectBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout roseContainer;

  public GiftRoseEffectBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout roseContainer) {
    this.rootView = rootView;
    this.roseContainer = roseContainer;
  }

  @NonNull
  public static GiftRoseEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the layout root. Attaching happens below, and
    // that needs a non-null parent.
    View root = inflater.inflate(LayoutIds.gift_rose_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftRoseEffectBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child is missing; id holds its resource id.
    int id;
    missingId: {
      // Uses the same id, decrementPraise, as the score container in the PK score rose binding.
      id = IdIds.decrementPraise;
      LinearLayout roseContainer = ViewBindings.findChildViewById(rootView, id);
      if (roseContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new GiftRoseEffectBinding((FrameLayout) rootView, roseContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
