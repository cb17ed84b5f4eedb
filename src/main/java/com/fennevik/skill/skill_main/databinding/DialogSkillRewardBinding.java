/*
 * Gives typed access to the six child views of the skill reward dialog layout. inflate builds the
 * view tree and passes its root to bind, which finds each child by id and throws a
 * NullPointerException naming the first absent one. bind then passes the found views, plus the
 * root cast to ConstraintLayout, to the constructor.
 */
package com.fennevik.skill.skill_main.databinding;

import res.LayoutResIds;
import res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSkillRewardBinding implements ViewBinding {

    /**
     * Found under imageIcon2Id, the same id DialogSkillUpgradePreviewBinding uses for skillIcon13;
     * each bind searches only its own root's tree.
     */
    @NonNull
    public final ImageView arrowIcon;

    /**
     * Found under imageIcon1Id, shared with skillIcon1 in DialogSkillUpgradePreviewBinding.
     */
    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ImageView giftIcon;

    /**
     * The root view itself, cast in bind rather than looked up by id, so it gets no null check
     * there.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView rewardList;

    @NonNull
    public final TextView titleText;

    /**
     * Argument order (title, close, gift, arrow, list, description) follows bind's lookup order
     * rather than field order; three arguments share the ImageView type, so swapping them still
     * compiles and binds the wrong views.
     */
    public DialogSkillRewardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull ImageView closeIcon, @NonNull ImageView giftIcon, @NonNull ImageView arrowIcon, @NonNull RecyclerView rewardList, @NonNull TextView descriptionText) {
        this.rootLayout = rootView;
        this.titleText = titleText;
        this.closeIcon = closeIcon;
        this.giftIcon = giftIcon;
        this.arrowIcon = arrowIcon;
        this.rewardList = rewardList;
        this.descriptionText = descriptionText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static DialogSkillRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false gives the root layout params from
        // parent without adding it, so the add can be done by hand below.
        View rootView = inflater.inflate(LayoutResIds.dialogSkillReward, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(rootView);
        }
        // bind runs after any add, so a layout lacking a required child throws only after its root
        // is already inside parent.
        return bind(rootView);
    }

    @NonNull
    public static DialogSkillRewardBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order and the first absent child ends bind, so a layout lacking
        // both title and description reports only the title.
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.rewardTitleId);
        if (titleText == null) {
            // getResourceName turns the numeric id into its resource name for the message; it
            // throws Resources.NotFoundException instead if the id is not a known resource.
            String missingId = rootView.getResources().getResourceName(ViewIds.rewardTitleId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.imageIcon1Id);
        if (closeIcon == null) {
            String missingId2 = rootView.getResources().getResourceName(ViewIds.imageIcon1Id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
        }
        ImageView giftIcon = (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.giftIconId);
        if (giftIcon == null) {
            String missingId3 = rootView.getResources().getResourceName(ViewIds.giftIconId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId3));
        }
        ImageView arrowIcon = (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.imageIcon2Id);
        if (arrowIcon == null) {
            String missingId4 = rootView.getResources().getResourceName(ViewIds.imageIcon2Id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId4));
        }
        RecyclerView rewardList = (RecyclerView) ViewBindings.findChildViewById(rootView, ViewIds.rewardListId);
        if (rewardList == null) {
            String missingId5 = rootView.getResources().getResourceName(ViewIds.rewardListId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId5));
        }
        TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.rewardDescriptionId);
        if (descriptionText == null) {
            String missingId6 = rootView.getResources().getResourceName(ViewIds.rewardDescriptionId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId6));
        }
        // The root is cast only after all six children are found; a root that is not a
        // ConstraintLayout throws ClassCastException here.
        return new DialogSkillRewardBinding((ConstraintLayout) rootView, titleText, closeIcon, giftIcon, arrowIcon, rewardList, descriptionText);
    }
}
