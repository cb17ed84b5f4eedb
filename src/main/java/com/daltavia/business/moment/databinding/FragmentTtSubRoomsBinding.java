/*
 * Binds the fragment_tt_sub_rooms layout, whose ConstraintLayout root holds an ImageView, a
 * LinearLayout, a UiKitRefreshLayout and a RecyclerView. inflate creates the tree and delegates to
 * bind, which resolves each child by id and throws on the first one absent. layoutContent is not
 * looked up: it is the root itself, so rootView, layoutContent and getRoot() all refer to one
 * object.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitRefreshLayout;

public final class FragmentTtSubRoomsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final UiKitRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView roomList;

  /**
   * Stores the given views as they are; only bind checks that they exist in the layout.
   */
  public FragmentTtSubRoomsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ConstraintLayout layoutContent,
      @NonNull LinearLayout llRoot, @NonNull UiKitRefreshLayout refreshLayout,
      @NonNull RecyclerView roomList) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.layoutContent = layoutContent;
    this.llRoot = llRoot;
    this.refreshLayout = refreshLayout;
    this.roomList = roomList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTtSubRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is left to the addView below so the flag
    // decides it.
    View root = inflater.inflate(LayoutIds.fragment_tt_sub_rooms, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTtSubRoomsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // id is set before each lookup so that a break carries the absent view's id out of the block;
    // lookups run in field order, so the earliest absent view is the one reported.
    missingId: {
      id = ResourceIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // This cast runs after the image lookup but before the others, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of a missing-view error, unless
      // imageView is already absent.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = ResourceIds.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = ResourceIds.refreshLayout;
      UiKitRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ResourceIds.roomList;
      RecyclerView roomList = ViewBindings.findChildViewById(rootView, id);
      if (roomList == null) {
        break missingId;
      }

      return new FragmentTtSubRoomsBinding((ConstraintLayout) rootView, imageView, layoutContent,
          llRoot, refreshLayout, roomList);
    }
    // Reached only through a break; the message ends with the package:type/entry name for the id
    // that was last assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
