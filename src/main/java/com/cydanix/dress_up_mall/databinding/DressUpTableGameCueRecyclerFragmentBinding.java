/*
 * Wraps one inflated screen layout in typed references. inflate builds the view tree and hands its
 * root to bind, which finds each required child, wraps the header child in its own binding and
 * stores everything in final fields through the constructor. bind can also be called on a view
 * tree inflated elsewhere. It stops with an exception naming the first required child it cannot
 * find.
 */
package com.cydanix.dress_up_mall.databinding;

import resources.LayoutIds;
import resources.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitRefreshLayout;

public final class DressUpTableGameCueRecyclerFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DressUpTableGameCueHeaderViewBinding header;

  @NonNull
  public final ImageView ivBackground;

  /**
   * Holds the same object as rootView, because bind takes it from the root rather than from a
   * child search.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UiKitRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvDetail;

  public DressUpTableGameCueRecyclerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull DressUpTableGameCueHeaderViewBinding header, @NonNull ImageView ivBackground,
      @NonNull ConstraintLayout layoutContent, @NonNull RecyclerView recyclerView,
      @NonNull UiKitRefreshLayout refreshLayout, @NonNull TextView tvDetail) {
    this.rootView = rootView;
    this.header = header;
    this.ivBackground = ivBackground;
    this.layoutContent = layoutContent;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvDetail = tvDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated without attaching, and the root is added to parent only when
   * attachToParent is true, so a null parent works only with attachToParent false. A non-null
   * parent passed with false still gives the root its layout parameters.
   */
  @NonNull
  public static DressUpTableGameCueRecyclerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dress_up_table_game_cue_recycler_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DressUpTableGameCueRecyclerFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view just tried. For
    // example, a missing ivBackground leaves id at ViewIds.ivBackground, so the message below
    // names that view.
    missingId: {
      id = ViewIds.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      DressUpTableGameCueHeaderViewBinding binding_header = DressUpTableGameCueHeaderViewBinding.bind(header);

      id = ViewIds.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      // The child search does not look at rootView itself, so the root layout is taken directly.
      // rootView must be a ConstraintLayout or this cast throws.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.refreshLayout;
      UiKitRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      return new DressUpTableGameCueRecyclerFragmentBinding((ConstraintLayout) rootView, binding_header,
          ivBackground, layoutContent, recyclerView, refreshLayout, tvDetail);
    }
    // getResourceName gives a name of the form package:id/entry, which says more than the raw
    // number would.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
