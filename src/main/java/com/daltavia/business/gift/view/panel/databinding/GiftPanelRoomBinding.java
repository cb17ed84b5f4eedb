/*
 * Binds the child views of an inflated gift panel layout to typed fields, with a ConstraintLayout
 * as the root. bind is the entry point. It looks up each required child under the given view by
 * resource id, in a fixed order, and stops at the first one that is absent. If every child is
 * found, it casts the root, passes the root and all children to the constructor, and the
 * constructor stores them in public final fields. If one is absent, it throws a
 * NullPointerException naming that id's resource. getRoot hands back the same root view, so
 * callers can attach or show the whole panel.
 */
package com.daltavia.business.gift.view.panel.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.business.gift.view.panel.memberpanel.GiftBlindBoxBannerView;
import com.daltavia.business.gift.view.panel.memberpanel.GiftBoxCommonBannerView;
import com.daltavia.business.gift.view.panel.memberpanel.GiftBoxImageBannerView;
import com.daltavia.business.gift.view.panel.memberpanel.GiftCpBoxBannerView;
import com.daltavia.business.gift.view.panel.memberpanel.GiftGuardLevelView;
import com.daltavia.business.gift.view.panel.memberpanel.GiftKeepSakeBannerView;
import com.daltavia.business.gift.view.panel.memberpanel.GiftMemberPView;
import com.daltavia.business.gift.view.panel.memberpanel.GiftMemberPViewNew;
import com.daltavia.business.gift.view.panel.memberpanel.GiftWealthLevelView;
import com.daltavia.business.gift.view.panel.subpanel.GiftSubCPBlindView;
import com.daltavia.business.gift.view.panel.subpanel.GiftSubPClassicView;
import com.daltavia.business.gift.view.panel.subpanel.GiftSubPiecePackageView;
import com.daltavia.business.gift.view.panel.view.GiftRedDotView;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateRelativeLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

import fenraria.ViewIds;
/**
 * Holds one reference per bound view and nothing else, so instances never change after
 * construction. Every field except rootLayout is filled from a child lookup in bind, and all of
 * them are non-null when built through bind. Callers reach the views directly through the public
 * fields rather than through getters.
 */
