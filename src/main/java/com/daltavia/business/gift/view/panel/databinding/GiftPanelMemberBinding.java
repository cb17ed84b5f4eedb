/*
 * Wraps an already inflated layout whose root is a RelativeLayout, holding a typed reference to
 * each of its twenty-two named child views plus the root. The static bind method looks up every
 * child by ID in a fixed sequence. It stops at the first absent one and throws with that view's
 * resource name, and only when all are present does it pass them to the constructor. Callers then
 * reach the views through the public final fields, and getRoot hands back the outer layout for
 * attaching.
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
import com.daltavia.business.gift.view.panel.subpanel.GiftSubPClassicView;
import com.daltavia.business.gift.view.panel.subpanel.GiftSubPRucksackView;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

import fenraria.ViewIds;
public final class GiftPanelMemberBinding implements ViewBinding {

    /**
     * Outer view given to bind; it is cast to RelativeLayout there, so a root of any other type
     * fails with ClassCastException before this object exists.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View headerDivider;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final TextView descText;

    @NonNull
    public final GiftBannerPagerView bannerPager;

    @NonNull
    public final FrameLayout bannerContainer;

    @NonNull
    public final RelativeLayout topContainer;

    @NonNull
    public final FrameLayout classicContainer;

    @NonNull
    public final FrameLayout rucksackContainer;

    /**
     * Custom sub-panel view looked up directly by its own ID, separately from classicContainer;
     * bind requires both to be present.
     */
    @NonNull
    public final GiftSubPClassicView classicPanel;

    @NonNull
    public final GiftSubPRucksackView rucksackPanel;

    @NonNull
    public final LinearLayout tabLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView classicTabText;

    @NonNull
    public final TextView rucksackTabText;

    @NonNull
    public final TextView comboHintText;

    @NonNull
    public final TextView sendActionText;

    /**
     * Typed as the StateConstraintLayout subtype, so the cast in bind throws if the layout
     * declares a plain ConstraintLayout under this ID.
     */
    @NonNull
    public final StateConstraintLayout comboLayout;

    @NonNull
    public final TextView comboCountText;

    @NonNull
    public final TextView comboTitleText;

    @NonNull
    public final StateTextView comboActionText;

    @NonNull
    public final View bottomDivider;

    /**
     * Only stores the references and checks nothing, so the NonNull annotations hold only when a
     * caller such as bind has already verified each view.
     */
    public GiftPanelMemberBinding(
        @NonNull RelativeLayout root, @NonNull TextView titleText, @NonNull View headerDivider,
        @NonNull TextView tipText, @NonNull TextView descText, @NonNull GiftBannerPagerView bannerPager,
        @NonNull FrameLayout bannerContainer, @NonNull RelativeLayout topContainer,
        @NonNull FrameLayout classicContainer, @NonNull FrameLayout rucksackContainer,
        @NonNull GiftSubPClassicView classicPanel, @NonNull GiftSubPRucksackView rucksackPanel,
        @NonNull LinearLayout tabLayout, @NonNull ConstraintLayout contentLayout,
        @NonNull TextView classicTabText, @NonNull TextView rucksackTabText,
        @NonNull TextView comboHintText, @NonNull TextView sendActionText,
        @NonNull StateConstraintLayout comboLayout, @NonNull TextView comboCountText,
        @NonNull TextView comboTitleText, @NonNull StateTextView comboActionText,
        @NonNull View bottomDivider
    ) {
        this.root = root;
        this.titleText = titleText;
        this.headerDivider = headerDivider;
        this.tipText = tipText;
        this.descText = descText;
        this.bannerPager = bannerPager;
        this.bannerContainer = bannerContainer;
        this.topContainer = topContainer;
        this.classicContainer = classicContainer;
        this.rucksackContainer = rucksackContainer;
        this.classicPanel = classicPanel;
        this.rucksackPanel = rucksackPanel;
        this.tabLayout = tabLayout;
        this.contentLayout = contentLayout;
        this.classicTabText = classicTabText;
        this.rucksackTabText = rucksackTabText;
        this.comboHintText = comboHintText;
        this.sendActionText = sendActionText;
        this.comboLayout = comboLayout;
        this.comboCountText = comboCountText;
        this.comboTitleText = comboTitleText;
        this.comboActionText = comboActionText;
        this.bottomDivider = bottomDivider;
    }

    /**
     * Narrows the return type to RelativeLayout so callers get layout-specific methods without a
     * cast; it is the same object that was passed to bind.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static GiftPanelMemberBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that after a break it still holds the ID whose
        // lookup failed, which the error message below reports.
        int id;
        // Any break leaves this block and skips the constructor call; the block itself ends in a
        // return, so the code after it runs only when a view is missing.
        missingId: {
            // Each step assigns id before searching, which keeps id pointing at the current
            // lookup. If the title text is found but the header divider is not, id equals
            // ViewIds.member_header_divider at the break, and none of the later twenty lookups
            // run.
            id = ViewIds.member_title_text;
            // The cast is not checked against the layout; a view of another class under this ID
            // throws ClassCastException rather than the missing-view error.
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.member_header_divider;
            View headerDivider = ViewBindings.findChildViewById(rootView, id);
            if (headerDivider == null) {
                break missingId;
            }

            id = ViewIds.member_tip_text;
            TextView tipText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            id = ViewIds.member_desc_text;
            TextView descText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = ViewIds.member_banner_pager;
            // A custom view type must be this class or a subclass, otherwise the cast throws.
            GiftBannerPagerView bannerPager = (GiftBannerPagerView) ViewBindings.findChildViewById(rootView, id);
            if (bannerPager == null) {
                break missingId;
            }

            id = ViewIds.member_banner_container;
            FrameLayout bannerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            id = ViewIds.member_top_container;
            RelativeLayout topContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }

            id = ViewIds.member_classic_container;
            FrameLayout classicContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (classicContainer == null) {
                break missingId;
            }

            id = ViewIds.member_rucksack_container;
            FrameLayout rucksackContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (rucksackContainer == null) {
                break missingId;
            }

            id = ViewIds.member_classic_panel;
            GiftSubPClassicView classicPanel = (GiftSubPClassicView) ViewBindings.findChildViewById(rootView, id);
            if (classicPanel == null) {
                break missingId;
            }

            id = ViewIds.member_rucksack_panel;
            GiftSubPRucksackView rucksackPanel = (GiftSubPRucksackView) ViewBindings.findChildViewById(rootView, id);
            if (rucksackPanel == null) {
                break missingId;
            }

            id = ViewIds.member_tab_layout;
            LinearLayout tabLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = ViewIds.member_content_layout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.member_classic_tab_text;
            TextView classicTabText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (classicTabText == null) {
                break missingId;
            }

            id = ViewIds.member_rucksack_tab_text;
            TextView rucksackTabText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rucksackTabText == null) {
                break missingId;
            }

            id = ViewIds.member_combo_hint_text;
            TextView comboHintText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (comboHintText == null) {
                break missingId;
            }

            id = ViewIds.member_send_action_text;
            TextView sendActionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sendActionText == null) {
                break missingId;
            }

            id = ViewIds.member_combo_layout;
            StateConstraintLayout comboLayout = (StateConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (comboLayout == null) {
                break missingId;
            }

            id = ViewIds.member_combo_count_text;
            TextView comboCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (comboCountText == null) {
                break missingId;
            }

            id = ViewIds.member_combo_title_text;
            TextView comboTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (comboTitleText == null) {
                break missingId;
            }

            id = ViewIds.member_combo_action_text;
            StateTextView comboActionText = (StateTextView) ViewBindings.findChildViewById(rootView, id);
            if (comboActionText == null) {
                break missingId;
            }

            id = ViewIds.member_bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            // Reached only when all twenty-two lookups found a view. The arguments must follow the
            // constructor's parameter order, because many parameters share the TextView type and a
            // swap would still compile.
            return new GiftPanelMemberBinding((RelativeLayout) rootView,
                titleText, headerDivider, tipText, descText, bannerPager,
                bannerContainer, topContainer, classicContainer, rucksackContainer,
                classicPanel, rucksackPanel, tabLayout, contentLayout, classicTabText,
                rucksackTabText, comboHintText, sendActionText, comboLayout, comboCountText,
                comboTitleText, comboActionText, bottomDivider);
        }
        // getResourceName turns the numeric ID into a readable package:type/name string for the
        // message; it throws Resources.NotFoundException if the ID is not a known resource.
        String resourceName = rootView.getResources().getResourceName(id);
        // Only the first absent view in lookup order is named, even when later views are also
        // missing.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
