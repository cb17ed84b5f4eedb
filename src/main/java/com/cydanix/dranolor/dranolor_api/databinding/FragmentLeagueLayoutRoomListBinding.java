/*
 * Gives typed access to the views of the room list layout under a FrameLayout root. inflate builds
 * it from ResourceIds2.roomListLayout and passes the root to bind, which finds the container,
 * refresh layout and list, throwing on the first one absent; the constructor then adds
 * recyclerView and emptyView aliases.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitRefreshLayout;

public final class FragmentLeagueLayoutRoomListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final UiKitRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView roomList;

  /** Views under the names the screen reads (added; aliases point at the same view). */
  public final RecyclerView recyclerView;
  public final LinearLayout emptyView;

  public FragmentLeagueLayoutRoomListBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout container, @NonNull UiKitRefreshLayout refreshLayout,
      @NonNull RecyclerView roomList) {
    this.rootView = rootView;
    this.container = container;
    this.refreshLayout = refreshLayout;
    this.roomList = roomList;
    // emptyView is the container LinearLayout, not a text view, so hiding or showing the empty
    // state through it toggles that whole container; recyclerView is roomList.
    this.recyclerView = this.roomList;
    this.emptyView = this.container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeagueLayoutRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent lends only layout parameters; with attachToParent true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(ResourceIds2.roomListLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeagueLayoutRoomListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run container, refreshLayout, roomList; if container is absent, id stays containerId
    // and the other two are never checked.
    missingId: {
      id = DranoLorApiConstants.containerId;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = DranoLorApiConstants.refreshLayoutId;
      UiKitRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.roomListId;
      RecyclerView roomList = ViewBindings.findChildViewById(rootView, id);
      if (roomList == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentLeagueLayoutRoomListBinding((FrameLayout) rootView, container,
          refreshLayout, roomList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
