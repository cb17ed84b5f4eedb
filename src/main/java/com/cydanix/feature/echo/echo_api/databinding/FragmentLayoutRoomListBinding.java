/*
 * Binds the room list fragment's layout. Its FrameLayout root has a LinearLayout header, an
 * ImageView and a RecyclerView, which the binding exposes as final fields. inflate builds the tree
 * and defers to bind. bind finds all three children or throws, naming the first one that is
 * absent.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import app.resid.ResourceIdsC;
import app.resid.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLayoutRoomListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final RecyclerView roomList;

  public FragmentLayoutRoomListBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull ImageView emptyImage,
      @NonNull RecyclerView roomList) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.emptyImage = emptyImage;
    this.roomList = roomList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which bind expects. Attaching is
    // done separately below and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragmentLayoutRoomList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutRoomListBinding bind(@NonNull View rootView) {
    int id;
    // The children are checked in the order header, image, list. Because id is updated before each
    // search, a failure names the earliest one missing.
    missingId: {
      id = ResourceIdsC.headerLayoutId;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ResourceIdsC.emptyImageId;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = ResourceIdsC.roomListId;
      RecyclerView roomList = ViewBindings.findChildViewById(rootView, id);
      if (roomList == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind only accepts a tree whose root is a FrameLayout.
      return new FragmentLayoutRoomListBinding((FrameLayout) rootView, headerLayout, emptyImage,
          roomList);
    }
    // getResourceName converts the remembered id into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
