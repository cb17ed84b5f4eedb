/*
 * Wraps a room list item layout whose root is a CardView and exposes only that root. inflate
 * builds the tree, optionally attaches it to a parent, and passes it to bind, which rejects null
 * and casts the root for the private constructor.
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

public final class EchoLiveItemFleetRoomList2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Private, so instances come only from bind or the inflate methods.
   */
  private EchoLiveItemFleetRoomList2Binding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EchoLiveItemFleetRoomList2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EchoLiveItemFleetRoomList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.echo_live_item_fleet_room_list2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EchoLiveItemFleetRoomList2Binding bind(@NonNull View rootView) {
    // A null rootView would pass the cast unnoticed, so it is rejected here with the parameter
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EchoLiveItemFleetRoomList2Binding((CardView) rootView);
  }
}
