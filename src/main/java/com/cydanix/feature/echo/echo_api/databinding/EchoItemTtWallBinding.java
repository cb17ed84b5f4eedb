/*
 * Wraps a layout whose root is a FrameLayout and exposes only that root. inflate creates the tree,
 * optionally adds it to a parent, and passes it to bind, which rejects null and casts the root.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import app.resid.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class EchoItemTtWallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Private; every instance comes from bind.
   */
  private EchoItemTtWallBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EchoItemTtWallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EchoItemTtWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.echo_item_tt_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EchoItemTtWallBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is the only thing stopping a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EchoItemTtWallBinding((FrameLayout) rootView);
  }
}
