/*
 * Gives typed access to the child views of a gift panel whose root is a RelativeLayout, by looking
 * each one up once and holding it in a final field. The static bind method walks a fixed list of
 * view ids under the given root and stops at the first id it cannot find. If every lookup
 * succeeds, it passes the root and all children to the constructor, and getRoot later hands the
 * same root back. If one is missing, it throws a NullPointerException naming that id's resource,
 * so a layout that lacks a view fails when bind is called rather than when a field is first used.
 */
package com.daltavia.business.gift.view.panel.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.business.gift.view.panel.memberpanel.GiftBlindBoxBannerView;
import com.daltavia.business.gift.view.panel.memberpanel.GiftBoxCommonBannerView;
import com.daltavia.business.gift.view.panel.memberpanel.GiftCpBoxBannerView;
import com.daltavia.business.gift.view.panel.memberpanel.GiftGuardLevelView;
import com.daltavia.business.gift.view.panel.memberpanel.GiftKeepSakeBannerView;
import com.daltavia.business.gift.view.panel.memberpanel.GiftMemberPView;
import com.daltavia.business.gift.view.panel.memberpanel.GiftMemberPViewNew;
import com.daltavia.business.gift.view.panel.memberpanel.GiftWealthLevelView;
import com.daltavia.business.gift.view.panel.subpanel.GiftSubCPBlindView;
import com.daltavia.business.gift.view.panel.subpanel.GiftSubPClassicView;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

