/*
 * Binds the moment tab fragment layout to final, typed references for its root ConstraintLayout
 * and twenty-four views below it. inflate builds the view tree from
 * LayoutIds.momentTabFragmentLayout and hands the root to bind. bind looks up each required view
 * by id in a fixed order and throws on the first one it cannot find. A successful bind passes
 * every view to the constructor, which only stores them, so callers read the public fields or
 * getRoot instead of searching the tree again.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.daltavia.business.moment.view.MomentPublishMoodGuideView;
import com.daltavia.core.uikit.view.UiKitTabLayout;
import com.daltavia.feature.moment.common.view.MomentPublishEnterGuideView;

/**
 * Every field is final and set once in the constructor, so one binding describes one inflated
 * tree; inflating again gives a new binding rather than updating this one.
 */
public final class MomentTabFragmentBinding implements ViewBinding {
  /**
   * Same object as the View passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ShapeableImageView thumbnailImage;

  @NonNull
  public final ShapeableImageView shareImage;

  @NonNull
  public final ShapeableImageView likeImage;

  @NonNull
  public final ShapeableImageView commentImage;

  @NonNull
  public final ShapeableImageView moreImage;

  /**
   * Bound from ResourceIds.avatarView as a ShapeableImageView, separate from avatarImage, which is
   * a plain ImageView bound from ResourceIds.avatarImage.
   */
  @NonNull
  public final ShapeableImageView avatarView;

  @NonNull
  public final ShapeableImageView badgeImage;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final ImageView publishImage;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final MomentPublishMoodGuideView publishMoodGuide;

  @NonNull
  public final UiKitTabLayout tabLayout;

  @NonNull
  public final UiKitTabLayout topicTabLayout;

  @NonNull
  public final ImageView floatingImage;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ViewPager topicViewPager;

  @NonNull
  public final MomentPublishEnterGuideView publishEnterGuide;

  /**
   * Filled from ResourceIds.tabEmptyImage rather than an id named emptyImage, so bind has to
   * change along with that id if either is renamed.
   */
  @NonNull
  public final ImageView emptyImage;

  /**
   * Found as a descendant by ResourceIds.contentLayout, unlike the topics and close-friend
   * bindings, where contentLayout is the root itself.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Typed as plain View, so bind accepts a view of any class under ResourceIds.divider.
   */
  @NonNull
  public final View divider;

