/*
 * Binds a layout that holds one TextView, sixteen GardenGameFarmlandItemView cells and
 * twenty-eight Guideline views under a FrameLayout root, and exposes each of them as a public
 * final field. inflate builds the view tree from LayoutIds.view_mining_game_mine_items and passes
 * its root to bind. bind looks up every child by its ViewIds entry and hands all of them to the
 * constructor. The lookups run in the text order of the ID names, so a field's number and its ID's
 * number differ except for the first of each group. An instance keeps no state beyond these
 * references, all set once at construction.
 */
package com.velneto.game.mining.databinding;

import app.resources4.LayoutIds;
import app.resources4.ViewIds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velneto.game.mining.view.GardenGameFarmlandItemView;

/**
 * Instances are immutable holders: every field is final and assigned once in the constructor. When
 * built through bind, getRoot returns the FrameLayout that every other field was found under.
 */
public final class ViewMiningGameMineItemsBinding implements ViewBinding {
    /**
     * The view bind was called with, cast to FrameLayout; a direct constructor caller may pass any
     * FrameLayout here.
     */
    @NonNull
    public final FrameLayout rootFrame;
    /**
     * Found under ViewIds.count_text, the first ID bind searches for; if it is absent, no other
     * lookup runs.
     */
    @NonNull
    public final TextView countText;
    /**
     * Holds the view with ID farmland_item1, the only farmland field whose number matches its ID.
     */
    @NonNull
    public final GardenGameFarmlandItemView farmlandItem1;
    /**
     * Receives the view under farmland_item10, the second farmland lookup, because bind searches
     * the IDs in text order.
     */
    @NonNull
    public final GardenGameFarmlandItemView farmlandItem2;
    /**
     * Filled from farmland_item11 by the third farmland lookup.
     */
    @NonNull
    public final GardenGameFarmlandItemView farmlandItem3;
    /**
     * Filled from farmland_item12.
     */
    @NonNull
    public final GardenGameFarmlandItemView farmlandItem4;
    /**
     * Holds the view with ID farmland_item13.
     */
    @NonNull
    public final GardenGameFarmlandItemView farmlandItem5;
    /**
     * Holds the view with ID farmland_item14.
     */
    @NonNull
    public final GardenGameFarmlandItemView farmlandItem6;
    /**
     * Holds the view with ID farmland_item15.
     */
    @NonNull
    public final GardenGameFarmlandItemView farmlandItem7;
    /**
     * Holds the view with ID farmland_item16, the last two-digit farmland ID that bind searches.
     */
    @NonNull
    public final GardenGameFarmlandItemView farmlandItem8;
    /**
     * Holds the view with ID farmland_item2, so the cell numbered 2 by its ID sits in field 9.
     */
    @NonNull
    public final GardenGameFarmlandItemView farmlandItem9;
    /**
     * Filled from farmland_item3.
     */
    @NonNull
    public final GardenGameFarmlandItemView farmlandItem10;
    /**
     * Filled from farmland_item4.
     */
    @NonNull
    public final GardenGameFarmlandItemView farmlandItem11;
    /**
     * Filled from farmland_item5.
     */
    @NonNull
    public final GardenGameFarmlandItemView farmlandItem12;
    /**
     * Filled from farmland_item6.
     */
    @NonNull
    public final GardenGameFarmlandItemView farmlandItem13;
    /**
     * Filled from farmland_item7.
     */
    @NonNull
    public final GardenGameFarmlandItemView farmlandItem14;
    /**
     * Filled from farmland_item8.
     */
    @NonNull
    public final GardenGameFarmlandItemView farmlandItem15;
    /**
     * Filled from farmland_item9, the last farmland lookup before the guideline searches begin.
     */
    @NonNull
    public final GardenGameFarmlandItemView farmlandItem16;
    /**
     * Holds the view with ID guideline1, the only guideline field in the first run whose number
     * matches its ID.
     */
    @NonNull
    public final Guideline guideline1;
    /**
     * Receives the view under guideline10, the second guideline lookup in text order.
     */
    @NonNull
    public final Guideline guideline2;
    /**
     * Filled from guideline11.
     */
    @NonNull
    public final Guideline guideline3;
    /**
     * Filled from guideline12.
     */
    @NonNull
    public final Guideline guideline4;
    /**
     * Filled from guideline13.
     */
    @NonNull
    public final Guideline guideline5;
    /**
     * Filled from guideline14.
     */
    @NonNull
    public final Guideline guideline6;
    /**
     * Filled from guideline15.
     */
    @NonNull
    public final Guideline guideline7;
    /**
     * Filled from guideline16.
     */
    @NonNull
    public final Guideline guideline8;
    /**
     * Filled from guideline17.
     */
    @NonNull
    public final Guideline guideline9;
    /**
     * Filled from guideline18.
     */
    @NonNull
    public final Guideline guideline10;
    /**
     * Filled from guideline19, the last of the guideline1x IDs.
     */
    @NonNull
    public final Guideline guideline11;
    /**
     * Holds the view with ID guideline2, which bind searches twelfth, so it lands in field 12
     * rather than field 2.
     */
    @NonNull
    public final Guideline guideline12;
    /**
     * Filled from guideline20.
     */
    @NonNull
    public final Guideline guideline13;
    /**
     * Filled from guideline21.
     */
    @NonNull
    public final Guideline guideline14;
    /**
     * Filled from guideline22.
     */
    @NonNull
    public final Guideline guideline15;
    /**
     * Filled from guideline23.
     */
    @NonNull
    public final Guideline guideline16;
    /**
     * Filled from guideline24.
     */
    @NonNull
    public final Guideline guideline17;
    /**
     * Filled from guideline25.
     */
    @NonNull
    public final Guideline guideline18;
    /**
     * Filled from guideline26.
     */
    @NonNull
    public final Guideline guideline19;
    /**
     * Filled from guideline27.
     */
    @NonNull
    public final Guideline guideline20;
    /**
     * Filled from guideline28.
     */
    @NonNull
    public final Guideline guideline21;
    /**
     * Filled from guideline29, an ID number above the count of guideline fields.
     */
    @NonNull
    public final Guideline guideline22;
    /**
     * Holds the view with ID guideline3, the twenty-third guideline lookup.
     */
    @NonNull
    public final Guideline guideline23;
    /**
     * Filled from guideline30.
     */
    @NonNull
    public final Guideline guideline24;
    /**
     * Filled from guideline31.
     */
    @NonNull
    public final Guideline guideline25;
    /**
     * Filled from guideline32.
     */
    @NonNull
    public final Guideline guideline26;
    /**
     * Filled from guideline33, the highest guideline ID that bind searches.
     */
    @NonNull
    public final Guideline guideline27;
    /**
     * Holds the view with ID guideline4, the final lookup in bind and the last constructor
     * argument.
     */
    @NonNull
    public final Guideline guideline28;

