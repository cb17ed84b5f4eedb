/*
 * Binds a layout whose root is itself a TextView, so the binding carries that one view and no
 * children. Both inflate forms finish in bind, which checks for null and casts the root.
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

public final class EchoItemTabSubBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Private; bind and the inflate methods are the only ways to obtain an instance.
   */
  private EchoItemTabSubBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EchoItemTabSubBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EchoItemTabSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.echo_item_tab_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EchoItemTabSubBinding bind(@NonNull View rootView) {
    // The explicit check is needed because casting a null reference would succeed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EchoItemTabSubBinding((TextView) rootView);
  }
}
