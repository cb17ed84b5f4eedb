/*
 * Binds an already inflated gift chat panel layout to typed references for each of its named child
 * views. Callers pass the inflated root to bind, which looks up 28 children one at a time in a
 * fixed order. If all are found, it builds one immutable binding whose fields expose those views
 * and whose getRoot returns the root RelativeLayout. If any lookup fails, bind stops at that point
 * and throws a NullPointerException naming the resource of the first missing id. Later lookups are
 * not attempted.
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

import com.daltavia.business.gift.view.panel.banner.GiftBannerPagerView;
import com.daltavia.business.gift.view.panel.memberpanel.GiftBoxCommonBannerView;
import com.daltavia.business.gift.view.panel.memberpanel.GiftCpBoxBannerView;
import com.daltavia.business.gift.view.panel.subpanel.GiftSubPClassicView;
import com.daltavia.business.gift.view.panel.subpanel.GiftSubPiecePackageView;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

import fenraria.ViewIds;
/**
 * Every field is final and set only in the constructor, so a binding always points at the same
 * view instances for its whole life.
 */
public final class GiftPanelChatBinding implements ViewBinding {
    /**
     * Holds the rootView given to bind, cast to RelativeLayout; getRoot hands back this same
     * object.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View divider;

    @NonNull
    public final GiftBoxCommonBannerView commonBannerView;

    @NonNull
    public final GiftCpBoxBannerView cpBannerView;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final GiftBannerPagerView bannerPager;

    @NonNull
    public final FrameLayout bannerFrame;

    @NonNull
    public final RelativeLayout relativeContainer;

    @NonNull
    public final FrameLayout sideFrame;

    @NonNull
    public final FrameLayout bottomFrame;

    /**
     * The four classic panels share one view type and are told apart only by their separate ids
     * and fields.
     */
    @NonNull
    public final GiftSubPClassicView classicPanel1;

    @NonNull
    public final GiftSubPClassicView classicPanel2;

    @NonNull
    public final GiftSubPClassicView classicPanel3;

    @NonNull
    public final GiftSubPClassicView classicPanel4;

    @NonNull
    public final GiftSubPiecePackageView piecePackagePanel;

    @NonNull
    public final LinearLayout linearContainer;

    @NonNull
    public final ConstraintLayout constraintContainer;

    @NonNull
    public final TextView textLabel1;

    @NonNull
    public final TextView textLabel2;

    @NonNull
    public final TextView textLabel3;

    @NonNull
    public final TextView textLabel4;

    @NonNull
    public final TextView textLabel5;

    @NonNull
    public final StateConstraintLayout stateLayout;

    @NonNull
    public final TextView textLabel6;

    @NonNull
    public final TextView textLabel7;

    @NonNull
    public final StateTextView stateText;

    @NonNull
    public final View footerDivider;

