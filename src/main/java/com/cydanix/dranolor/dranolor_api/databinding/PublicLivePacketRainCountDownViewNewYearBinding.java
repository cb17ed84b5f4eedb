/*
 * Binds the New Year variant of the packet-rain countdown layout: an icon, a countdown container
 * and two text views, with no effect view. inflate creates the tree, may attach it to a parent,
 * and delegates to bind. bind checks four required children in order and either builds the binding
 * or throws with the first missing id.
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
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;

public final class PublicLivePacketRainCountDownViewNewYearBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final StateConstraintLayout countDownLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView hintText;

  public PublicLivePacketRainCountDownViewNewYearBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull StateConstraintLayout countDownLayout,
      @NonNull TextView timeText, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.countDownLayout = countDownLayout;
    this.timeText = timeText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLivePacketRainCountDownViewNewYearBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only provides layout params here; the view is added separately below when
    // requested.
    View root = inflater.inflate(ResourceIds2.packetRainCountDownViewNewYearLayout, parent, false);
    if (attachToParent) {
      // Passing true requires a non-null parent despite the nullable annotation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLivePacketRainCountDownViewNewYearBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and each failure exits with id set to that view's id, so
    // later views are not searched.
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

      id = DranoLorApiConstants.timeTextId;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The hint text uses newYearHintTextId rather than the hintTextId of the plain countdown
      // binding, so the two layouts differ in this id.
      id = DranoLorApiConstants.newYearHintTextId;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PublicLivePacketRainCountDownViewNewYearBinding((ConstraintLayout) rootView,
          iconImage, countDownLayout, timeText, hintText);
    }
    // The resource name of the failing id becomes the end of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
