/*
 * Binds the fragment_followed_room_list layout: a FrameLayout root holding a header, a
 * UiKitRefreshLayout and a RecyclerView. inflate creates the tree and passes it to bind, which
 * resolves the three children by id. bind returns a complete binding only when all three are found
 * and otherwise throws, naming the first one missing.
 */
package com.daltavia.feature.moment.friend.databinding;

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

import com.daltavia.core.uikit.view.UiKitRefreshLayout;

import resources2.LayoutRes2;
import resources2.WidgetRes;

public final class FragmentFollowedRoomListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final UiKitRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentFollowedRoomListBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull UiKitRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowedRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params come from it, but attaching is done by addView only
    // when asked. A null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(LayoutRes2.fragment_followed_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowedRoomListBinding bind(@NonNull View rootView) {
    // id keeps the lookup that failed when the block is left early
    int id;
    // Lookups run headerLayout, then refreshLayout, then recyclerView, and stop at the first miss.
    // With no header, for example, the error names headerLayout even if the other two are also
    // absent.
    missingId: {
      id = WidgetRes.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = WidgetRes.refreshLayout;
      UiKitRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = WidgetRes.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentFollowedRoomListBinding((FrameLayout) rootView, headerLayout,
          refreshLayout, recyclerView);
    }
    // Turns the failed id into its resource name so the exception reads as the layout entry rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
