/*
 * Binds a layout whose only exposed view is its CardView root, so the binding has no child fields
 * and bind does no identifier lookups. The one-argument inflate delegates with no parent and no
 * attaching. Both inflate forms end in bind, which rejects null and casts the root.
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

public final class EchoItemBottomRecomRoomBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Private, so instances come only from bind or inflate.
   */
  private EchoItemBottomRecomRoomBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EchoItemBottomRecomRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent from which to take layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EchoItemBottomRecomRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.echo_item_bottom_recom_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EchoItemBottomRecomRoomBinding bind(@NonNull View rootView) {
    // Enforces the @NonNull contract at runtime: casting null would succeed, so without this check
    // a binding with a null root could be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EchoItemBottomRecomRoomBinding((CardView) rootView);
  }
}
