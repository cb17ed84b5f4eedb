/*
 * Binds a layout whose root is a FrameLayout holding one required TextView. bind takes an already
 * inflated view, finds the text child by id and returns both views in public fields. If the child
 * is missing, bind throws a NullPointerException that names the missing id.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;

public final class PublicLiveItemHpjyPopMenuBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView text;

  public PublicLiveItemHpjyPopMenuBinding(@NonNull FrameLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveItemHpjyPopMenuBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the break skips the return and reaches the throw, with id still set to
    // the text id.
    missingId: {
      id = DranoLorApiConstants.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new PublicLiveItemHpjyPopMenuBinding((FrameLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