    /**
     * Stores each argument in the field at the same position, without checks. bind passes the
     * views in its lookup order, so the order of these parameters decides which ID ends up in
     * which field. Reordering parameters without changing bind's call would swap cells and
     * guidelines with no error.
     */
    public ViewMiningGameMineItemsBinding(@NonNull FrameLayout frameLayout, @NonNull TextView textView,
            @NonNull GardenGameFarmlandItemView gardenGameFarmlandItemView,
            @NonNull GardenGameFarmlandItemView gardenGameFarmlandItemView2,
            @NonNull GardenGameFarmlandItemView gardenGameFarmlandItemView3,
            @NonNull GardenGameFarmlandItemView gardenGameFarmlandItemView4,
            @NonNull GardenGameFarmlandItemView gardenGameFarmlandItemView5,
            @NonNull GardenGameFarmlandItemView gardenGameFarmlandItemView6,
            @NonNull GardenGameFarmlandItemView gardenGameFarmlandItemView7,
            @NonNull GardenGameFarmlandItemView gardenGameFarmlandItemView8,
            @NonNull GardenGameFarmlandItemView gardenGameFarmlandItemView9,
            @NonNull GardenGameFarmlandItemView gardenGameFarmlandItemView10,
            @NonNull GardenGameFarmlandItemView gardenGameFarmlandItemView11,
            @NonNull GardenGameFarmlandItemView gardenGameFarmlandItemView12,
            @NonNull GardenGameFarmlandItemView gardenGameFarmlandItemView13,
            @NonNull GardenGameFarmlandItemView gardenGameFarmlandItemView14,
            @NonNull GardenGameFarmlandItemView gardenGameFarmlandItemView15,
            @NonNull GardenGameFarmlandItemView gardenGameFarmlandItemView16, @NonNull Guideline guideline,
            @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
            @NonNull Guideline guideline5, @NonNull Guideline guideline6, @NonNull Guideline guideline7,
            @NonNull Guideline guideline8, @NonNull Guideline guideline9, @NonNull Guideline guideline10,
            @NonNull Guideline guideline11, @NonNull Guideline guideline12, @NonNull Guideline guideline13,
            @NonNull Guideline guideline14, @NonNull Guideline guideline15, @NonNull Guideline guideline16,
            @NonNull Guideline guideline17, @NonNull Guideline guideline18, @NonNull Guideline guideline19,
            @NonNull Guideline guideline20, @NonNull Guideline guideline21, @NonNull Guideline guideline22,
            @NonNull Guideline guideline23, @NonNull Guideline guideline24, @NonNull Guideline guideline25,
            @NonNull Guideline guideline26, @NonNull Guideline guideline27, @NonNull Guideline guideline28) {
        // Only bind ensures this is the root the other views were searched under.
        this.rootFrame = frameLayout;
        this.countText = textView;
        this.farmlandItem1 = gardenGameFarmlandItemView;
        this.farmlandItem2 = gardenGameFarmlandItemView2;
        this.farmlandItem3 = gardenGameFarmlandItemView3;
        this.farmlandItem4 = gardenGameFarmlandItemView4;
        this.farmlandItem5 = gardenGameFarmlandItemView5;
        this.farmlandItem6 = gardenGameFarmlandItemView6;
        this.farmlandItem7 = gardenGameFarmlandItemView7;
        this.farmlandItem8 = gardenGameFarmlandItemView8;
        this.farmlandItem9 = gardenGameFarmlandItemView9;
        this.farmlandItem10 = gardenGameFarmlandItemView10;
        this.farmlandItem11 = gardenGameFarmlandItemView11;
        this.farmlandItem12 = gardenGameFarmlandItemView12;
        this.farmlandItem13 = gardenGameFarmlandItemView13;
        this.farmlandItem14 = gardenGameFarmlandItemView14;
        this.farmlandItem15 = gardenGameFarmlandItemView15;
        this.farmlandItem16 = gardenGameFarmlandItemView16;
        // The first guideline parameter is named guideline, not guideline1; every later parameter
        // matches its field name one to one.
        this.guideline1 = guideline;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.guideline5 = guideline5;
        this.guideline6 = guideline6;
        this.guideline7 = guideline7;
        this.guideline8 = guideline8;
        this.guideline9 = guideline9;
        this.guideline10 = guideline10;
        this.guideline11 = guideline11;
        this.guideline12 = guideline12;
        this.guideline13 = guideline13;
        this.guideline14 = guideline14;
        this.guideline15 = guideline15;
        this.guideline16 = guideline16;
        this.guideline17 = guideline17;
        this.guideline18 = guideline18;
        this.guideline19 = guideline19;
        this.guideline20 = guideline20;
        this.guideline21 = guideline21;
        this.guideline22 = guideline22;
        this.guideline23 = guideline23;
        this.guideline24 = guideline24;
        this.guideline25 = guideline25;
        this.guideline26 = guideline26;
        this.guideline27 = guideline27;
        this.guideline28 = guideline28;
    }