  public MomentTabFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ImageView coverImage, @NonNull ImageView avatarImage,
      @NonNull ShapeableImageView thumbnailImage, @NonNull ShapeableImageView shareImage,
      @NonNull ShapeableImageView likeImage, @NonNull ShapeableImageView commentImage,
      @NonNull ShapeableImageView moreImage, @NonNull ShapeableImageView avatarView,
      @NonNull ShapeableImageView badgeImage, @NonNull ImageView searchImage,
      @NonNull ImageView publishImage, @NonNull ImageView backImage,
      @NonNull MomentPublishMoodGuideView publishMoodGuide, @NonNull UiKitTabLayout tabLayout,
      @NonNull UiKitTabLayout topicTabLayout, @NonNull ImageView floatingImage,
      @NonNull ViewPager viewPager, @NonNull ViewPager topicViewPager,
      @NonNull MomentPublishEnterGuideView publishEnterGuide, @NonNull ImageView emptyImage,
      @NonNull ConstraintLayout contentLayout, @NonNull View divider) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coverImage = coverImage;
    this.avatarImage = avatarImage;
    this.thumbnailImage = thumbnailImage;
    this.shareImage = shareImage;
    this.likeImage = likeImage;
    this.commentImage = commentImage;
    this.moreImage = moreImage;
    this.avatarView = avatarView;
    this.badgeImage = badgeImage;
    this.searchImage = searchImage;
    this.publishImage = publishImage;
    this.backImage = backImage;
    this.publishMoodGuide = publishMoodGuide;
    this.tabLayout = tabLayout;
    this.topicTabLayout = topicTabLayout;
    this.floatingImage = floatingImage;
    this.viewPager = viewPager;
    this.topicViewPager = topicViewPager;
    this.publishEnterGuide = publishEnterGuide;
    this.emptyImage = emptyImage;
    this.contentLayout = contentLayout;
    this.divider = divider;
  }

  /**
   * Implements ViewBinding.getRoot with the stored root, typed as ConstraintLayout so callers need
   * no cast.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static MomentTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters and the
    // returned view is the layout's own top view, never parent; the addView below does any
    // attaching.
    View root = inflater.inflate(LayoutIds.momentTabFragmentLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if it throws, the inflated root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Each step sets id before its lookup so that after a break id still holds the absent view's id.
   * The lookups follow the constructor's parameter order, which decides which id is reported when
   * several are missing: with both tabLayout and viewPager absent, the break comes at the
   * tabLayout check and only that id appears in the message.
   */
  @NonNull
  public static MomentTabFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A break leaves this labeled block and skips the return, so the code after it runs only when
    // a lookup came back null.
    missingId: {
      id = ResourceIds.appBarLayout;
      // ViewBindings.findChildViewById searches the children of rootView and their subtrees, not
      // rootView itself, and returns null when no view there has the id.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ResourceIds.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = ResourceIds.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = ResourceIds.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds.thumbnailImage;
      ShapeableImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = ResourceIds.shareImage;
      ShapeableImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = ResourceIds.likeImage;
      ShapeableImageView likeImage = ViewBindings.findChildViewById(rootView, id);
      if (likeImage == null) {
        break missingId;
      }

      id = ResourceIds.commentImage;
      ShapeableImageView commentImage = ViewBindings.findChildViewById(rootView, id);
      if (commentImage == null) {
        break missingId;
      }

      id = ResourceIds.moreImage;
      ShapeableImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = ResourceIds.avatarView;
      ShapeableImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ResourceIds.badgeImage;
      ShapeableImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ResourceIds.searchImage;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = ResourceIds.publishImage;
      ImageView publishImage = ViewBindings.findChildViewById(rootView, id);
      if (publishImage == null) {
        break missingId;
      }

      id = ResourceIds.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = ResourceIds.publishMoodGuide;
      MomentPublishMoodGuideView publishMoodGuide = ViewBindings.findChildViewById(rootView, id);
      if (publishMoodGuide == null) {
        break missingId;
      }

      id = ResourceIds.tabLayout;
      UiKitTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ResourceIds.topicTabLayout;
      UiKitTabLayout topicTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicTabLayout == null) {
        break missingId;
      }

      id = ResourceIds.floatingImage;
      ImageView floatingImage = ViewBindings.findChildViewById(rootView, id);
      if (floatingImage == null) {
        break missingId;
      }

      id = ResourceIds.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = ResourceIds.topicViewPager;
      ViewPager topicViewPager = ViewBindings.findChildViewById(rootView, id);
      if (topicViewPager == null) {
        break missingId;
      }

      id = ResourceIds.publishEnterGuide;
      MomentPublishEnterGuideView publishEnterGuide = ViewBindings.findChildViewById(rootView, id);
      if (publishEnterGuide == null) {
        break missingId;
      }

      id = ResourceIds.tabEmptyImage;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = ResourceIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root cast runs only after all twenty-four lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here instead of the missing-view error.
      return new MomentTabFragmentBinding((ConstraintLayout) rootView, appBarLayout,
          collapsingToolbarLayout, coverImage, avatarImage, thumbnailImage, shareImage, likeImage,
          commentImage, moreImage, avatarView, badgeImage, searchImage, publishImage, backImage,
          publishMoodGuide, tabLayout, topicTabLayout, floatingImage, viewPager, topicViewPager,
          publishEnterGuide, emptyImage, contentLayout, divider);
    }
    // getResourceName expands the int id into its package:type/entry name, so the message names
    // the view's resource rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
