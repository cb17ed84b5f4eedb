/*
 * Binds the children of the packet-rain countdown layout, including a text view for the time, a
 * hint text and an SVGA effect view, into a holder of final fields. inflate creates the tree and
 * passes its root to bind, which resolves five required children in order and fails on the first
 * one that is missing. getRoot gives back the root ConstraintLayout for adding to or reading from
 * a hierarchy.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class PublicLivePacketRainCountDownViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final StateConstraintLayout countDownLayout;

  @NonNull
  public final UiKitSVGAImageView effectView;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView hintText;

  /**
   * Stores the given references as they are; bind is the path that checks each one first.
   */
  public PublicLivePacketRainCountDownViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull StateConstraintLayout countDownLayout,
      @NonNull UiKitSVGAImageView effectView, @NonNull TextView timeText,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.countDownLayout = countDownLayout;
    this.effectView = effectView;
    this.timeText = timeText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLivePacketRainCountDownViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params at this point; attaching is left to the
    // addView below.
    View root = inflater.inflate(ResourceIds2.packetRainCountDownViewLayout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, even though parent is annotated
      // nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLivePacketRainCountDownViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id and then searches the children of rootView for it. A null result breaks
    // out with id still naming that view; for example, a missing timeText leaves id as timeTextId
    // and hintText is never searched.
    missingId: {
      id = DranoLorApiConstants.iconImageId;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.countDownLayoutId;
      StateConstraintLayout countDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countDownLayout == null) {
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

      id = DranoLorApiConstants.hintTextId;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new PublicLivePacketRainCountDownViewBinding((ConstraintLayout) rootView, iconImage,
          countDownLayout, effectView, timeText, hintText);
    }
    // Only a break reaches this point, and id then always names the view whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
