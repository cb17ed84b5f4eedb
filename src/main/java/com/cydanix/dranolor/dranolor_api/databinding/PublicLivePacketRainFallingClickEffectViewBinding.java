/*
 * Binds the click-effect layout for the falling packet rain, which holds an SVGA effect view and a
 * text view, into a holder of final fields. inflate creates the tree and passes it to bind. bind
 * resolves both children by id or throws with the name of the one that is missing.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;

public final class PublicLivePacketRainFallingClickEffectViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitSVGAImageView effectView;

  @NonNull
  public final TextView clickText;

  public PublicLivePacketRainFallingClickEffectViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitSVGAImageView effectView, @NonNull TextView clickText) {
    this.rootView = rootView;
    this.effectView = effectView;
    this.clickText = clickText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLivePacketRainFallingClickEffectViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent given only supplies layout params during inflation; attaching follows below when
    // requested.
    View root = inflater.inflate(ResourceIds2.packetRainFallingClickEffectViewLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLivePacketRainFallingClickEffectViewBinding bind(@NonNull View rootView) {
    int id;
    // The effect view is searched first under clickEffectSvgaId. If it is absent, id keeps that
    // value and clickText is never looked up.
    missingId: {
      id = DranoLorApiConstants.clickEffectSvgaId;
      UiKitSVGAImageView effectView = ViewBindings.findChildViewById(rootView, id);
      if (effectView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.clickTextId;
      TextView clickText = ViewBindings.findChildViewById(rootView, id);
      if (clickText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PublicLivePacketRainFallingClickEffectViewBinding((ConstraintLayout) rootView,
          effectView, clickText);
    }
    // The exception names the one id that was last assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
