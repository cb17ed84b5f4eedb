/*
 * Binds the falling-rain countdown layout into a holder of final fields: a StateLinearLayout bar,
 * a StateConstraintLayout container, an SVGA effect view and a time text. inflate creates the tree
 * and delegates to bind, which resolves the four children in order and fails on the first missing
 * one.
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
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

public final class PublicLivePacketRainFallingCountDownViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This field is filled from countDownBarId, and containerLayout is filled from
   * countDownContainerId, so the field names and the ids do not match one to one.
   */
  @NonNull
  public final StateLinearLayout countDownLayout;

  @NonNull
  public final StateConstraintLayout containerLayout;

  @NonNull
  public final UiKitSVGAImageView effectView;

  @NonNull
  public final TextView timeText;

  public PublicLivePacketRainFallingCountDownViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull StateLinearLayout countDownLayout, @NonNull StateConstraintLayout containerLayout,
      @NonNull UiKitSVGAImageView effectView, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.countDownLayout = countDownLayout;
    this.containerLayout = containerLayout;
    this.effectView = effectView;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLivePacketRainFallingCountDownViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent shapes the root's layout params only; the addView below performs any
    // attaching.
    View root = inflater.inflate(ResourceIds2.packetRainFallingCountDownViewLayout, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, despite its nullable annotation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLivePacketRainFallingCountDownViewBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. A missing container, for example, leaves id as
    // countDownContainerId and skips the effect and time lookups.
    missingId: {
      id = DranoLorApiConstants.countDownBarId;
      StateLinearLayout countDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countDownLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.countDownContainerId;
      StateConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.effectViewId;
      UiKitSVGAImageView effectView = ViewBindings.findChildViewById(rootView, id);
      if (effectView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.timeTextId;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException.
      return new PublicLivePacketRainFallingCountDownViewBinding((ConstraintLayout) rootView,
          countDownLayout, containerLayout, effectView, timeText);
    }
    // Only reachable by a break, so id always holds a failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
