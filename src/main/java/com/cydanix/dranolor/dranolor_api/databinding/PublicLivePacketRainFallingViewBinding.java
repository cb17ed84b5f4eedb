/*
 * Binds the falling packet-rain layout, whose children are three custom views: a click-effect
 * view, a falling view and a countdown view, all held as final fields. inflate creates the tree
 * and passes it to bind. bind takes the root itself as contentFrame, then finds the three children
 * in order and either returns the binding or throws naming the first missing id. rootView and
 * contentFrame end up holding the same FrameLayout.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.cydanix.dranolor.dranolor_api.view.packetrain.fallingview.FallingView;
import com.cydanix.dranolor.dranolor_api.view.packetrain.fallingview.PacketRainFallingClickEffectView;
import com.cydanix.dranolor.dranolor_api.view.packetrain.fallingview.PacketRainFallingCountDownView;

public final class PublicLivePacketRainFallingViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final PacketRainFallingClickEffectView clickEffectView;

  @NonNull
  public final FallingView fallingView;

  @NonNull
  public final PacketRainFallingCountDownView countDownView;

  public PublicLivePacketRainFallingViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentFrame,
      @NonNull PacketRainFallingClickEffectView clickEffectView,
      @NonNull FallingView fallingView, @NonNull PacketRainFallingCountDownView countDownView) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.clickEffectView = clickEffectView;
    this.fallingView = fallingView;
    this.countDownView = countDownView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLivePacketRainFallingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies only layout params during inflation; attaching is the explicit step
    // below.
    View root = inflater.inflate(ResourceIds2.packetRainFallingViewLayout, parent, false);
    if (attachToParent) {
      // True here with a null parent throws, despite the nullable annotation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLivePacketRainFallingViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any id is set, so a root that is not a FrameLayout throws
      // ClassCastException before any lookup. Because every break comes after an id assignment, id
      // is always set when the throw below runs.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = DranoLorApiConstants.clickEffectViewId;
      PacketRainFallingClickEffectView clickEffectView = ViewBindings.findChildViewById(rootView, id);
      if (clickEffectView == null) {
        break missingId;
      }

      // This is reached only if the click-effect view was found; a miss leaves id as
      // clickEffectViewId.
      id = DranoLorApiConstants.fallingViewId;
      FallingView fallingView = ViewBindings.findChildViewById(rootView, id);
      if (fallingView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.countDownViewId;
      PacketRainFallingCountDownView countDownView = ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as contentFrame.
      return new PublicLivePacketRainFallingViewBinding(contentFrame, contentFrame,
          clickEffectView, fallingView, countDownView);
    }
    // The name of the failing id is put into the message of the thrown exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
