/*
 * Binds the red-package progress layout: a ConstraintLayout root holding an icon, a ProgressBar
 * and a StateTextView. inflate builds ResourceIds2.publicLiveViewMaleRedPacakgeProgress
 * unattached, adds it to the parent only on request and calls bind, which looks up the three
 * children in order and throws a NullPointerException naming the first missing id.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class PublicLiveViewMaleRedPacakgeProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * StateTextView comes from the uikit library; bind only requires that a view of that type exists
   * under stateTextId.
   */
  @NonNull
  public final StateTextView stateText;

  public PublicLiveViewMaleRedPacakgeProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull ProgressBar progressBar,
      @NonNull StateTextView stateText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.progressBar = progressBar;
    this.stateText = stateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveViewMaleRedPacakgeProgressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true with a null parent makes the addView call below throw
    // NullPointerException.
    View root = inflater.inflate(ResourceIds2.publicLiveViewMaleRedPacakgeProgress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveViewMaleRedPacakgeProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = DranoLorApiConstants.redPackageIconImageId;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // Uses the same DranoLorApiConstants.progressBarId as the CP blind-time binding, so both
      // layouts must give their ProgressBar that one id.
      id = DranoLorApiConstants.progressBarId;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = DranoLorApiConstants.stateTextId;
      StateTextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      return new PublicLiveViewMaleRedPacakgeProgressBinding((ConstraintLayout) rootView, iconImage,
          progressBar, stateText);
    }
    // Reached only via a break, with id set to the failing lookup, e.g. stateTextId when the icon
    // and progress bar exist but the state text does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
