/*
 * Binds a FrameLayout row to its level TextView, found by levelTextId. bind returns the binding
 * when that view exists and otherwise throws a NullPointerException naming levelTextId's resource.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;

public final class PublicLiveItemConveneLevelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView levelText;

  public PublicLiveItemConveneLevelBinding(@NonNull FrameLayout rootView,
      @NonNull TextView levelText) {
    this.rootView = rootView;
    this.levelText = levelText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveItemConveneLevelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = DranoLorApiConstants.levelTextId;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout after the lookup, so a root of any other type throws
      // ClassCastException only once the text view has been found.
      return new PublicLiveItemConveneLevelBinding((FrameLayout) rootView, levelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
