/*
 * Gives typed, final-field access to the views of the layout named by
 * LayoutIds.echoFragmentTabZdz, so callers do not repeat view lookups. inflate builds the view
 * tree detached, optionally adds it to a parent, and hands it to bind; bind can also be called on
 * a tree inflated elsewhere. bind looks up each required child by its ResourceIdsC ID in a fixed
 * order, stops at the first one that is absent and throws with that ID's resource name. Only when
 * every lookup succeeds does it call the constructor. The root must be a ConstraintLayout and is
 * exposed both as rootView and as containerOne.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import app.resid.LayoutIds;
import app.resid.ResourceIdsC;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.daltavia.core.uikit.view.UiKitRefreshLayout;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

public final class EchoFragmentTabZdzBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final FrameLayout frameMiddle;

  @NonNull
  public final FrameLayout frameBottom;

  @NonNull
  public final FrameLayout frameExtra;

  @NonNull
  public final FrameLayout frameLeft;

  @NonNull
  public final FrameLayout frameRight;

  @NonNull
  public final StateLinearLayout stateContainer;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final ImageView imageBadge;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageShare;

  @NonNull
  public final ImageView imageFilter;

  @NonNull
  public final UiKitSVGAImageView svgaEffect;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ImageView imageMore;

  /**
   * Not looked up by ID: bind fills this with the root view itself, so it is the same object as
   * rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout containerOne;

  @NonNull
  public final ConstraintLayout containerTwo;

  @NonNull
  public final ConstraintLayout containerThree;

  @NonNull
  public final ConstraintLayout containerFour;

  @NonNull
  public final ConstraintLayout containerFive;

  @NonNull
  public final ConstraintLayout containerSix;

  @NonNull
  public final ConstraintLayout containerSeven;

  @NonNull
  public final ConstraintLayout containerEight;

  @NonNull
  public final ConstraintLayout containerNine;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final UiKitRefreshLayout refreshLayout;

  /**
   * Root of the bound tree, returned by getRoot; bind takes it by casting the view it was given,
   * not by searching for it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Assigns each argument to its field with no checks. bind is the path that makes sure every
   * argument was found in the same tree, so a direct caller must supply non-null views itself.
   */
  public EchoFragmentTabZdzBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull LinearLayout headerLayout, @NonNull FrameLayout frameTop,
      @NonNull FrameLayout frameMiddle, @NonNull FrameLayout frameBottom,
      @NonNull FrameLayout frameExtra, @NonNull FrameLayout frameLeft,
      @NonNull FrameLayout frameRight, @NonNull ImageView imageAvatar,
      @NonNull ImageView imageBackground, @NonNull ImageView imageCover,
      @NonNull ImageView imageBadge, @NonNull ImageView imageClose, @NonNull ImageView imageShare,
      @NonNull ImageView imageFilter, @NonNull UiKitSVGAImageView svgaEffect,
      @NonNull ImageView imageArrow, @NonNull ImageView imageIcon, @NonNull ImageView imageMore,
      @NonNull ConstraintLayout containerOne, @NonNull ConstraintLayout containerTwo,
      @NonNull ConstraintLayout containerThree, @NonNull ConstraintLayout containerFour,
      @NonNull ConstraintLayout containerFive, @NonNull ConstraintLayout containerSix,
      @NonNull ConstraintLayout containerSeven, @NonNull ConstraintLayout containerEight,
      @NonNull ConstraintLayout containerNine, @NonNull LinearLayout bottomBar,
      @NonNull StateLinearLayout stateContainer, @NonNull UiKitRefreshLayout refreshLayout,
      @NonNull RelativeLayout emptyLayout, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout footerLayout,
      @NonNull TextView actionText, @NonNull TextView countText, @NonNull TextView hintText,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.headerLayout = headerLayout;
    this.frameTop = frameTop;
    this.frameMiddle = frameMiddle;
    this.frameBottom = frameBottom;
    this.frameExtra = frameExtra;
    this.frameLeft = frameLeft;
    this.frameRight = frameRight;
    this.imageAvatar = imageAvatar;
    this.imageBackground = imageBackground;
    this.imageCover = imageCover;
    this.imageBadge = imageBadge;
    this.imageClose = imageClose;
    this.imageShare = imageShare;
    this.imageFilter = imageFilter;
    this.svgaEffect = svgaEffect;
    this.imageArrow = imageArrow;
    this.imageIcon = imageIcon;
    this.imageMore = imageMore;
    this.containerOne = containerOne;
    this.containerTwo = containerTwo;
    this.containerThree = containerThree;
    this.containerFour = containerFour;
    this.containerFive = containerFive;
    this.containerSix = containerSix;
    this.containerSeven = containerSeven;
    this.containerEight = containerEight;
    this.containerNine = containerNine;
    this.bottomBar = bottomBar;
    this.stateContainer = stateContainer;
    this.refreshLayout = refreshLayout;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.footerLayout = footerLayout;
    this.actionText = actionText;
    this.countText = countText;
    this.hintText = hintText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /**
   * Meets the ViewBinding contract with a narrower ConstraintLayout return type, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is passed to the inflater only so the root gets layout params suited to it;
   * attaching is always left to the explicit addView below. When attachToParent is true the parent
   * must be non-null, since addView is called on it directly. Either way bind runs on the new
   * tree, so a layout that lacks a required ID fails here and not later.
   */
  @NonNull
  public static EchoFragmentTabZdzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.echoFragmentTabZdz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sits inside the labeled block missingId; the first one that returns null breaks
   * out of the block, skips the constructor and falls through to the error report. Example: if the
   * tree has no view for ResourceIdsC.frameTopId, the first three lookups succeed, the fourth
   * breaks, the exception names that ID, and no later ID is checked.
   */
  @NonNull
  public static EchoFragmentTabZdzBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. Each step assigns it before searching so that, after
    // a break, it names exactly the view that was missing.
    int id;
    missingId: {
      id = ResourceIdsC.appBarLayoutId;
      // findChildViewById searches below the root through its children, not the root itself, and
      // returns null rather than throwing when nothing matches, which the null check after each
      // lookup relies on. Its result is cast to the declared variable type, so a view of another
      // class under that ID throws ClassCastException instead of breaking out.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ResourceIdsC.collapsingToolbarId;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = ResourceIdsC.headerLayoutId;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ResourceIdsC.frameTopId;
      FrameLayout frameTop = ViewBindings.findChildViewById(rootView, id);
      if (frameTop == null) {
        break missingId;
      }

      id = ResourceIdsC.frameMiddleId;
      FrameLayout frameMiddle = ViewBindings.findChildViewById(rootView, id);
      if (frameMiddle == null) {
        break missingId;
      }

      id = ResourceIdsC.frameBottomId;
      FrameLayout frameBottom = ViewBindings.findChildViewById(rootView, id);
      if (frameBottom == null) {
        break missingId;
      }

      id = ResourceIdsC.frameExtraId;
      FrameLayout frameExtra = ViewBindings.findChildViewById(rootView, id);
      if (frameExtra == null) {
        break missingId;
      }

      id = ResourceIdsC.frameLeftId;
      FrameLayout frameLeft = ViewBindings.findChildViewById(rootView, id);
      if (frameLeft == null) {
        break missingId;
      }

      id = ResourceIdsC.frameRightId;
      FrameLayout frameRight = ViewBindings.findChildViewById(rootView, id);
      if (frameRight == null) {
        break missingId;
      }

      id = ResourceIdsC.imageAvatarId;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = ResourceIdsC.imageBackgroundId;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = ResourceIdsC.imageCoverId;
      ImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = ResourceIdsC.imageBadgeId;
      ImageView imageBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageBadge == null) {
        break missingId;
      }

      id = ResourceIdsC.imageCloseId;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = ResourceIdsC.imageShareId;
      ImageView imageShare = ViewBindings.findChildViewById(rootView, id);
      if (imageShare == null) {
        break missingId;
      }

      id = ResourceIdsC.imageFilterId;
      ImageView imageFilter = ViewBindings.findChildViewById(rootView, id);
      if (imageFilter == null) {
        break missingId;
      }

      id = ResourceIdsC.svgaEffectId;
      UiKitSVGAImageView svgaEffect = ViewBindings.findChildViewById(rootView, id);
      if (svgaEffect == null) {
        break missingId;
      }

      id = ResourceIdsC.imageArrowId;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = ResourceIdsC.imageIconId;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = ResourceIdsC.imageMoreId;
      ImageView imageMore = ViewBindings.findChildViewById(rootView, id);
      if (imageMore == null) {
        break missingId;
      }

      // The root is taken here by an unchecked cast rather than a lookup. A root that is not a
      // ConstraintLayout therefore throws ClassCastException instead of reaching the missing-ID
      // report, and only after all the lookups above have passed.
      ConstraintLayout containerOne = (ConstraintLayout) rootView;

      id = ResourceIdsC.containerTwoId;
      ConstraintLayout containerTwo = ViewBindings.findChildViewById(rootView, id);
      if (containerTwo == null) {
        break missingId;
      }

      id = ResourceIdsC.containerThreeId;
      ConstraintLayout containerThree = ViewBindings.findChildViewById(rootView, id);
      if (containerThree == null) {
        break missingId;
      }

      id = ResourceIdsC.containerFourId;
      ConstraintLayout containerFour = ViewBindings.findChildViewById(rootView, id);
      if (containerFour == null) {
        break missingId;
      }

      id = ResourceIdsC.containerFiveId;
      ConstraintLayout containerFive = ViewBindings.findChildViewById(rootView, id);
      if (containerFive == null) {
        break missingId;
      }

      id = ResourceIdsC.containerSixId;
      ConstraintLayout containerSix = ViewBindings.findChildViewById(rootView, id);
      if (containerSix == null) {
        break missingId;
      }

      id = ResourceIdsC.containerSevenId;
      ConstraintLayout containerSeven = ViewBindings.findChildViewById(rootView, id);
      if (containerSeven == null) {
        break missingId;
      }

      id = ResourceIdsC.containerEightId;
      ConstraintLayout containerEight = ViewBindings.findChildViewById(rootView, id);
      if (containerEight == null) {
        break missingId;
      }

      id = ResourceIdsC.containerNineId;
      ConstraintLayout containerNine = ViewBindings.findChildViewById(rootView, id);
      if (containerNine == null) {
        break missingId;
      }

      id = ResourceIdsC.bottomBarId;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = ResourceIdsC.stateContainerId;
      StateLinearLayout stateContainer = ViewBindings.findChildViewById(rootView, id);
      if (stateContainer == null) {
        break missingId;
      }

      id = ResourceIdsC.refreshLayoutId;
      UiKitRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ResourceIdsC.emptyLayoutId;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = ResourceIdsC.recyclerViewId;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIdsC.toolbarId;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIdsC.footerLayoutId;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ResourceIdsC.actionTextId;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = ResourceIdsC.countTextId;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = ResourceIdsC.hintTextId;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ResourceIdsC.subtitleTextId;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIdsC.titleTextId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root is cast again for the rootView
      // parameter, so rootView and containerOne refer to the same object.
      return new EchoFragmentTabZdzBinding((ConstraintLayout) rootView, appBarLayout,
          collapsingToolbar, headerLayout, frameTop, frameMiddle, frameBottom, frameExtra,
          frameLeft, frameRight, imageAvatar, imageBackground, imageCover, imageBadge, imageClose,
          imageShare, imageFilter, svgaEffect, imageArrow, imageIcon, imageMore, containerOne,
          containerTwo, containerThree, containerFour, containerFive, containerSix, containerSeven,
          containerEight, containerNine, bottomBar, stateContainer, refreshLayout, emptyLayout,
          recyclerView, toolbar, footerLayout, actionText, countText, hintText, subtitleText,
          titleText);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/entry
    // name for the message, and throws Resources.NotFoundException if that id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull contract of bind and inflate: no caller ever receives a null or
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