    /**
     * Stores each argument unchanged; bind passes them in the same order as its lookups, so
     * argument order here must stay aligned with that call.
     */
    public GiftPanelChatBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView titleText,
            @NonNull View divider, @NonNull GiftBoxCommonBannerView commonBannerView,
            @NonNull GiftCpBoxBannerView cpBannerView, @NonNull TextView countText, @NonNull TextView nameText,
            @NonNull GiftBannerPagerView bannerPager, @NonNull FrameLayout bannerFrame,
            @NonNull RelativeLayout relativeContainer, @NonNull FrameLayout sideFrame,
            @NonNull FrameLayout bottomFrame, @NonNull GiftSubPClassicView classicPanel1,
            @NonNull GiftSubPClassicView classicPanel2, @NonNull GiftSubPClassicView classicPanel3,
            @NonNull GiftSubPClassicView classicPanel4, @NonNull GiftSubPiecePackageView piecePackagePanel,
            @NonNull LinearLayout linearContainer, @NonNull ConstraintLayout constraintContainer,
            @NonNull TextView textLabel1, @NonNull TextView textLabel2, @NonNull TextView textLabel3,
            @NonNull TextView textLabel4, @NonNull TextView textLabel5, @NonNull StateConstraintLayout stateLayout,
            @NonNull TextView textLabel6, @NonNull TextView textLabel7, @NonNull StateTextView stateText,
            @NonNull View footerDivider) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.divider = divider;
        this.commonBannerView = commonBannerView;
        this.cpBannerView = cpBannerView;
        this.countText = countText;
        this.nameText = nameText;
        this.bannerPager = bannerPager;
        this.bannerFrame = bannerFrame;
        this.relativeContainer = relativeContainer;
        this.sideFrame = sideFrame;
        this.bottomFrame = bottomFrame;
        this.classicPanel1 = classicPanel1;
        this.classicPanel2 = classicPanel2;
        this.classicPanel3 = classicPanel3;
        this.classicPanel4 = classicPanel4;
        this.piecePackagePanel = piecePackagePanel;
        this.linearContainer = linearContainer;
        this.constraintContainer = constraintContainer;
        this.textLabel1 = textLabel1;
        this.textLabel2 = textLabel2;
        this.textLabel3 = textLabel3;
        this.textLabel4 = textLabel4;
        this.textLabel5 = textLabel5;
        this.stateLayout = stateLayout;
        this.textLabel6 = textLabel6;
        this.textLabel7 = textLabel7;
        this.stateText = stateText;
        this.footerDivider = footerDivider;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * The chain of checks means a layout that omits or renames any one of the 28 ids fails the
     * whole bind; no partially filled binding is ever returned.
     */
    @NonNull
    public static GiftPanelChatBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A labelled block replaces 28 nested ifs: each null result breaks to the shared error
        // path, and the success path returns before the block ends.
        missingId: {
            // id is reassigned before every lookup so that, after a break, it still names the view
            // that was just attempted.
            id = ViewIds.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.divider;
            // Looked up as a plain View, so any view type with this id satisfies the check.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.common_banner_view;
            GiftBoxCommonBannerView commonBannerView = ViewBindings.findChildViewById(rootView, id);
            if (commonBannerView == null) {
                break missingId;
            }

            id = ViewIds.cp_banner_view;
            GiftCpBoxBannerView cpBannerView = ViewBindings.findChildViewById(rootView, id);
            if (cpBannerView == null) {
                break missingId;
            }

            id = ViewIds.count_text;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = ViewIds.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ViewIds.banner_pager;
            GiftBannerPagerView bannerPager = ViewBindings.findChildViewById(rootView, id);
            if (bannerPager == null) {
                break missingId;
            }

            id = ViewIds.banner_frame;
            FrameLayout bannerFrame = ViewBindings.findChildViewById(rootView, id);
            if (bannerFrame == null) {
                break missingId;
            }

            id = ViewIds.relative_container;
            RelativeLayout relativeContainer = ViewBindings.findChildViewById(rootView, id);
            if (relativeContainer == null) {
                break missingId;
            }

            id = ViewIds.side_frame;
            FrameLayout sideFrame = ViewBindings.findChildViewById(rootView, id);
            if (sideFrame == null) {
                break missingId;
            }

            id = ViewIds.bottom_frame;
            FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
            if (bottomFrame == null) {
                break missingId;
            }

            // Each classic panel is checked separately; if, for example, the second is absent, the
            // error names classic_panel_2 even though the first was found.
            id = ViewIds.classic_panel_1;
            GiftSubPClassicView classicPanel1 = ViewBindings.findChildViewById(rootView, id);
            if (classicPanel1 == null) {
                break missingId;
            }

            id = ViewIds.classic_panel_2;
            GiftSubPClassicView classicPanel2 = ViewBindings.findChildViewById(rootView, id);
            if (classicPanel2 == null) {
                break missingId;
            }

            id = ViewIds.classic_panel_3;
            GiftSubPClassicView classicPanel3 = ViewBindings.findChildViewById(rootView, id);
            if (classicPanel3 == null) {
                break missingId;
            }

            id = ViewIds.classic_panel_4;
            GiftSubPClassicView classicPanel4 = ViewBindings.findChildViewById(rootView, id);
            if (classicPanel4 == null) {
                break missingId;
            }

            id = ViewIds.piece_package_panel;
            GiftSubPiecePackageView piecePackagePanel = ViewBindings.findChildViewById(rootView, id);
            if (piecePackagePanel == null) {
                break missingId;
            }

            id = ViewIds.linear_container;
            LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
            if (linearContainer == null) {
                break missingId;
            }

            id = ViewIds.constraint_container;
            ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
            if (constraintContainer == null) {
                break missingId;
            }

            // The text labels are checked in ascending order, so the first absent label is the one
            // reported.
            id = ViewIds.text_label_1;
            TextView textLabel1 = ViewBindings.findChildViewById(rootView, id);
            if (textLabel1 == null) {
                break missingId;
            }

            id = ViewIds.text_label_2;
            TextView textLabel2 = ViewBindings.findChildViewById(rootView, id);
            if (textLabel2 == null) {
                break missingId;
            }

            id = ViewIds.text_label_3;
            TextView textLabel3 = ViewBindings.findChildViewById(rootView, id);
            if (textLabel3 == null) {
                break missingId;
            }

            id = ViewIds.text_label_4;
            TextView textLabel4 = ViewBindings.findChildViewById(rootView, id);
            if (textLabel4 == null) {
                break missingId;
            }

            id = ViewIds.text_label_5;
            TextView textLabel5 = ViewBindings.findChildViewById(rootView, id);
            if (textLabel5 == null) {
                break missingId;
            }

            // stateLayout sits between the fifth and sixth labels in lookup order; reordering the
            // checks changes which id is reported when several are missing.
            id = ViewIds.state_layout;
            StateConstraintLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateLayout == null) {
                break missingId;
            }

            id = ViewIds.text_label_6;
            TextView textLabel6 = ViewBindings.findChildViewById(rootView, id);
            if (textLabel6 == null) {
                break missingId;
            }

            id = ViewIds.text_label_7;
            TextView textLabel7 = ViewBindings.findChildViewById(rootView, id);
            if (textLabel7 == null) {
                break missingId;
            }

            id = ViewIds.state_text;
            StateTextView stateText = ViewBindings.findChildViewById(rootView, id);
            if (stateText == null) {
                break missingId;
            }

            // Last required child; passing this check means all 28 lookups returned non-null
            // views.
            id = ViewIds.footer_divider;
            View footerDivider = ViewBindings.findChildViewById(rootView, id);
            if (footerDivider == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout or this cast throws ClassCastException after all
            // lookups have already succeeded. The argument list mirrors the constructor's
            // parameter order exactly.
            return new GiftPanelChatBinding((RelativeLayout) rootView, titleText, divider, commonBannerView,
                    cpBannerView, countText, nameText, bannerPager, bannerFrame, relativeContainer, sideFrame,
                    bottomFrame, classicPanel1, classicPanel2, classicPanel3, classicPanel4, piecePackagePanel,
                    linearContainer, constraintContainer, textLabel1, textLabel2, textLabel3, textLabel4,
                    textLabel5, stateLayout, textLabel6, textLabel7, stateText, footerDivider);
        }
        // Only reached through a break, so id holds the resource id of the first view that could
        // not be found.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException rather than returning null, so callers never receive a
        // binding with empty fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
