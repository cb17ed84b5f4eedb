/*
 * Wraps a layout whose root is a CardView and exposes nothing but that root. inflate builds the
 * tree, optionally adds it to a parent, and passes it to bind. bind checks for null and casts the
 * root into the private constructor.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import app.resid.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class EchoItemPublicLiveBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private EchoItemPublicLiveBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EchoItemPublicLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EchoItemPublicLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.echo_item_public_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EchoItemPublicLiveBinding bind(@NonNull View rootView) {
    // Throws with the parameter name as the message; without this check a null would pass the cast
    // unnoticed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a CardView.
    return new EchoItemPublicLiveBinding((CardView) rootView);
  }
}
