/*
 * Gives typed access to the views of the room list Tt layout under a FrameLayout root: the same
 * containerId, refreshLayoutId and roomListId children as the room list binding, plus imageViewId
 * and textId. inflate builds it from ResourceIds2.roomListTtLayout and hands the root to bind,
 * which looks up the five children in constructor order and throws on the first one missing. The
 * constructor then adds three aliases over them.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitRefreshLayout;

public final class FragmentLeagueLayoutRoomListTtBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * imageView is required by bind but has no alias.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final UiKitRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView roomList;

  @NonNull
  public final TextView text;

  /** Views under the names the screen reads (added; aliases point at the same view). */
  public final RecyclerView recyclerView;
  public final LinearLayout emptyView;
  public final TextView tvEmpty;

  public FragmentLeagueLayoutRoomListTtBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView imageView,
      @NonNull UiKitRefreshLayout refreshLayout, @NonNull RecyclerView roomList,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.container = container;
    this.imageView = imageView;
    this.refreshLayout = refreshLayout;
    this.roomList = roomList;
    this.text = text;
    // recyclerView is roomList, emptyView is the container LinearLayout and tvEmpty is text, so
    // the empty-state text can be set through tvEmpty while emptyView toggles the whole container.
    this.recyclerView = this.roomList;
    this.emptyView = this.container;
    this.tvEmpty = this.text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeagueLayoutRoomListTtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent lends only layout parameters; attachToParent true needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(ResourceIds2.roomListTtLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeagueLayoutRoomListTtBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // With container and imageView present but refreshLayout absent, the block exits with id equal
    // to refreshLayoutId, and roomList and text are never looked up.
    missingId: {
      id = DranoLorApiConstants.containerId;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = DranoLorApiConstants.imageViewId;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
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

      id = DranoLorApiConstants.textId;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type makes this cast throw ClassCastException
      // after all five lookups pass.
      return new FragmentLeagueLayoutRoomListTtBinding((FrameLayout) rootView, container, imageView,
          refreshLayout, roomList, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
