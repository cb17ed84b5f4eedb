/*
 * Binds the PK score rose effect layout to typed fields: a FrameLayout root with one LinearLayout
 * score container. inflate creates the root detached from the parent, attaches it when asked and
 * calls bind. bind throws NullPointerException, naming the container's resource id, if the
 * container is absent.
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

public final class GiftPkScoreRoseEffectBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout scoreContainer;

  public GiftPkScoreRoseEffectBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout scoreContainer) {
    this.rootView = rootView;
    this.scoreContainer = scoreContainer;
  }

  @NonNull
  public static GiftPkScoreRoseEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflating with false, so parent must not be null whenever it
    // is true.
    View root = inflater.inflate(LayoutIds.gift_pk_score_rose_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftPkScoreRoseEffectBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child is missing; id holds its resource id.
    int id;
    missingId: {
      // The container is looked up under the id decrementPraise. A view of another type under that
      // id throws ClassCastException.
      id = IdIds.decrementPraise;
      LinearLayout scoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (scoreContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new GiftPkScoreRoseEffectBinding((FrameLayout) rootView, scoreContainer);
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