public final class GiftPanelRoomBinding implements ViewBinding {
    /**
     * A nested ConstraintLayout found by id under the root. It is a separate view from rootLayout,
     * which is the root passed to bind.
     */
    @NonNull
    public final ConstraintLayout bottomLayout;
    /**
     * ConstraintLayout's Barrier is a helper widget that draws nothing; its position follows the
     * views it references in the layout. It is still a required child, so a layout without it
     * fails in bind.
     */
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final GiftBlindBoxBannerView blindBoxBanner;
    @NonNull
    public final GiftBoxCommonBannerView boxCommonBanner;
    @NonNull
    public final GiftBoxImageBannerView boxImageBanner;
    /**
     * cpBoxBanner1 and cpBoxBanner2 share a type but come from two different ids. Which one a
     * caller drives depends only on which field it reads.
     */
    @NonNull
    public final GiftCpBoxBannerView cpBoxBanner1;
    @NonNull
    public final GiftCpBoxBannerView cpBoxBanner2;
    @NonNull
    public final FrameLayout bannerContainer;
    @NonNull
    public final TextView countText;
    /**
     * Bound as a plain View, so bind accepts any widget type under its id.
     */
    @NonNull
    public final View dividerView;
    @NonNull
    public final View footerView;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final GiftKeepSakeBannerView keepSakeBanner;
    @NonNull
    public final GiftGuardLevelView guardLevelView;
    /**
     * The twelve label fields are declared in name order, not numeric order. Their lookup order in
     * bind and their constructor order run 1 through 9, then 10, 11 and 12.
     */
    @NonNull
    public final TextView labelText1;
    @NonNull
    public final TextView labelText10;
    @NonNull
    public final TextView labelText11;
    @NonNull
    public final TextView labelText12;
    @NonNull
    public final TextView labelText2;
    @NonNull
    public final TextView labelText3;
    @NonNull
    public final TextView labelText4;
    @NonNull
    public final TextView labelText5;
    @NonNull
    public final TextView labelText6;
    @NonNull
    public final TextView labelText7;
    @NonNull
    public final TextView labelText8;
    @NonNull
    public final TextView labelText9;
    @NonNull
    public final FrameLayout memberContainer;
    /**
     * Both member panel variants are required, so a layout must contain memberPanelNew and
     * memberPanel at once for bind to succeed. The binding itself never chooses between them.
     */
    @NonNull
    public final GiftMemberPViewNew memberPanelNew;
    @NonNull
    public final GiftMemberPView memberPanel;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final FrameLayout panelContainer;
    /**
     * The seven classic sub-panel fields share one type. Only their ids in bind tell them apart,
     * so a swapped id silently binds the wrong panel.
     */
    @NonNull
    public final GiftSubPClassicView subClassicView1;
    @NonNull
    public final GiftSubPClassicView subClassicView2;
    @NonNull
    public final GiftSubPClassicView subClassicView3;
    @NonNull
    public final GiftSubPClassicView subClassicView4;
    @NonNull
    public final GiftSubPClassicView subClassicView6;
    @NonNull
    public final GiftSubPClassicView subClassicView7;
    @NonNull
    public final GiftSubPClassicView subClassicView5;
    @NonNull
    public final GiftSubCPBlindView subCpBlindView;
    @NonNull
    public final GiftSubPiecePackageView subPiecePackageView;
    /**
     * stateLayout, stateRootLayout and stateTextView are widgets from the core uikit state view
     * package. Here they are only held, never configured.
     */
    @NonNull
    public final StateRelativeLayout stateLayout;
    @NonNull
    public final StateConstraintLayout stateRootLayout;
    @NonNull
    public final StateTextView stateTextView;
    @NonNull
    public final LinearLayout tabLayout;
    @NonNull
    public final HorizontalScrollView tabScrollView;
    @NonNull
    public final TextView titleText;
    /**
     * The view that bind received, after its cast to ConstraintLayout. It is the value getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final GiftWealthLevelView wealthLevelView;
    @NonNull
    public final GiftRedDotView redDotView1;
    @NonNull
    public final GiftRedDotView redDotView2;
    @NonNull
    public final GiftRedDotView redDotView3;
    @NonNull
    public final GiftRedDotView redDotView4;
    @NonNull
    public final GiftRedDotView redDotView5;
    @NonNull
    public final GiftRedDotView redDotView6;
    @NonNull
    public final GiftRedDotView redDotView7;
    @NonNull
    public final GiftRedDotView redDotView8;
    public GiftPanelRoomBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull Barrier barrier,
                                 @NonNull TextView titleText,
                                 @NonNull View dividerView,
                                 @NonNull GiftRedDotView redDotView1,
                                 @NonNull GiftRedDotView redDotView2,
                                 @NonNull GiftRedDotView redDotView3,
                                 @NonNull GiftRedDotView redDotView4,
                                 @NonNull GiftRedDotView redDotView5,
                                 @NonNull GiftRedDotView redDotView6,
                                 @NonNull GiftRedDotView redDotView7,
                                 @NonNull GiftRedDotView redDotView8,
                                 @NonNull GiftBlindBoxBannerView blindBoxBanner,
                                 @NonNull GiftBoxCommonBannerView boxCommonBanner,
                                 @NonNull GiftCpBoxBannerView cpBoxBanner1,
                                 @NonNull GiftCpBoxBannerView cpBoxBanner2,
                                 @NonNull GiftBoxImageBannerView boxImageBanner,
                                 @NonNull TextView countText,
                                 @NonNull TextView nameText,
                                 @NonNull GiftKeepSakeBannerView keepSakeBanner,
                                 @NonNull FrameLayout bannerContainer,
                                 @NonNull StateRelativeLayout stateLayout,
                                 @NonNull GiftGuardLevelView guardLevelView,
                                 @NonNull FrameLayout memberContainer,
                                 @NonNull GiftMemberPViewNew memberPanelNew,
                                 @NonNull GiftMemberPView memberPanel,
                                 @NonNull FrameLayout panelContainer,
                                 @NonNull GiftWealthLevelView wealthLevelView,
                                 @NonNull GiftSubPClassicView subClassicView1,
                                 @NonNull GiftSubPClassicView subClassicView2,
                                 @NonNull GiftSubPClassicView subClassicView3,
                                 @NonNull GiftSubCPBlindView subCpBlindView,
                                 @NonNull GiftSubPClassicView subClassicView4,
                                 @NonNull GiftSubPClassicView subClassicView5,
                                 @NonNull GiftSubPiecePackageView subPiecePackageView,
                                 @NonNull GiftSubPClassicView subClassicView6,
                                 @NonNull GiftSubPClassicView subClassicView7,
                                 @NonNull LinearLayout tabLayout,
                                 @NonNull ConstraintLayout bottomLayout,
                                 @NonNull TextView labelText1,
                                 @NonNull TextView labelText2,
                                 @NonNull TextView labelText3,
                                 @NonNull TextView labelText4,
                                 @NonNull TextView labelText5,
                                 @NonNull TextView labelText6,
                                 @NonNull TextView labelText7,
                                 @NonNull TextView labelText8,
                                 @NonNull TextView labelText9,
                                 @NonNull ImageView iconImage,
                                 @NonNull StateConstraintLayout stateRootLayout, @NonNull HorizontalScrollView tabScrollView, @NonNull TextView labelText10, @NonNull TextView labelText11, @NonNull StateTextView stateTextView, @NonNull TextView labelText12, @NonNull View footerView) {
        // The parameter is named rootView but is kept in rootLayout, which getRoot reads.
        this.rootLayout = rootView;
        this.barrier = barrier;
        this.titleText = titleText;
        this.dividerView = dividerView;
        this.redDotView1 = redDotView1;
        this.redDotView2 = redDotView2;
        this.redDotView3 = redDotView3;
        this.redDotView4 = redDotView4;
        this.redDotView5 = redDotView5;
        this.redDotView6 = redDotView6;
        this.redDotView7 = redDotView7;
        this.redDotView8 = redDotView8;
        this.blindBoxBanner = blindBoxBanner;
        this.boxCommonBanner = boxCommonBanner;
        this.cpBoxBanner1 = cpBoxBanner1;
        this.cpBoxBanner2 = cpBoxBanner2;
        this.boxImageBanner = boxImageBanner;
        this.countText = countText;
        this.nameText = nameText;
        this.keepSakeBanner = keepSakeBanner;
        this.bannerContainer = bannerContainer;
        this.stateLayout = stateLayout;
        this.guardLevelView = guardLevelView;
        this.memberContainer = memberContainer;
        this.memberPanelNew = memberPanelNew;
        this.memberPanel = memberPanel;
        this.panelContainer = panelContainer;
        this.wealthLevelView = wealthLevelView;
        // subCpBlindView sits between subClassicView3 and subClassicView4 here and in bind,
        // matching the parameter list.
        this.subClassicView1 = subClassicView1;
        this.subClassicView2 = subClassicView2;
        this.subClassicView3 = subClassicView3;
        this.subCpBlindView = subCpBlindView;
        this.subClassicView4 = subClassicView4;
        this.subClassicView5 = subClassicView5;
        this.subPiecePackageView = subPiecePackageView;
        this.subClassicView6 = subClassicView6;
        this.subClassicView7 = subClassicView7;
        this.tabLayout = tabLayout;
        this.bottomLayout = bottomLayout;
        this.labelText1 = labelText1;
        this.labelText2 = labelText2;
        this.labelText3 = labelText3;
        this.labelText4 = labelText4;
        this.labelText5 = labelText5;
        this.labelText6 = labelText6;
        this.labelText7 = labelText7;
        this.labelText8 = labelText8;
        this.labelText9 = labelText9;
        this.iconImage = iconImage;
        this.stateRootLayout = stateRootLayout;
        this.tabScrollView = tabScrollView;
        this.labelText10 = labelText10;
        this.labelText11 = labelText11;
        this.stateTextView = stateTextView;
        this.labelText12 = labelText12;
        this.footerView = footerView;
    }

    /**
     * Returns the exact object passed to bind, not a copy, so changes made through it show in the
     * live panel.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Requires the root of this panel's layout, and that root must be a ConstraintLayout. Each
     * lookup searches below that root for a matching id and yields null when none is found, which
     * the code treats as a missing view. The result type of each lookup is inferred from its
     * variable. A view of the wrong class under a right id therefore fails with a
     * ClassCastException at that assignment, not with the missing-view exception. Lookups run in
     * one fixed order, so only the first absent child is reported.
     */
    @NonNull
    public static GiftPanelRoomBinding bind(@NonNull View view) {
        // Declared outside the labeled block so it is still in scope after a break, where the
        // error message needs it.
        int id;
        // Any required child that is missing leaves this block with its id still in "id".
        missingId: {
        // Each step writes its id before the lookup, so a break leaves the failing id in id. For
        // example, if the barrier is found but the title text is not, id holds
        // ViewIds.NotifyListenersProgress when control reaches the message code. The ViewIds
        // constants are used exactly as named; their names need not match the field they fill.
        id = ViewIds.NotifyListenersError;
        Barrier barrier = ViewBindings.findChildViewById(view, id);
        // A null result jumps straight past every later lookup and the return, to the throw at the
        // end of the method.
        if (barrier == null) {
            break missingId;
        }

        id = ViewIds.NotifyListenersProgress;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            break missingId;
        }

        id = ViewIds.TrackHandlerHidden;
        // Bound as View, so only absence can fail this step; any widget class passes.
        View dividerView = ViewBindings.findChildViewById(view, id);
        if (dividerView == null) {
            break missingId;
        }

        id = ViewIds.TrackNotStarted;
        // The eight red dot views come from eight separate ids. Each check stops the bind on its
        // own, so a layout missing redDotView5 reports that id even if redDotView6 through
        // redDotView8 are also missing.
        GiftRedDotView redDotView1 = ViewBindings.findChildViewById(view, id);
        if (redDotView1 == null) {
            break missingId;
        }

        id = ViewIds.NotifyListenersMessage;
        GiftRedDotView redDotView2 = ViewBindings.findChildViewById(view, id);
        if (redDotView2 == null) {
            break missingId;
        }

        id = ViewIds.TrackHandlerInProgress;
        GiftRedDotView redDotView3 = ViewBindings.findChildViewById(view, id);
        if (redDotView3 == null) {
            break missingId;
        }

        id = ViewIds.TrackHandlerAward;
        GiftRedDotView redDotView4 = ViewBindings.findChildViewById(view, id);
        if (redDotView4 == null) {
            break missingId;
        }

        id = ViewIds.TrackHandlerFinished;
        GiftRedDotView redDotView5 = ViewBindings.findChildViewById(view, id);
        if (redDotView5 == null) {
            break missingId;
        }

        id = ViewIds.TrackNoRoomId;
        GiftRedDotView redDotView6 = ViewBindings.findChildViewById(view, id);
        if (redDotView6 == null) {
            break missingId;
        }

        id = ViewIds.TrackNoSelfFamily;
        GiftRedDotView redDotView7 = ViewBindings.findChildViewById(view, id);
        if (redDotView7 == null) {
            break missingId;
        }

        id = ViewIds.RedPacketInfoRequest;
        GiftRedDotView redDotView8 = ViewBindings.findChildViewById(view, id);
        if (redDotView8 == null) {
            break missingId;
        }

        id = ViewIds.TrackReportNotFamilyRoom;
        GiftBlindBoxBannerView blindBoxBanner = ViewBindings.findChildViewById(view, id);
        if (blindBoxBanner == null) {
            break missingId;
        }

        // From here on, the id constants follow the field names, but the control flow is the same
        // as above: assign the id, look it up, and break on null.
        id = ViewIds.BoxCommonBanner;
        GiftBoxCommonBannerView boxCommonBanner = ViewBindings.findChildViewById(view, id);
        if (boxCommonBanner == null) {
            break missingId;
        }

        // cpBoxBanner1 and cpBoxBanner2 need different ids. If both constants held one value, both
        // fields would receive the same view object.
        id = ViewIds.CpBoxBanner1;
        GiftCpBoxBannerView cpBoxBanner1 = ViewBindings.findChildViewById(view, id);
        if (cpBoxBanner1 == null) {
            break missingId;
        }

        id = ViewIds.CpBoxBanner2;
        GiftCpBoxBannerView cpBoxBanner2 = ViewBindings.findChildViewById(view, id);
        if (cpBoxBanner2 == null) {
            break missingId;
        }

        id = ViewIds.BoxImageBanner;
        GiftBoxImageBannerView boxImageBanner = ViewBindings.findChildViewById(view, id);
        if (boxImageBanner == null) {
            break missingId;
        }

        id = ViewIds.CountText;
        TextView countText = ViewBindings.findChildViewById(view, id);
        if (countText == null) {
            break missingId;
        }

        id = ViewIds.NameText;
        TextView nameText = ViewBindings.findChildViewById(view, id);
        if (nameText == null) {
            break missingId;
        }

        id = ViewIds.KeepSakeBanner;
        GiftKeepSakeBannerView keepSakeBanner = ViewBindings.findChildViewById(view, id);
        if (keepSakeBanner == null) {
            break missingId;
        }

        // The banner container is a FrameLayout. The banner views before it are bound separately
        // and stay non-null even if they sit inside it.
        id = ViewIds.BannerContainer;
        FrameLayout bannerContainer = ViewBindings.findChildViewById(view, id);
        if (bannerContainer == null) {
            break missingId;
        }

        id = ViewIds.StateLayout;
        StateRelativeLayout stateLayout = ViewBindings.findChildViewById(view, id);
        if (stateLayout == null) {
            break missingId;
        }

        id = ViewIds.GuardLevelView;
        GiftGuardLevelView guardLevelView = ViewBindings.findChildViewById(view, id);
        if (guardLevelView == null) {
            break missingId;
        }

        id = ViewIds.MemberContainer;
        FrameLayout memberContainer = ViewBindings.findChildViewById(view, id);
        if (memberContainer == null) {
            break missingId;
        }

        // The new and old member panels are looked up one after the other, and both must exist.
        // Removing either from the layout makes every bind fail at that step.
        id = ViewIds.MemberPanelNew;
        GiftMemberPViewNew memberPanelNew = ViewBindings.findChildViewById(view, id);
        if (memberPanelNew == null) {
            break missingId;
        }

        id = ViewIds.MemberPanel;
        GiftMemberPView memberPanel = ViewBindings.findChildViewById(view, id);
        if (memberPanel == null) {
            break missingId;
        }

        id = ViewIds.PanelContainer;
        FrameLayout panelContainer = ViewBindings.findChildViewById(view, id);
        if (panelContainer == null) {
            break missingId;
        }

        id = ViewIds.WealthLevelView;
        GiftWealthLevelView wealthLevelView = ViewBindings.findChildViewById(view, id);
        if (wealthLevelView == null) {
            break missingId;
        }

        // The classic sub-panel lookups are split by subCpBlindView and subPiecePackageView. Each
        // one's position here must match the constructor's parameter position.
        id = ViewIds.SubClassicView1;
        GiftSubPClassicView subClassicView1 = ViewBindings.findChildViewById(view, id);
        if (subClassicView1 == null) {
            break missingId;
        }

        id = ViewIds.SubClassicView2;
        GiftSubPClassicView subClassicView2 = ViewBindings.findChildViewById(view, id);
        if (subClassicView2 == null) {
            break missingId;
        }

        id = ViewIds.SubClassicView3;
        GiftSubPClassicView subClassicView3 = ViewBindings.findChildViewById(view, id);
        if (subClassicView3 == null) {
            break missingId;
        }

        id = ViewIds.SubCpBlindView;
        GiftSubCPBlindView subCpBlindView = ViewBindings.findChildViewById(view, id);
        if (subCpBlindView == null) {
            break missingId;
        }

        id = ViewIds.SubClassicView4;
        GiftSubPClassicView subClassicView4 = ViewBindings.findChildViewById(view, id);
        if (subClassicView4 == null) {
            break missingId;
        }

        id = ViewIds.SubClassicView5;
        GiftSubPClassicView subClassicView5 = ViewBindings.findChildViewById(view, id);
        if (subClassicView5 == null) {
            break missingId;
        }

        id = ViewIds.SubPiecePackageView;
        GiftSubPiecePackageView subPiecePackageView = ViewBindings.findChildViewById(view, id);
        if (subPiecePackageView == null) {
            break missingId;
        }

        id = ViewIds.SubClassicView6;
        GiftSubPClassicView subClassicView6 = ViewBindings.findChildViewById(view, id);
        if (subClassicView6 == null) {
            break missingId;
        }

        id = ViewIds.SubClassicView7;
        GiftSubPClassicView subClassicView7 = ViewBindings.findChildViewById(view, id);
        if (subClassicView7 == null) {
            break missingId;
        }

        // The tab row and bottom section come next. tabScrollView is found much later, so a layout
        // missing both tabLayout and tabScrollView reports tabLayout.
        id = ViewIds.TabLayout;
        LinearLayout tabLayout = ViewBindings.findChildViewById(view, id);
        if (tabLayout == null) {
            break missingId;
        }

        id = ViewIds.BottomLayout;
        ConstraintLayout bottomLayout = ViewBindings.findChildViewById(view, id);
        if (bottomLayout == null) {
            break missingId;
        }

        // Labels 1 through 9 are checked in sequence. Labels 10 through 12 come after iconImage,
        // stateRootLayout and tabScrollView, so error messages follow that order, not the label
        // numbers.
        id = ViewIds.LabelText1;
        TextView labelText1 = ViewBindings.findChildViewById(view, id);
        if (labelText1 == null) {
            break missingId;
        }

        id = ViewIds.LabelText2;
        TextView labelText2 = ViewBindings.findChildViewById(view, id);
        if (labelText2 == null) {
            break missingId;
        }

        id = ViewIds.LabelText3;
        TextView labelText3 = ViewBindings.findChildViewById(view, id);
        if (labelText3 == null) {
            break missingId;
        }

        id = ViewIds.LabelText4;
        TextView labelText4 = ViewBindings.findChildViewById(view, id);
        if (labelText4 == null) {
            break missingId;
        }

        id = ViewIds.LabelText5;
        TextView labelText5 = ViewBindings.findChildViewById(view, id);
        if (labelText5 == null) {
            break missingId;
        }

        id = ViewIds.LabelText6;
        TextView labelText6 = ViewBindings.findChildViewById(view, id);
        if (labelText6 == null) {
            break missingId;
        }

        id = ViewIds.LabelText7;
        TextView labelText7 = ViewBindings.findChildViewById(view, id);
        if (labelText7 == null) {
            break missingId;
        }

        id = ViewIds.LabelText8;
        TextView labelText8 = ViewBindings.findChildViewById(view, id);
        if (labelText8 == null) {
            break missingId;
        }

        id = ViewIds.LabelText9;
        TextView labelText9 = ViewBindings.findChildViewById(view, id);
        if (labelText9 == null) {
            break missingId;
        }

        // Typed as ImageView, so a different widget class under this id fails by cast, not by the
        // missing-view path.
        id = ViewIds.IconImage;
        ImageView iconImage = ViewBindings.findChildViewById(view, id);
        if (iconImage == null) {
            break missingId;
        }

        id = ViewIds.StateRootLayout;
        StateConstraintLayout stateRootLayout = ViewBindings.findChildViewById(view, id);
        if (stateRootLayout == null) {
            break missingId;
        }

        // Bound as a HorizontalScrollView, separately from tabLayout above. The binding does not
        // check that one contains the other.
        id = ViewIds.TabScrollView;
        HorizontalScrollView tabScrollView = ViewBindings.findChildViewById(view, id);
        if (tabScrollView == null) {
            break missingId;
        }

        id = ViewIds.LabelText10;
        TextView labelText10 = ViewBindings.findChildViewById(view, id);
        if (labelText10 == null) {
            break missingId;
        }

        id = ViewIds.LabelText11;
        TextView labelText11 = ViewBindings.findChildViewById(view, id);
        if (labelText11 == null) {
            break missingId;
        }

        // StateTextView comes from the core uikit state view package, and its type is checked only
        // by the cast at this assignment.
        id = ViewIds.StateTextView;
        StateTextView stateTextView = ViewBindings.findChildViewById(view, id);
        if (stateTextView == null) {
            break missingId;
        }

        id = ViewIds.LabelText12;
        TextView labelText12 = ViewBindings.findChildViewById(view, id);
        if (labelText12 == null) {
            break missingId;
        }

        // Last required child. Once it is found, no path out of the labeled block leads to the
        // throw.
        id = ViewIds.FooterView;
        View footerView = ViewBindings.findChildViewById(view, id);
        if (footerView == null) {
            break missingId;
        }

        // The root is cast only after every child has been found. A root of another class whose
        // children are all present therefore ends in a ClassCastException, while a missing child
        // is reported first. The argument order must match the constructor exactly, as many
        // adjacent arguments share a type.
        return new GiftPanelRoomBinding((ConstraintLayout) view, barrier, titleText, dividerView,
                redDotView1, redDotView2, redDotView3, redDotView4, redDotView5, redDotView6,
                redDotView7, redDotView8, blindBoxBanner, boxCommonBanner, cpBoxBanner1, cpBoxBanner2,
                boxImageBanner, countText, nameText, keepSakeBanner, bannerContainer, stateLayout,
                guardLevelView, memberContainer, memberPanelNew, memberPanel, panelContainer,
                wealthLevelView, subClassicView1, subClassicView2, subClassicView3, subCpBlindView,
                subClassicView4, subClassicView5, subPiecePackageView, subClassicView6,
                subClassicView7, tabLayout, bottomLayout, labelText1, labelText2, labelText3,
                labelText4, labelText5, labelText6, labelText7, labelText8, labelText9, iconImage,
                stateRootLayout, tabScrollView, labelText10, labelText11, stateTextView, labelText12, footerView);
        }
        // Reached only by a break, with id holding the first id that had no view. getResourceName
        // returns the full "package:type/entry" name, and it throws Resources.NotFoundException if
        // the id is not a known resource.
        String missingId = view.getResources().getResourceName(id);
        // Missing views surface as a NullPointerException even though nothing was dereferenced.
        // Callers that catch it get a message such as "Missing required view with ID:
        // package:id/entry" naming the one absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
