/*
 * Binds the moment list screen layout to typed view references. bind searches the given root for
 * thirteen required descendants in a fixed order and uses the root itself as the content layout.
 * The first descendant that is absent ends the search and produces an exception naming its
 * resource. inflate builds the layout from its resource and delegates to bind, and getRoot returns
 * that same root.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.daltavia.business.moment.view.RecommendationTopTipView;
import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.UiKitRefreshLayout;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;
import com.daltavia.core.uikit.view.recycleview.UiKitPreLoadRecyclerView;

public final class MomentFragmentListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final UiKitSVGAImageView animationView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final FloatingActionButton publishButton;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final RelativeLayout errorLayout;

  @NonNull
  public final UiKitSVGAImageView floatAnimView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final UiKitRefreshLayout refreshLayout;

  // Same view as rootView.
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final UiKitLoadingView loadingView;

  /**
   * The declared type must match the view in the layout, because findChildViewById's result is
   * cast to this type at the assignment in bind, and a mismatch fails there.
   */
  @NonNull
  public final UiKitPreLoadRecyclerView recyclerView;

  @NonNull
  public final ImageView scrollTopButton;

  @NonNull
  public final RecommendationTopTipView topTipView;

  @NonNull
  public final LinearLayout toolbarLayout;

  /**
   * Parameter order differs from field order; bind passes the root twice, as rootView and as
   * contentLayout.
   */
  public MomentFragmentListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout headerLayout, @NonNull UiKitSVGAImageView animationView,
      @NonNull RelativeLayout errorLayout, @NonNull LinearLayout bottomLayout,
      @NonNull LinearLayout toolbarLayout, @NonNull ImageView scrollTopButton,
      @NonNull FloatingActionButton publishButton, @NonNull UiKitLoadingView loadingView,
      @NonNull UiKitPreLoadRecyclerView recyclerView, @NonNull UiKitRefreshLayout refreshLayout,
      @NonNull RelativeLayout contentLayout, @NonNull UiKitSVGAImageView floatAnimView,
      @NonNull FloatingActionButton addButton, @NonNull RecommendationTopTipView topTipView) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.animationView = animationView;
    this.errorLayout = errorLayout;
    this.bottomLayout = bottomLayout;
    this.toolbarLayout = toolbarLayout;
    this.scrollTopButton = scrollTopButton;
    this.publishButton = publishButton;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.contentLayout = contentLayout;
    this.floatAnimView = floatAnimView;
    this.addButton = addButton;
    this.topTipView = topTipView;
  }

  @NonNull
  public static MomentFragmentListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break leaves it naming the missing
    // view; the content-layout step sets no id because it never breaks.
    missingId: {
      id = ResourceIds.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ResourceIds.animation_view;
      UiKitSVGAImageView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = ResourceIds.error_layout;
      RelativeLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = ResourceIds.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = ResourceIds.toolbar_layout;
      LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = ResourceIds.scroll_top_button;
      ImageView scrollTopButton = ViewBindings.findChildViewById(rootView, id);
      if (scrollTopButton == null) {
        break missingId;
      }

      id = ResourceIds.publish_button;
      FloatingActionButton publishButton = ViewBindings.findChildViewById(rootView, id);
      if (publishButton == null) {
        break missingId;
      }

      id = ResourceIds.loading_view;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ResourceIds.recycler_view;
      UiKitPreLoadRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.refresh_layout;
      UiKitRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast comes after ten successful lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only once those ten views exist.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // The remaining three lookups run after the cast, and a missing one still reaches the
      // exception below with its own id.
      id = ResourceIds.float_anim_view;
      UiKitSVGAImageView floatAnimView = ViewBindings.findChildViewById(rootView, id);
      if (floatAnimView == null) {
        break missingId;
      }

      id = ResourceIds.add_button;
      FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = ResourceIds.top_tip_view;
      RecommendationTopTipView topTipView = ViewBindings.findChildViewById(rootView, id);
      if (topTipView == null) {
        break missingId;
      }

      // contentLayout is the cast root, supplied once as rootView and again as contentLayout.
      return new MomentFragmentListBinding(contentLayout, headerLayout, animationView,
          errorLayout, bottomLayout, toolbarLayout, scrollTopButton, publishButton, loadingView,
          recyclerView, refreshLayout, contentLayout, floatAnimView, addButton, topTipView);
    }
    // For example, if add_button is absent, the break happens after floatAnimView was found, id
    // equals ResourceIds.add_button, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MomentFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the root gets the parent's layout
    // parameters without being added; addView then attaches it only on request, which needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.moment_fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws even though the root may already be in
    // the parent.
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root that bind cast, the same object as contentLayout.
    return rootView;
  }
}
