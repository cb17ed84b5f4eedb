/*
 * Binds the mic fly SVGA layout to typed fields: a FrameLayout root holding an EffectView, two
 * image views and a LinearLayout info bar. inflate builds the root detached from the parent,
 * attaches it if asked and calls bind. bind looks up the four children in order and throws with
 * the name of the first one that is missing.
 */
package com.daltavia.business.gift.effect.databinding;

import app.resources2.IdIds;
import app.resources2.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.effect.EffectView;

public final class GiftMicFlySvgaBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EffectView svgaView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView iconOverlay;

  @NonNull
  public final LinearLayout infoBar;

  /**
   * Refers to the root view itself, not to a separate child; bind fills it from a cast of
   * rootView.
   */
  @NonNull
  public final FrameLayout frame;

  public GiftMicFlySvgaBinding(@NonNull FrameLayout rootView, @NonNull EffectView svgaView,
      @NonNull ImageView iconImage, @NonNull ImageView iconOverlay, @NonNull LinearLayout infoBar,
      @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.svgaView = svgaView;
    this.iconImage = iconImage;
    this.iconOverlay = iconOverlay;
    this.infoBar = infoBar;
    this.frame = frame;
  }

  @NonNull
  public static GiftMicFlySvgaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root. A null parent with attachToParent true throws
    // at addView.
    View root = inflater.inflate(LayoutIds.gift_mic_fly_svga, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftMicFlySvgaBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child is missing; id holds its resource id.
    int id;
    missingId: {
      // The EffectView is looked up under the id decrementPraiseStatic, the same id the
      // official-announcement binding uses for its effect view.
      id = IdIds.decrementPraiseStatic;
      EffectView svgaView = ViewBindings.findChildViewById(rootView, id);
      if (svgaView == null) {
        break missingId;
      }

      id = IdIds.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = IdIds.iconOverlay;
      ImageView iconOverlay = ViewBindings.findChildViewById(rootView, id);
      if (iconOverlay == null) {
        break missingId;
      }

      id = IdIds.infoBar;
      LinearLayout infoBar = ViewBindings.findChildViewById(rootView, id);
      if (infoBar == null) {
        break missingId;
      }

      // frame takes no lookup, so it is never reported missing. The cast throws ClassCastException
      // if the root is not a FrameLayout.
      FrameLayout frame = (FrameLayout) rootView;

      return new GiftMicFlySvgaBinding((FrameLayout) rootView, svgaView, iconImage, iconOverlay,
          infoBar, frame);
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
