/*
 * Binds a FrameLayout root from LayoutIds.RedPacketInfoRequest to the EffectView stored under
 * IdIds.decrementPraiseStatic; inflate only inflates and optionally attaches, leaving the lookup
 * to bind.
 */
package com.daltavia.business.gift.effect.databinding;

import app.resources2.IdIds;
import app.resources2.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.effect.EffectView;

public final class GiftSuperSvgaBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EffectView effectView;

  public GiftSuperSvgaBinding(@NonNull FrameLayout rootView, @NonNull EffectView effectView) {
    this.rootView = rootView;
    this.effectView = effectView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftSuperSvgaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false keeps the new tree detached until the addView
    // below; that call needs a non-null parent.
    View root = inflater.inflate(LayoutIds.RedPacketInfoRequest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftSuperSvgaBinding bind(@NonNull View rootView) {
    // A missing EffectView is reported as a NullPointerException naming the resource, rather than
    // producing a binding that holds null.
    int id = IdIds.decrementPraiseStatic;
    EffectView effectView = ViewBindings.findChildViewById(rootView, id);
    if (effectView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Any root other than a FrameLayout fails this cast.
    return new GiftSuperSvgaBinding((FrameLayout) rootView, effectView);
  }
}