    /**
     * Satisfies the ViewBinding contract with the FrameLayout given to the constructor, narrowing
     * the return type from View.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootFrame;
    }

    /**
     * Inflates the layout and binds it in one step. parent may be null only when attachToParent is
     * false, because with true parent.addView is called on it directly.
     */
    @NonNull
    public static ViewMiningGameMineItemsBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater build layout params for the
        // new root from parent while the tree stays detached, so the attachToParent flag alone
        // decides whether it is attached.
        View inflate = layoutInflater.inflate(LayoutIds.view_mining_game_mine_items, parent, false);
        if (attachToParent) {
            // Adds the inflated root as the last child of parent. bind runs afterwards on the same
            // tree, so the lookups behave the same whether or not it was attached.
            parent.addView(inflate);
        }
        // bind searches the inflated root rather than parent, so views under parent that lie
        // outside this layout cannot be picked up.
        return bind(inflate);
    }

    /**
     * Finds each required child under rootView by ID and returns a binding only when all
     * forty-five are present; otherwise it throws NullPointerException naming the first absent ID.
     * Each lookup sits inside the previous null check, so once one fails no later ID is searched.
     * rootView must be a FrameLayout, because it is cast for the constructor after every lookup
     * succeeds.
     */
    @NonNull
    public static ViewMiningGameMineItemsBinding bind(@NonNull View rootView) {
        // callShowDeleteConfirm holds the ID most recently searched for. It is overwritten before
        // each lookup and read only after the chain falls through, so the error message names the
        // lookup that returned null. Example: if count_text is found but farmland_item1 is not,
        // the variable still equals ViewIds.farmland_item1 when the message is built.
        int callShowDeleteConfirm = ViewIds.count_text;
        // ViewBindings.findChildViewById searches only below rootView. The cast throws
        // ClassCastException if a view of another type carries this ID.
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
        if (textView != null) {
            // The farmland lookups begin here and run in the order item1, item10 to item16, then
            // item2 to item9. A local or field numbered n therefore holds ID number n only for the
            // first cell.
            callShowDeleteConfirm = ViewIds.farmland_item1;
            GardenGameFarmlandItemView gardenGameFarmlandItemView = (GardenGameFarmlandItemView) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
            if (gardenGameFarmlandItemView != null) {
                callShowDeleteConfirm = ViewIds.farmland_item10;
                GardenGameFarmlandItemView gardenGameFarmlandItemView2 = (GardenGameFarmlandItemView) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
                if (gardenGameFarmlandItemView2 != null) {
                    callShowDeleteConfirm = ViewIds.farmland_item11;
                    GardenGameFarmlandItemView gardenGameFarmlandItemView3 = (GardenGameFarmlandItemView) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
                    if (gardenGameFarmlandItemView3 != null) {
                        callShowDeleteConfirm = ViewIds.farmland_item12;
                        GardenGameFarmlandItemView gardenGameFarmlandItemView4 = (GardenGameFarmlandItemView) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
                        if (gardenGameFarmlandItemView4 != null) {
                            callShowDeleteConfirm = ViewIds.farmland_item13;
                            GardenGameFarmlandItemView gardenGameFarmlandItemView5 = (GardenGameFarmlandItemView) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
                            if (gardenGameFarmlandItemView5 != null) {
                                callShowDeleteConfirm = ViewIds.farmland_item14;
                                GardenGameFarmlandItemView gardenGameFarmlandItemView6 = (GardenGameFarmlandItemView) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
                                if (gardenGameFarmlandItemView6 != null) {
                                    callShowDeleteConfirm = ViewIds.farmland_item15;
                                    GardenGameFarmlandItemView gardenGameFarmlandItemView7 = (GardenGameFarmlandItemView) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
                                    if (gardenGameFarmlandItemView7 != null) {
                                        callShowDeleteConfirm = ViewIds.farmland_item16;
                                        GardenGameFarmlandItemView gardenGameFarmlandItemView8 = (GardenGameFarmlandItemView) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
                                        if (gardenGameFarmlandItemView8 != null) {
                                            // Ninth farmland lookup: the view with ID
                                            // farmland_item2 goes into gardenGameFarmlandItemView9
                                            // and from there into farmlandItem9.
                                            callShowDeleteConfirm = ViewIds.farmland_item2;
                                            GardenGameFarmlandItemView gardenGameFarmlandItemView9 = (GardenGameFarmlandItemView) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
                                            if (gardenGameFarmlandItemView9 != null) {
                                                callShowDeleteConfirm = ViewIds.farmland_item3;
                                                GardenGameFarmlandItemView gardenGameFarmlandItemView10 = (GardenGameFarmlandItemView) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
                                                if (gardenGameFarmlandItemView10 != null) {
                                                    callShowDeleteConfirm = ViewIds.farmland_item4;
                                                    GardenGameFarmlandItemView gardenGameFarmlandItemView11 = (GardenGameFarmlandItemView) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
                                                    if (gardenGameFarmlandItemView11 != null) {
                                                        callShowDeleteConfirm = ViewIds.farmland_item5;
                                                        GardenGameFarmlandItemView gardenGameFarmlandItemView12 = (GardenGameFarmlandItemView) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
                                                        if (gardenGameFarmlandItemView12 != null) {
                                                            callShowDeleteConfirm = ViewIds.farmland_item6;
                                                            GardenGameFarmlandItemView gardenGameFarmlandItemView13 = (GardenGameFarmlandItemView) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
                                                            if (gardenGameFarmlandItemView13 != null) {
                                                                callShowDeleteConfirm = ViewIds.farmland_item7;
                                                                GardenGameFarmlandItemView gardenGameFarmlandItemView14 = (GardenGameFarmlandItemView) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
                                                                if (gardenGameFarmlandItemView14 != null) {
                                                                    callShowDeleteConfirm = ViewIds.farmland_item8;
                                                                    GardenGameFarmlandItemView gardenGameFarmlandItemView15 = (GardenGameFarmlandItemView) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
                                                                    if (gardenGameFarmlandItemView15 != null) {
                                                                        callShowDeleteConfirm = ViewIds.farmland_item9;
                                                                        GardenGameFarmlandItemView gardenGameFarmlandItemView16 = (GardenGameFarmlandItemView) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
                                                                        if (gardenGameFarmlandItemView16 != null) {
                                                                            // The guideline lookups follow the same text order:
                                                                            // guideline1, guideline10 to guideline19,
                                                                            // guideline2, guideline20 to guideline29,
                                                                            // guideline3, guideline30 to guideline33, then
                                                                            // guideline4, twenty-eight in all. The IDs
                                                                            // guideline5 to guideline9 are not searched by this
                                                                            // method.
                                                                            callShowDeleteConfirm = ViewIds.guideline1;
                                                                            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
                                                                            if (guideline != null) {
                                                                                callShowDeleteConfirm = ViewIds.guideline10;
                                                                                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
                                                                                if (guideline2 != null) {
                                                                                    callShowDeleteConfirm = ViewIds.guideline11;
                                                                                    Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
                                                                                    if (guideline3 != null) {
                                                                                        callShowDeleteConfirm = ViewIds.guideline12;
                                                                                        Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
                                                                                        if (guideline4 != null) {
                                                                                            callShowDeleteConfirm = ViewIds.guideline13;
                                                                                            Guideline guideline5 = (Guideline) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
                                                                                            if (guideline5 != null) {
                                                                                                callShowDeleteConfirm = ViewIds.guideline14;
                                                                                                Guideline guideline6 = (Guideline) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
                                                                                                if (guideline6 != null) {
                                                                                                    callShowDeleteConfirm = ViewIds.guideline15;
                                                                                                    Guideline guideline7 = (Guideline) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
                                                                                                    if (guideline7 != null) {
                                                                                                        callShowDeleteConfirm = ViewIds.guideline16;
                                                                                                        Guideline guideline8 = (Guideline) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
                                                                                                        if (guideline8 != null) {
                                                                                                            callShowDeleteConfirm = ViewIds.guideline17;
                                                                                                            Guideline guideline9 = (Guideline) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
                                                                                                            if (guideline9 != null) {
                                                                                                                callShowDeleteConfirm = ViewIds.guideline18;
                                                                                                                Guideline guideline10 = (Guideline) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
                                                                                                                if (guideline10 != null) {
                                                                                                                    callShowDeleteConfirm = ViewIds.guideline19;
                                                                                                                    Guideline guideline11 = (Guideline) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
                                                                                                                    if (guideline11 != null) {
                                                                                                                        // The twelfth guideline lookup uses
                                                                                                                        // ViewIds.guideline2, so field guideline12 ends up
                                                                                                                        // holding that view.
                                                                                                                        callShowDeleteConfirm = ViewIds.guideline2;
                                                                                                                        Guideline guideline12 = (Guideline) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
                                                                                                                        if (guideline12 != null) {
                                                                                                                            callShowDeleteConfirm = ViewIds.guideline20;
                                                                                                                            Guideline guideline13 = (Guideline) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
                                                                                                                            if (guideline13 != null) {
                                                                                                                                callShowDeleteConfirm = ViewIds.guideline21;
                                                                                                                                Guideline guideline14 = (Guideline) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
                                                                                                                                if (guideline14 != null) {
                                                                                                                                    callShowDeleteConfirm = ViewIds.guideline22;
                                                                                                                                    Guideline guideline15 = (Guideline) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
                                                                                                                                    if (guideline15 != null) {
                                                                                                                                        callShowDeleteConfirm = ViewIds.guideline23;
                                                                                                                                        Guideline guideline16 = (Guideline) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
                                                                                                                                        if (guideline16 != null) {
                                                                                                                                            callShowDeleteConfirm = ViewIds.guideline24;
                                                                                                                                            Guideline guideline17 = (Guideline) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
                                                                                                                                            if (guideline17 != null) {
                                                                                                                                                callShowDeleteConfirm = ViewIds.guideline25;
                                                                                                                                                Guideline guideline18 = (Guideline) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
                                                                                                                                                if (guideline18 != null) {
                                                                                                                                                    callShowDeleteConfirm = ViewIds.guideline26;
                                                                                                                                                    Guideline guideline19 = (Guideline) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
                                                                                                                                                    if (guideline19 != null) {
                                                                                                                                                        callShowDeleteConfirm = ViewIds.guideline27;
                                                                                                                                                        Guideline guideline20 = (Guideline) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
                                                                                                                                                        if (guideline20 != null) {
                                                                                                                                                            callShowDeleteConfirm = ViewIds.guideline28;
                                                                                                                                                            Guideline guideline21 = (Guideline) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
                                                                                                                                                            if (guideline21 != null) {
                                                                                                                                                                // guideline29 is searched here and its view becomes
                                                                                                                                                                // field guideline22. IDs above 28 serve only as
                                                                                                                                                                // lookup keys and have no field of the same name.
                                                                                                                                                                callShowDeleteConfirm = ViewIds.guideline29;
                                                                                                                                                                Guideline guideline22 = (Guideline) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
                                                                                                                                                                if (guideline22 != null) {
                                                                                                                                                                    callShowDeleteConfirm = ViewIds.guideline3;
                                                                                                                                                                    Guideline guideline23 = (Guideline) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
                                                                                                                                                                    if (guideline23 != null) {
                                                                                                                                                                        callShowDeleteConfirm = ViewIds.guideline30;
                                                                                                                                                                        Guideline guideline24 = (Guideline) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
                                                                                                                                                                        if (guideline24 != null) {
                                                                                                                                                                            callShowDeleteConfirm = ViewIds.guideline31;
                                                                                                                                                                            Guideline guideline25 = (Guideline) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
                                                                                                                                                                            if (guideline25 != null) {
                                                                                                                                                                                callShowDeleteConfirm = ViewIds.guideline32;
                                                                                                                                                                                Guideline guideline26 = (Guideline) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
                                                                                                                                                                                if (guideline26 != null) {
                                                                                                                                                                                    callShowDeleteConfirm = ViewIds.guideline33;
                                                                                                                                                                                    Guideline guideline27 = (Guideline) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
                                                                                                                                                                                    if (guideline27 != null) {
                                                                                                                                                                                        // The last lookup: ViewIds.guideline4 fills
                                                                                                                                                                                        // guideline28.
                                                                                                                                                                                        callShowDeleteConfirm = ViewIds.guideline4;
                                                                                                                                                                                        Guideline guideline28 = (Guideline) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
                                                                                                                                                                                        if (guideline28 != null) {
                                                                                                                                                                                            // Reached only when all forty-five lookups
                                                                                                                                                                                            // succeeded. rootView is cast to FrameLayout only
                                                                                                                                                                                            // here, so a root of another type fails with
                                                                                                                                                                                            // ClassCastException, and only after every child has
                                                                                                                                                                                            // been found.
                                                                                                                                                                                            return new ViewMiningGameMineItemsBinding((FrameLayout) rootView, textView, gardenGameFarmlandItemView, gardenGameFarmlandItemView2, gardenGameFarmlandItemView3, gardenGameFarmlandItemView4, gardenGameFarmlandItemView5, gardenGameFarmlandItemView6, gardenGameFarmlandItemView7, gardenGameFarmlandItemView8, gardenGameFarmlandItemView9, gardenGameFarmlandItemView10, gardenGameFarmlandItemView11, gardenGameFarmlandItemView12, gardenGameFarmlandItemView13, gardenGameFarmlandItemView14, gardenGameFarmlandItemView15, gardenGameFarmlandItemView16, guideline, guideline2, guideline3, guideline4, guideline5, guideline6, guideline7, guideline8, guideline9, guideline10, guideline11, guideline12, guideline13, guideline14, guideline15, guideline16, guideline17, guideline18, guideline19, guideline20, guideline21, guideline22, guideline23, guideline24, guideline25, guideline26, guideline27, guideline28);
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null result ends up here, with callShowDeleteConfirm still set to the ID that was
        // not found. getResourceName turns that ID into the package:type/name form used in the
        // message.
        String resourceName = rootView.getResources().getResourceName(callShowDeleteConfirm);
        // The message ends with the resource name, for example in count_text when the first lookup
        // fails. No partly built binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
