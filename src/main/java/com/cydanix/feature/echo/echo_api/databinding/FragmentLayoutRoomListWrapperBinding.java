/*
 * Binds a FrameLayout layout that holds a RecyclerView and a ViewPager, giving callers direct
 * references to both after one lookup pass. inflate creates the tree and calls bind. bind requires
 * both children to be present and of those classes.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import app.resid.ResourceIdsC;
import app.resid.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

public final class FragmentLayoutRoomListWrapperBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView roomList;

  @NonNull
  public final ViewPager pager;

  public FragmentLayoutRoomListWrapperBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView roomList, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.roomList = roomList;
    this.pager = pager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutRoomListWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate methods, the root is inflated unattached and added to parent only
    // when asked. A true flag with a null parent cannot succeed.
    View root = inflater.inflate(LayoutIds.fragmentLayoutRoomListWrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutRoomListWrapperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list is looked up under wrapperRoomListId, a different constant from the roomListId
      // read by the room list binding.
      id = ResourceIdsC.wrapperRoomListId;
      RecyclerView roomList = ViewBindings.findChildViewById(rootView, id);
      if (roomList == null) {
        break missingId;
      }

      id = ResourceIdsC.pagerId;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Lookup order matters only for error reporting: if both children are missing, the list's id
      // is the one named. The root must be a FrameLayout for the cast.
      return new FragmentLayoutRoomListWrapperBinding((FrameLayout) rootView, roomList, pager);
    }
    // id still holds the constant whose search failed, and its resource name is put into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
