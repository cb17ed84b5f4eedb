/*
 * Binds the dialog_pk_league_non_punish layout, whose root is a FrameLayout rather than a
 * ConstraintLayout. inflate builds the tree, and bind then looks up twelve child views by id.
 * These include a StateConstraintLayout, a UiKitTabLayout and a ViewPager alongside the platform
 * widgets. The views are passed to the constructor, whose parameters map one to one onto fields of
 * the same name. A missing child stops bind with a NullPointerException naming its resource.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitTabLayout;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;

/**
 * Fields are final and assigned once, so they keep pointing at the views of the tree passed to
 * bind; rebinding a new tree needs a new instance.
 */
public final class DialogPkLeagueNonPunishBinding implements ViewBinding {
    /**
     * Declared as FrameLayout, so callers of getRoot get FrameLayout methods without a cast; bind
     * casts the incoming View to this type.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout bottomFrame;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final TextView rankText;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView ruleText;

    @NonNull
    public final TextView scoreText;

    /**
     * This is one of the uikit view classes imported here. bind finds it with the same id lookup
     * used for the platform views, and it is stored under its own name.
     */
    @NonNull
    public final StateConstraintLayout stateLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final UiKitTabLayout tabLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Parameters share names and order with bind's lookups, so arguments map straight across. Each
     * argument is non-null, because bind calls this only after every null check has passed.
     */
    public DialogPkLeagueNonPunishBinding(@NonNull FrameLayout rootView, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout bottomFrame, @NonNull StateConstraintLayout stateLayout, @NonNull UiKitTabLayout tabLayout, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView rankText, @NonNull TextView scoreText, @NonNull TextView ruleText, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.contentLayout = contentLayout;
        this.bottomFrame = bottomFrame;
        this.stateLayout = stateLayout;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.rankText = rankText;
        this.scoreText = scoreText;
        this.ruleText = ruleText;
        this.viewPager = viewPager;
    }

    /**
     * Looks up the twelve children from the two icons through to the ViewPager. Each lookup is
     * nested in the previous null check, so the search stops at the first absent view and leaves
     * its id in id for the message below.
     */
    @NonNull
    public static DialogPkLeagueNonPunishBinding bind(@NonNull View rootView) {
        int id = DranoLorApiConstants.league_left_icon;
        ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);

        if (leftIcon != null) {
            id = DranoLorApiConstants.league_right_icon;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);

            if (rightIcon != null) {
                id = DranoLorApiConstants.league_content_layout;
                ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);

                if (contentLayout != null) {
                    id = DranoLorApiConstants.league_bottom_frame;
                    FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);

                    if (bottomFrame != null) {
                        id = DranoLorApiConstants.league_state_layout;
                        // findChildViewById returns the type the variable asks for. If the
                        // league_state_layout entry were of another view class, the assignment
                        // would throw ClassCastException instead of taking the null path.
                        StateConstraintLayout stateLayout = ViewBindings.findChildViewById(rootView, id);

                        if (stateLayout != null) {
                            id = DranoLorApiConstants.league_tab_layout;
                            UiKitTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);

                            if (tabLayout != null) {
                                id = DranoLorApiConstants.league_title_text;
                                TextView titleText = ViewBindings.findChildViewById(rootView, id);

                                if (titleText != null) {
                                    id = DranoLorApiConstants.league_subtitle_text;
                                    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);

                                    if (subtitleText != null) {
                                        id = DranoLorApiConstants.league_rank_text;
                                        TextView rankText = ViewBindings.findChildViewById(rootView, id);

                                        if (rankText != null) {
                                            id = DranoLorApiConstants.league_score_text;
                                            TextView scoreText = ViewBindings.findChildViewById(rootView, id);

                                            if (scoreText != null) {
                                                id = DranoLorApiConstants.league_rule_text;
                                                TextView ruleText = ViewBindings.findChildViewById(rootView, id);

                                                if (ruleText != null) {
                                                    id = DranoLorApiConstants.league_view_pager;
                                                    ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);

                                                    if (viewPager != null) {
                                                        // The cast requires the layout root to be a
                                                        // FrameLayout; a different root type throws
                                                        // ClassCastException here instead of the
                                                        // NullPointerException used for missing children.
                                                        return new DialogPkLeagueNonPunishBinding((FrameLayout) rootView, leftIcon, rightIcon, contentLayout, bottomFrame, stateLayout, tabLayout, titleText, subtitleText, rankText, scoreText, ruleText, viewPager);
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

        // This is reached only when some lookup returned null. For example, if the rank view is
        // missing but the eight views before it were found, id holds league_rank_text.
        String msg = "Missing required view with ID: " + rootView.getResources().getResourceName(id);
        throw new NullPointerException(msg);
    }

    @NonNull
    public static DialogPkLeagueNonPunishBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean root) {
        // attachToRoot is false, so viewGroup only supplies layout params for the FrameLayout
        // root; attaching is handled below.
        View rootView = layoutInflater.inflate(ResourceIds2.dialog_pk_league_non_punish, viewGroup, false);

        // When root is true, viewGroup must be non-null. The tree is added before bind, so if a
        // view is missing the exception is thrown with the tree already attached.
        if (root) {
            viewGroup.addView(rootView);
        }

        return DialogPkLeagueNonPunishBinding.bind(rootView);
    }

    /**
     * Returns the FrameLayout passed to bind, typed more narrowly than the View declared by
     * ViewBinding.
     */
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
