/*
 * Binds an existing view tree whose root is a CoordinatorLayout and exposes twelve of its
 * children: an app bar with a collapsing toolbar, two frame containers, a background image, a tag
 * group layout with its RecyclerView, two UiKitSVGAImageView views, an action icon, a
 * StateTextView and a ViewPager. The class offers only bind, so the tree must be inflated
 * elsewhere and its root passed in. bind resolves the children in a fixed order and either returns
 * a fully filled binding or throws a NullPointerException naming the first identifier it could not
 * find.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import app.resid.ResourceIdsC;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class EchoLayoutFragmentTogetherPlayBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout topContainer;

  @NonNull
  public final FrameLayout moreContainer;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ConstraintLayout tagGroupLayout;

  @NonNull
  public final RecyclerView tagGroupRecycleView;

  @NonNull
  public final UiKitSVGAImageView firstSvgaView;

  @NonNull
  public final UiKitSVGAImageView secondSvgaView;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final StateTextView stateTextView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Public, so a caller may assemble a binding from views it already has; no lookup or type check
   * happens on this path.
   */
  public EchoLayoutFragmentTogetherPlayBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull FrameLayout topContainer, @NonNull FrameLayout moreContainer,
      @NonNull ImageView backgroundImage, @NonNull ConstraintLayout tagGroupLayout,
      @NonNull RecyclerView tagGroupRecycleView, @NonNull UiKitSVGAImageView firstSvgaView,
      @NonNull UiKitSVGAImageView secondSvgaView, @NonNull ImageView actionIcon,
      @NonNull StateTextView stateTextView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.topContainer = topContainer;
    this.moreContainer = moreContainer;
    this.backgroundImage = backgroundImage;
    this.tagGroupLayout = tagGroupLayout;
    this.tagGroupRecycleView = tagGroupRecycleView;
    this.firstSvgaView = firstSvgaView;
    this.secondSvgaView = secondSvgaView;
    this.actionIcon = actionIcon;
    this.stateTextView = stateTextView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The labeled block is left at the first failed lookup, so the later lookups are skipped and the
   * constructor runs only when all twelve children were found below rootView.
   */
  @NonNull
  public static EchoLayoutFragmentTogetherPlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before every lookup so that, after a break, it names the failing view; for
      // example, a missing play_view_pager is reported only after the other eleven were found.
      id = ResourceIdsC.play_app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ResourceIdsC.play_collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = ResourceIdsC.play_top_container;
      FrameLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = ResourceIdsC.play_more_container;
      FrameLayout moreContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreContainer == null) {
        break missingId;
      }

      id = ResourceIdsC.play_background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = ResourceIdsC.play_tag_group_layout;
      ConstraintLayout tagGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagGroupLayout == null) {
        break missingId;
      }

      id = ResourceIdsC.play_tag_group_recycle_view;
      RecyclerView tagGroupRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (tagGroupRecycleView == null) {
        break missingId;
      }

      // The two SVGA views share a type, so only their identifiers tell them apart; swapping
      // play_first_svga_view and play_second_svga_view would swap the fields without any error.
      id = ResourceIdsC.play_first_svga_view;
      UiKitSVGAImageView firstSvgaView = ViewBindings.findChildViewById(rootView, id);
      if (firstSvgaView == null) {
        break missingId;
      }

      id = ResourceIdsC.play_second_svga_view;
      UiKitSVGAImageView secondSvgaView = ViewBindings.findChildViewById(rootView, id);
      if (secondSvgaView == null) {
        break missingId;
      }

      id = ResourceIdsC.play_action_icon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = ResourceIdsC.play_state_text_view;
      StateTextView stateTextView = ViewBindings.findChildViewById(rootView, id);
      if (stateTextView == null) {
        break missingId;
      }

      id = ResourceIdsC.play_view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast assumes the tree's top element is a CoordinatorLayout and throws
      // ClassCastException otherwise.
      return new EchoLayoutFragmentTogetherPlayBinding((CoordinatorLayout) rootView, appBar,
          collapsingToolbar, topContainer, moreContainer, backgroundImage, tagGroupLayout,
          tagGroupRecycleView, firstSvgaView, secondSvgaView, actionIcon, stateTextView,
          viewPager);
    }
    // getResourceName gives the package:type/name form of id for the message; this line is reached
    // only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
