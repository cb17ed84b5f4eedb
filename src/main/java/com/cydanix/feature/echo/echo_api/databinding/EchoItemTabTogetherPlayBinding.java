/*
 * Wraps a layout consisting of a single TextView root and exposes only that view through getRoot.
 * inflate builds the tree and passes it to bind, which rejects null and casts the root for the
 * private constructor.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import app.resid.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class EchoItemTabTogetherPlayBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Private, so every instance passes through bind's null check and cast.
   */
  private EchoItemTabTogetherPlayBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EchoItemTabTogetherPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EchoItemTabTogetherPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.echo_item_tab_together_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EchoItemTabTogetherPlayBinding bind(@NonNull View rootView) {
    // A null rootView would otherwise pass the cast below and produce a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a TextView.
    return new EchoItemTabTogetherPlayBinding((TextView) rootView);
  }
}
