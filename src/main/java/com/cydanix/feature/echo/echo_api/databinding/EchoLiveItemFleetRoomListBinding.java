/*
 * Binds a room list item layout whose root is a CardView, exposing only that root and performing
 * no child lookups. Both inflate forms build the tree and pass it to bind, which checks for null
 * and casts the root.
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

public final class EchoLiveItemFleetRoomListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Private; the only route to an instance is through bind.
   */
  private EchoLiveItemFleetRoomListBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EchoLiveItemFleetRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater applies no parent layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EchoLiveItemFleetRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.echo_live_item_fleet_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EchoLiveItemFleetRoomListBinding bind(@NonNull View rootView) {
    // Because casting null succeeds, this check is what keeps a binding from holding a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EchoLiveItemFleetRoomListBinding((CardView) rootView);
  }
}
