/*
 * Binds the gift_wall_fragment layout: a ConstraintLayout root holding a LinearLayout, a
 * RecyclerView and a UiKitRefreshLayout from the uikit module. inflate inflates without attaching,
 * adds the root to the parent on request and calls bind. bind looks the three children up by id in
 * order and throws a NullPointerException naming the first one absent.
 */
package com.daltavia.business.gift.api.databinding;

import res.FragmentViewIds;
import res.FragmentLayoutIds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitRefreshLayout;

public final class GiftWallFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout wallLayout;

  @NonNull
  public final RecyclerView wallRecyclerView;

  @NonNull
  public final UiKitRefreshLayout wallRefreshLayout;

  public GiftWallFragmentBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout wallLayout,
      @NonNull RecyclerView wallRecyclerView, @NonNull UiKitRefreshLayout wallRefreshLayout) {
    this.root = root;
    this.wallLayout = wallLayout;
    this.wallRecyclerView = wallRecyclerView;
    this.wallRefreshLayout = wallRefreshLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GiftWallFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater use the parent's layout params while
    // leaving the add to the check below. attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(FragmentLayoutIds.gift_wall_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftWallFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = FragmentViewIds.wallLayout;
      LinearLayout wallLayout = ViewBindings.findChildViewById(rootView, id);
      if (wallLayout == null) {
        break missingId;
      }

      id = FragmentViewIds.wallRecyclerView;
      RecyclerView wallRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (wallRecyclerView == null) {
        break missingId;
      }

      id = FragmentViewIds.wallRefreshLayout;
      // findChildViewById is generic, so the cast to UiKitRefreshLayout happens at this
      // assignment. A view of another class under this id throws ClassCastException instead of
      // breaking out.
      UiKitRefreshLayout wallRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (wallRefreshLayout == null) {
        break missingId;
      }

      // Root comes from rootView directly, not from a lookup, so it is never reported as missing.
      return new GiftWallFragmentBinding((ConstraintLayout) rootView, wallLayout, wallRecyclerView,
          wallRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
