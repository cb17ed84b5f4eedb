/*
 * Binds a footer layout whose root is a ConstraintLayout and exposes only that root, with no child
 * lookups. inflate builds the tree and adds it to a parent if asked, then bind checks for null and
 * casts the root.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import app.resid.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EchoItemTtWallTouristFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Private, so bind and inflate are the only ways to create a binding.
   */
  private EchoItemTtWallTouristFooterBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EchoItemTtWallTouristFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attaching, leaving the caller to place
    // getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EchoItemTtWallTouristFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.echo_item_tt_wall_tourist_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EchoItemTtWallTouristFooterBinding bind(@NonNull View rootView) {
    // Needed because a null reference passes the cast unchanged.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the footer's root is not a ConstraintLayout.
    return new EchoItemTtWallTouristFooterBinding((ConstraintLayout) rootView);
  }
}
