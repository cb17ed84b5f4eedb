/*
 * Binds a layout whose root is a single ImageView, so the binding exposes just that view. Both
 * inflate forms lead to bind, which rejects null and casts the root for the private constructor.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import app.resid.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class EchoItemTopEnterBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Private, so instances exist only through bind or inflate.
   */
  private EchoItemTopEnterBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static EchoItemTopEnterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates without a parent, so the root is returned detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EchoItemTopEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.echo_item_top_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EchoItemTopEnterBinding bind(@NonNull View rootView) {
    // Checked explicitly because a null would pass the cast and yield a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EchoItemTopEnterBinding((ImageView) rootView);
  }
}