import fenraria.ViewIds;
public final class GiftPanelGuardBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; getRoot returns this same reference.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Filled by bind from the view whose id is ViewIds.createItemView; there is no lookup by a title
   * id.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final GiftBlindBoxBannerView blindBoxBanner;

  @NonNull
  public final GiftBoxCommonBannerView boxCommonBanner;

  @NonNull
  public final GiftCpBoxBannerView cpBoxBanner;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final GiftKeepSakeBannerView keepSakeBanner;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final GiftGuardLevelView guardLevelView;

  @NonNull
  public final FrameLayout memberContainer;

  /**
   * Both this and memberPanel are required, so the layout must contain both member panel views at
   * once, even if only one is shown at a time.
   */
  @NonNull
  public final GiftMemberPViewNew memberPanelNew;

  @NonNull
  public final GiftMemberPView memberPanel;

  @NonNull
  public final FrameLayout wealthContainer;

  @NonNull
  public final GiftWealthLevelView wealthLevelView;

  /**
   * A, B and C below share the class GiftSubPClassicView, so only their ids tell them apart during
   * the lookup.
   */
  @NonNull
  public final GiftSubPClassicView subPanelClassicA;

  @NonNull
  public final GiftSubPClassicView subPanelClassicB;

  @NonNull
  public final GiftSubCPBlindView subCpBlindView;

  @NonNull
  public final GiftSubPClassicView subPanelClassicC;

  @NonNull
  public final LinearLayout tabLayout;

  /**
   * Declared with the full class name, although the same ConstraintLayout is also imported; the
   * type is identical either way.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final StateConstraintLayout stateLayout;

  @NonNull
  public final TextView ruleText;

  @NonNull
  public final TextView hintText;

  /**
   * A StateTextView rather than a plain TextView; bind's lookup only succeeds if the view with
   * this id is of that class.
   */
  @NonNull
  public final com.daltavia.core.uikit.view.stateview.StateTextView confirmButton;

  @NonNull
  public final View shadowView;

  public GiftPanelGuardBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView titleText, @NonNull View dividerView,
      @NonNull GiftBlindBoxBannerView blindBoxBanner,
      @NonNull GiftBoxCommonBannerView boxCommonBanner,
      @NonNull GiftCpBoxBannerView cpBoxBanner, @NonNull TextView priceText,
      @NonNull TextView countText, @NonNull GiftKeepSakeBannerView keepSakeBanner,
      @NonNull FrameLayout bannerContainer, @NonNull RelativeLayout bottomBar,
      @NonNull GiftGuardLevelView guardLevelView, @NonNull FrameLayout memberContainer,
      @NonNull GiftMemberPViewNew memberPanelNew, @NonNull GiftMemberPView memberPanel,
      @NonNull FrameLayout wealthContainer, @NonNull GiftWealthLevelView wealthLevelView,
      @NonNull GiftSubPClassicView subPanelClassicA,
      @NonNull GiftSubPClassicView subPanelClassicB, @NonNull GiftSubCPBlindView subCpBlindView,
      @NonNull GiftSubPClassicView subPanelClassicC, @NonNull LinearLayout tabLayout,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout contentLayout,
      @NonNull TextView nameText, @NonNull TextView descText, @NonNull TextView timeText,
      @NonNull TextView tipText, @NonNull StateConstraintLayout stateLayout,
      @NonNull TextView ruleText, @NonNull TextView hintText,
      @NonNull com.daltavia.core.uikit.view.stateview.StateTextView confirmButton,
      @NonNull View shadowView) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.dividerView = dividerView;
    this.blindBoxBanner = blindBoxBanner;
    this.boxCommonBanner = boxCommonBanner;
    this.cpBoxBanner = cpBoxBanner;
    this.priceText = priceText;
    this.countText = countText;
    this.keepSakeBanner = keepSakeBanner;
    this.bannerContainer = bannerContainer;
    this.bottomBar = bottomBar;
    this.guardLevelView = guardLevelView;
    this.memberContainer = memberContainer;
    this.memberPanelNew = memberPanelNew;
    this.memberPanel = memberPanel;
    this.wealthContainer = wealthContainer;
    this.wealthLevelView = wealthLevelView;
    this.subPanelClassicA = subPanelClassicA;
    this.subPanelClassicB = subPanelClassicB;
    this.subCpBlindView = subCpBlindView;
    this.subPanelClassicC = subPanelClassicC;
    this.tabLayout = tabLayout;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
    this.descText = descText;
    this.timeText = timeText;
    this.tipText = tipText;
    this.stateLayout = stateLayout;
    this.ruleText = ruleText;
    this.hintText = hintText;
    this.confirmButton = confirmButton;
    this.shadowView = shadowView;
  }

  /**
   * Required by ViewBinding; it returns the stored root on every call and never builds a new view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Performs 31 child lookups in a fixed order and constructs the binding only when all of them
   * return a view. The order only decides which id is reported when more than one is missing. For
   * example, if both priceText and shadowView are absent, the exception names priceText, because
   * that lookup comes first.
   */
  @NonNull
  public static GiftPanelGuardBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup currently in progress. After a break it still holds the id that
    // failed, and the error message is built from it.
    int id;
    // A labeled block: any break leaves it and skips the return, landing on the error path below.
    // The return statement is the only normal exit.
    missingId: {
      id = ViewIds.createItemView;
      // findChildViewById searches rootView's descendants and returns null when no view has this
      // id. Its generic result is cast to the declared type when assigned, so a view that exists
      // under this id but has a different class raises ClassCastException here instead of taking
      // the missing-id path.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.blindBoxBanner;
      GiftBlindBoxBannerView blindBoxBanner = ViewBindings.findChildViewById(rootView, id);
      if (blindBoxBanner == null) {
        break missingId;
      }

      id = ViewIds.boxCommonBanner;
      GiftBoxCommonBannerView boxCommonBanner = ViewBindings.findChildViewById(rootView, id);
      if (boxCommonBanner == null) {
        break missingId;
      }

      id = ViewIds.cpBoxBanner;
      GiftCpBoxBannerView cpBoxBanner = ViewBindings.findChildViewById(rootView, id);
      if (cpBoxBanner == null) {
        break missingId;
      }

      id = ViewIds.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = ViewIds.keepSakeBanner;
      GiftKeepSakeBannerView keepSakeBanner = ViewBindings.findChildViewById(rootView, id);
      if (keepSakeBanner == null) {
        break missingId;
      }

      // The three FrameLayout containers for banners, members and wealth are looked up separately
      // from the views they hold. Each container must exist under its own id, even though bind
      // does not check that the views are nested inside it.
      id = ViewIds.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = ViewIds.bottomBar;
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // The custom view classes, such as this level view, are matched by id and by class only.
      // Their content is not touched, so they need no setup before bind runs.
      id = ViewIds.guardLevelView;
      GiftGuardLevelView guardLevelView = ViewBindings.findChildViewById(rootView, id);
      if (guardLevelView == null) {
        break missingId;
      }

      id = ViewIds.memberContainer;
      FrameLayout memberContainer = ViewBindings.findChildViewById(rootView, id);
      if (memberContainer == null) {
        break missingId;
      }

      id = ViewIds.memberPanelNew;
      GiftMemberPViewNew memberPanelNew = ViewBindings.findChildViewById(rootView, id);
      if (memberPanelNew == null) {
        break missingId;
      }

      id = ViewIds.memberPanel;
      GiftMemberPView memberPanel = ViewBindings.findChildViewById(rootView, id);
      if (memberPanel == null) {
        break missingId;
      }

      id = ViewIds.wealthContainer;
      FrameLayout wealthContainer = ViewBindings.findChildViewById(rootView, id);
      if (wealthContainer == null) {
        break missingId;
      }

      id = ViewIds.wealthLevelView;
      GiftWealthLevelView wealthLevelView = ViewBindings.findChildViewById(rootView, id);
      if (wealthLevelView == null) {
        break missingId;
      }

      id = ViewIds.subPanelClassicA;
      GiftSubPClassicView subPanelClassicA = ViewBindings.findChildViewById(rootView, id);
      if (subPanelClassicA == null) {
        break missingId;
      }

      id = ViewIds.subPanelClassicB;
      GiftSubPClassicView subPanelClassicB = ViewBindings.findChildViewById(rootView, id);
      if (subPanelClassicB == null) {
        break missingId;
      }

      id = ViewIds.subCpBlindView;
      GiftSubCPBlindView subCpBlindView = ViewBindings.findChildViewById(rootView, id);
      if (subCpBlindView == null) {
        break missingId;
      }

      id = ViewIds.subPanelClassicC;
      GiftSubPClassicView subPanelClassicC = ViewBindings.findChildViewById(rootView, id);
      if (subPanelClassicC == null) {
        break missingId;
      }

      id = ViewIds.tabLayout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The first lookup here is ViewIds.contentLayout; the text views after it are searched from
      // the same root, not from inside this layout.
      id = ViewIds.contentLayout;
      androidx.constraintlayout.widget.ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = ViewIds.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ViewIds.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The StateConstraintLayout must have exactly this class, or a subclass, for the assignment
      // to succeed.
      id = ViewIds.stateLayout;
      StateConstraintLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = ViewIds.ruleText;
      TextView ruleText = ViewBindings.findChildViewById(rootView, id);
      if (ruleText == null) {
        break missingId;
      }

      id = ViewIds.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ViewIds.confirmButton;
      com.daltavia.core.uikit.view.stateview.StateTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means all 31 required ids were found.
      id = ViewIds.shadowView;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      // The cast is valid only if the root passed in is a RelativeLayout; any other root type
      // throws ClassCastException here, after all the child lookups have already succeeded.
      return new GiftPanelGuardBinding((RelativeLayout) rootView, titleText, dividerView,
          blindBoxBanner, boxCommonBanner, cpBoxBanner, priceText, countText, keepSakeBanner,
          bannerContainer, bottomBar, guardLevelView, memberContainer, memberPanelNew, memberPanel,
          wealthContainer, wealthLevelView, subPanelClassicA, subPanelClassicB, subCpBlindView,
          subPanelClassicC, tabLayout, contentLayout, nameText, descText, timeText, tipText,
          stateLayout, ruleText, hintText, confirmButton, shadowView);
    }
    // Reached only by a break. getResourceName turns the numeric id into its package, type and
    // entry name so the message is readable. If the id is not a known resource, this call itself
    // throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need not declare it. The binding is never half-built: either every
    // field is set or no object is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
