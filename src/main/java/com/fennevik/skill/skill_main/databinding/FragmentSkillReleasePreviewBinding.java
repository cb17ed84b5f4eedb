/*
 * Gives typed access to the views of the skill release preview layout. inflate builds the tree
 * from LayoutIds.packId and passes it to bind, which casts the root to ConstraintLayout. bind then
 * finds 41 required child views one after another and throws a NullPointerException naming the
 * first missing id. The constructor stores those views in final fields and then runs 27 more
 * findViewById lookups on the root for the release dialog fields. Those results are kept as found,
 * null included, so the binding is complete for the first group of views but may hold nulls in the
 * second.
 */
package com.fennevik.skill.skill_main.databinding;

import res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSkillReleasePreviewBinding implements ViewBinding {

    /**
     * Root of the inflated layout and the value getRoot returns; bind sets it by casting the view
     * it receives, so the layout's root element must be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * When built through bind this holds the same object as rootView, because bind passes the root
     * for both constructor arguments and makes no child lookup for it.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * First of fifteen required icon views; bind looks them up in numeric order, with
     * skillNameText checked between the fourteenth and the fifteenth.
     */
    @NonNull
    public final ImageView skillIconOne;

    @NonNull
    public final ImageView skillIconTwo;

    @NonNull
    public final ImageView skillIconThree;

    @NonNull
    public final ImageView skillIconFour;

    @NonNull
    public final ImageView skillIconFive;

    @NonNull
    public final ImageView skillIconSix;

    @NonNull
    public final ImageView skillIconSeven;

    @NonNull
    public final ImageView skillIconEight;

    @NonNull
    public final ImageView skillIconNine;

    @NonNull
    public final ImageView skillIconTen;

    @NonNull
    public final ImageView skillIconEleven;

    @NonNull
    public final ImageView skillIconTwelve;

    @NonNull
    public final ImageView skillIconThirteen;

    @NonNull
    public final ImageView skillIconFourteen;

    @NonNull
    public final TextView skillNameText;

    /**
     * Declared after skillNameText, so its field, its parameter and its lookup in bind all come
     * after the name text rather than with the other fourteen icons.
     */
    @NonNull
    public final ImageView skillIconFifteen;

    /**
     * leftPanel and rightPanel are both required; bind fails if either id is absent beneath the
     * root.
     */
    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout rightPanel;

    /**
     * Bound to ViewIds.recyclerView, the same id constant FragmentSkillListBinding uses for its
     * list, so the field name differs from the id it is found under.
     */
    @NonNull
    public final RecyclerView previewList;

    /**
     * First of twenty-one required preview TextViews, looked up in numeric order after previewList
     * and before divider.
     */
    @NonNull
    public final TextView previewTextOne;

    @NonNull
    public final TextView previewTextTwo;

    @NonNull
    public final TextView previewTextThree;

    @NonNull
    public final TextView previewTextFour;

    @NonNull
    public final TextView previewTextFive;

    @NonNull
    public final TextView previewTextSix;

    @NonNull
    public final TextView previewTextSeven;

    @NonNull
    public final TextView previewTextEight;

    @NonNull
    public final TextView previewTextNine;

    @NonNull
    public final TextView previewTextTen;

    @NonNull
    public final TextView previewTextEleven;

    @NonNull
    public final TextView previewTextTwelve;

    @NonNull
    public final TextView previewTextThirteen;

    @NonNull
    public final TextView previewTextFourteen;

    @NonNull
    public final TextView previewTextFifteen;

    @NonNull
    public final TextView previewTextSixteen;

    @NonNull
    public final TextView previewTextSeventeen;

    @NonNull
    public final TextView previewTextEighteen;

    @NonNull
    public final TextView previewTextNineteen;

    @NonNull
    public final TextView previewTextTwenty;

    @NonNull
    public final TextView previewTextTwentyOne;

    /**
     * Typed as plain View, so any view type carrying ViewIds.divider is accepted; it is the last
     * required lookup in bind.
     */
    @NonNull
    public final View divider;

    /** Looked up by id in the constructor (the release dialog's layoutContent). */
    public final View layoutContent;

    /** Looked up by id in the constructor (the release dialog's ivClose). */
    public final ImageView ivClose;

    /** Looked up by id in the constructor (the release dialog's ivTip). */
    public final ImageView ivTip;

    /** Looked up by id in the constructor (the release dialog's tvTip). */
    public final TextView tvTip;

    /** Looked up by id in the constructor (the release dialog's rvSkill). */
    public final RecyclerView rvSkill;

    /** Looked up by id in the constructor (the release dialog's tvSkillName). */
    public final TextView tvSkillName;

    /** Looked up by id in the constructor (the release dialog's tvSkillLevel). */
    public final TextView tvSkillLevel;

    /** Looked up by id in the constructor (the release dialog's tvTargetSkillLevel). */
    public final TextView tvTargetSkillLevel;

    /** Looked up by id in the constructor (the release dialog's tvHitRate). */
    public final TextView tvHitRate;

    /** Looked up by id in the constructor (the release dialog's tvHitRateDiff). */
    public final TextView tvHitRateDiff;

    /** Looked up by id in the constructor (the release dialog's tvSkillDesc). */
    public final TextView tvSkillDesc;

    /** Looked up by id in the constructor (the release dialog's tvUpgrade). */
    public final TextView tvUpgrade;

    /** Looked up by id in the constructor (the release dialog's tvPayTitle). */
    public final TextView tvPayTitle;

    /** Looked up by id in the constructor (the release dialog's layoutPayCoin). */
    public final View layoutPayCoin;

    /** Looked up by id in the constructor (the release dialog's ivCoinChecked). */
    public final ImageView ivCoinChecked;

    /** Looked up by id in the constructor (the release dialog's tvSelfCoin). */
    public final TextView tvSelfCoin;

    /** Looked up by id in the constructor (the release dialog's tvCostGold). */
    public final TextView tvCostGold;

    /** Looked up by id in the constructor (the release dialog's layoutPayPiglet). */
    public final View layoutPayPiglet;

    /** Looked up by id in the constructor (the release dialog's ivPigletChecked). */
    public final ImageView ivPigletChecked;

    /** Looked up by id in the constructor (the release dialog's tvSelfPiglet). */
    public final TextView tvSelfPiglet;

    /** Looked up by id in the constructor (the release dialog's tvCostPiglet). */
    public final TextView tvCostPiglet;

    /** Looked up by id in the constructor (the release dialog's tvGetPiggy). */
    public final TextView tvGetPiggy;

    /** Looked up by id in the constructor (the release dialog's tvRecharge). */
    public final TextView tvRecharge;

    /** Looked up by id in the constructor (the release dialog's tvReleaseCountLabel). */
    public final TextView tvReleaseCountLabel;

    /** Looked up by id in the constructor (the release dialog's tvReleaseCount). */
    public final TextView tvReleaseCount;

    /** Looked up by id in the constructor (the release dialog's ivReleaseCountArrow). */
    public final ImageView ivReleaseCountArrow;

    /** Looked up by id in the constructor (the release dialog's tvRelease). */
    public final TextView tvRelease;

    /**
     * Takes the 43 views in the same order bind passes them. Swapping two parameters of the same
     * type still compiles but binds the wrong views, so this parameter list, the field list and
     * the call in bind must change together. After the assignments it looks up the release dialog
     * views itself, so building the binding directly still searches rootView for those ids.
     */
    public FragmentSkillReleasePreviewBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull ConstraintLayout contentLayout,
                                              @NonNull ImageView skillIconOne,
                                              @NonNull ImageView skillIconTwo,
                                              @NonNull ImageView skillIconThree,
                                              @NonNull ImageView skillIconFour,
                                              @NonNull ImageView skillIconFive,
                                              @NonNull ImageView skillIconSix,
                                              @NonNull ImageView skillIconSeven,
                                              @NonNull ImageView skillIconEight,
                                              @NonNull ImageView skillIconNine,
                                              @NonNull ImageView skillIconTen,
                                              @NonNull ImageView skillIconEleven,
                                              @NonNull ImageView skillIconTwelve,
                                              @NonNull ImageView skillIconThirteen,
                                              @NonNull ImageView skillIconFourteen,
                                              @NonNull TextView skillNameText,
                                              @NonNull ImageView skillIconFifteen,
                                              @NonNull LinearLayout leftPanel,
                                              @NonNull LinearLayout rightPanel,
                                              @NonNull RecyclerView previewList,
                                              @NonNull TextView previewTextOne,
                                              @NonNull TextView previewTextTwo,
                                              @NonNull TextView previewTextThree,
                                              @NonNull TextView previewTextFour,
                                              @NonNull TextView previewTextFive,
                                              @NonNull TextView previewTextSix,
                                              @NonNull TextView previewTextSeven,
                                              @NonNull TextView previewTextEight,
                                              @NonNull TextView previewTextNine,
                                              @NonNull TextView previewTextTen,
                                              @NonNull TextView previewTextEleven,
                                              @NonNull TextView previewTextTwelve,
                                              @NonNull TextView previewTextThirteen,
                                              @NonNull TextView previewTextFourteen,
                                              @NonNull TextView previewTextFifteen,
                                              @NonNull TextView previewTextSixteen,
                                              @NonNull TextView previewTextSeventeen,
                                              @NonNull TextView previewTextEighteen,
                                              @NonNull TextView previewTextNineteen,
                                              @NonNull TextView previewTextTwenty,
                                              @NonNull TextView previewTextTwentyOne,
                                              @NonNull View divider) {
        // The findViewById calls further down read the rootView parameter, which shadows the
        // field, so their result does not depend on where this assignment sits.
        this.rootView = rootView;
        // Kept as its own field even though bind supplies the root for it; a caller using the
        // constructor directly may pass a different ConstraintLayout here.
        this.contentLayout = contentLayout;
        this.skillIconOne = skillIconOne;
        this.skillIconTwo = skillIconTwo;
        this.skillIconThree = skillIconThree;
        this.skillIconFour = skillIconFour;
        this.skillIconFive = skillIconFive;
        this.skillIconSix = skillIconSix;
        this.skillIconSeven = skillIconSeven;
        this.skillIconEight = skillIconEight;
        this.skillIconNine = skillIconNine;
        this.skillIconTen = skillIconTen;
        this.skillIconEleven = skillIconEleven;
        this.skillIconTwelve = skillIconTwelve;
        this.skillIconThirteen = skillIconThirteen;
        this.skillIconFourteen = skillIconFourteen;
        // skillNameText sits between the fourteenth and fifteenth icons in the parameter list, and
        // the positional call in bind must keep it in that same slot.
        this.skillNameText = skillNameText;
        this.skillIconFifteen = skillIconFifteen;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.previewList = previewList;
        this.previewTextOne = previewTextOne;
        this.previewTextTwo = previewTextTwo;
        this.previewTextThree = previewTextThree;
        this.previewTextFour = previewTextFour;
        this.previewTextFive = previewTextFive;
        this.previewTextSix = previewTextSix;
        this.previewTextSeven = previewTextSeven;
        this.previewTextEight = previewTextEight;
        this.previewTextNine = previewTextNine;
        this.previewTextTen = previewTextTen;
        this.previewTextEleven = previewTextEleven;
        this.previewTextTwelve = previewTextTwelve;
        this.previewTextThirteen = previewTextThirteen;
        this.previewTextFourteen = previewTextFourteen;
        this.previewTextFifteen = previewTextFifteen;
        this.previewTextSixteen = previewTextSixteen;
        this.previewTextSeventeen = previewTextSeventeen;
        this.previewTextEighteen = previewTextEighteen;
        this.previewTextNineteen = previewTextNineteen;
        this.previewTextTwenty = previewTextTwenty;
        this.previewTextTwentyOne = previewTextTwentyOne;
        // The constructor does not check its arguments; only bind guarantees that the 43 views
        // assigned up to here are non-null, as the @NonNull annotations on these fields expect.
        this.divider = divider;
        // From here each field is filled by rootView.findViewById, which searches the root and all
        // its descendants and returns null when no view has the id. Nothing checks the result, so
        // any of these 27 fields may be null and callers must test before use. A match whose type
        // differs from the field's type throws ClassCastException during construction, which then
        // makes bind fail even after all required views were found.
        this.layoutContent = rootView.findViewById(ViewIds.layoutContent);
        this.ivClose = rootView.findViewById(ViewIds.ivClose);
        this.ivTip = rootView.findViewById(ViewIds.ivTip);
        this.tvTip = rootView.findViewById(ViewIds.tvTip);
        this.rvSkill = rootView.findViewById(ViewIds.rvSkill);
        this.tvSkillName = rootView.findViewById(ViewIds.tvSkillName);
        this.tvSkillLevel = rootView.findViewById(ViewIds.tvSkillLevel);
        this.tvTargetSkillLevel = rootView.findViewById(ViewIds.tvTargetSkillLevel);
        this.tvHitRate = rootView.findViewById(ViewIds.tvHitRate);
        this.tvHitRateDiff = rootView.findViewById(ViewIds.tvHitRateDiff);
        this.tvSkillDesc = rootView.findViewById(ViewIds.tvSkillDesc);
        this.tvUpgrade = rootView.findViewById(ViewIds.tvUpgrade);
        this.tvPayTitle = rootView.findViewById(ViewIds.tvPayTitle);
        // layoutPayCoin and layoutPayPiglet are plain View fields and accept any view type with
        // their ids, while the neighbouring check images and text fields require ImageView and
        // TextView.
        this.layoutPayCoin = rootView.findViewById(ViewIds.layoutPayCoin);
        this.ivCoinChecked = rootView.findViewById(ViewIds.ivCoinChecked);
        this.tvSelfCoin = rootView.findViewById(ViewIds.tvSelfCoin);
        this.tvCostGold = rootView.findViewById(ViewIds.tvCostGold);
        this.layoutPayPiglet = rootView.findViewById(ViewIds.layoutPayPiglet);
        this.ivPigletChecked = rootView.findViewById(ViewIds.ivPigletChecked);
        this.tvSelfPiglet = rootView.findViewById(ViewIds.tvSelfPiglet);
        this.tvCostPiglet = rootView.findViewById(ViewIds.tvCostPiglet);
        this.tvGetPiggy = rootView.findViewById(ViewIds.tvGetPiggy);
        this.tvRecharge = rootView.findViewById(ViewIds.tvRecharge);
        this.tvReleaseCountLabel = rootView.findViewById(ViewIds.tvReleaseCountLabel);
        this.tvReleaseCount = rootView.findViewById(ViewIds.tvReleaseCount);
        this.ivReleaseCountArrow = rootView.findViewById(ViewIds.ivReleaseCountArrow);
        // Last optional lookup; since construction never fails for lack of these 27 ids, a layout
        // that has none of them still yields a binding with every one of these fields null.
        this.tvRelease = rootView.findViewById(ViewIds.tvRelease);
    }

    /**
     * Returns the root fixed at construction; the ConstraintLayout return type lets callers use
     * layout-specific methods without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Turns an already inflated view into a binding. The view must be a ConstraintLayout and must
     * contain each of the 41 required ids beneath it. Lookups go through
     * ViewBindings.findChildViewById, which searches each child subtree in turn and ignores the
     * root view itself, so an id carried only by the root is reported as missing.
     */
    @NonNull
    public static FragmentSkillReleasePreviewBinding bind(@NonNull View view) {
        // The cast runs before any lookup, so a view of the wrong type fails with
        // ClassCastException even if every child exists, and never reaches the missing-view
        // message.
        ConstraintLayout rootView = (ConstraintLayout) view;
        // id is reassigned before every lookup so that, when a lookup returns null and control
        // falls through to the throw, id still holds the one that failed. For example, if the
        // first four icons are found and skillIconFive is absent, id equals ViewIds.skillIconFive
        // at the throw.
        int id = ViewIds.skillIconOne;
        // findChildViewById returns the first match across the child subtrees in order, so when an
        // id appears twice the later occurrence is never bound.
        ImageView skillIconOne = ViewBindings.findChildViewById(view, id);
        // Each null check guards everything nested under it. The first missing view stops the
        // chain, so later views are never searched, and only one missing id is reported even when
        // several are absent.
        if (skillIconOne != null) {
            id = ViewIds.skillIconTwo;
            ImageView skillIconTwo = ViewBindings.findChildViewById(view, id);
            if (skillIconTwo != null) {
                id = ViewIds.skillIconThree;
                ImageView skillIconThree = ViewBindings.findChildViewById(view, id);
                if (skillIconThree != null) {
                    id = ViewIds.skillIconFour;
                    ImageView skillIconFour = ViewBindings.findChildViewById(view, id);
                    if (skillIconFour != null) {
                        id = ViewIds.skillIconFive;
                        ImageView skillIconFive = ViewBindings.findChildViewById(view, id);
                        if (skillIconFive != null) {
                            id = ViewIds.skillIconSix;
                            ImageView skillIconSix = ViewBindings.findChildViewById(view, id);
                            if (skillIconSix != null) {
                                id = ViewIds.skillIconSeven;
                                ImageView skillIconSeven = ViewBindings.findChildViewById(view, id);
                                if (skillIconSeven != null) {
                                    id = ViewIds.skillIconEight;
                                    ImageView skillIconEight = ViewBindings.findChildViewById(view, id);
                                    if (skillIconEight != null) {
                                        id = ViewIds.skillIconNine;
                                        ImageView skillIconNine = ViewBindings.findChildViewById(view, id);
                                        if (skillIconNine != null) {
                                            id = ViewIds.skillIconTen;
                                            ImageView skillIconTen = ViewBindings.findChildViewById(view, id);
                                            if (skillIconTen != null) {
                                                id = ViewIds.skillIconEleven;
                                                ImageView skillIconEleven = ViewBindings.findChildViewById(view, id);
                                                if (skillIconEleven != null) {
                                                    id = ViewIds.skillIconTwelve;
                                                    ImageView skillIconTwelve = ViewBindings.findChildViewById(view, id);
                                                    if (skillIconTwelve != null) {
                                                        id = ViewIds.skillIconThirteen;
                                                        ImageView skillIconThirteen = ViewBindings.findChildViewById(view, id);
                                                        if (skillIconThirteen != null) {
                                                            id = ViewIds.skillIconFourteen;
                                                            ImageView skillIconFourteen = ViewBindings.findChildViewById(view, id);
                                                            if (skillIconFourteen != null) {
                                                                // Checked between the fourteenth and fifteenth
                                                                // icons, matching the constructor's parameter order;
                                                                // if both skillNameText and skillIconFifteen are
                                                                // absent, the message names skillNameText.
                                                                id = ViewIds.skillNameText;
                                                                TextView skillNameText = ViewBindings.findChildViewById(view, id);
                                                                if (skillNameText != null) {
                                                                    id = ViewIds.skillIconFifteen;
                                                                    ImageView skillIconFifteen = ViewBindings.findChildViewById(view, id);
                                                                    if (skillIconFifteen != null) {
                                                                        // A found view that is not a LinearLayout fails at
                                                                        // this assignment with ClassCastException, because
                                                                        // the generic return is cast to the declared local
                                                                        // type; the missing-view message covers only the
                                                                        // null case.
                                                                        id = ViewIds.leftPanel;
                                                                        LinearLayout leftPanel = ViewBindings.findChildViewById(view, id);
                                                                        if (leftPanel != null) {
                                                                            id = ViewIds.rightPanel;
                                                                            LinearLayout rightPanel = ViewBindings.findChildViewById(view, id);
                                                                            if (rightPanel != null) {
                                                                                // The list is searched under ViewIds.recyclerView
                                                                                // and stored as previewList, so this lookup and the
                                                                                // field must change together if the list's id
                                                                                // changes.
                                                                                id = ViewIds.recyclerView;
                                                                                RecyclerView previewList = ViewBindings.findChildViewById(view, id);
                                                                                if (previewList != null) {
                                                                                    // The twenty-one preview texts are found in numeric
                                                                                    // order. Nesting grows one level per lookup, so
                                                                                    // adding a required view means adding another level,
                                                                                    // a matching constructor argument and a field.
                                                                                    id = ViewIds.previewTextOne;
                                                                                    TextView previewTextOne = ViewBindings.findChildViewById(view, id);
                                                                                    if (previewTextOne != null) {
                                                                                        id = ViewIds.previewTextTwo;
                                                                                        TextView previewTextTwo = ViewBindings.findChildViewById(view, id);
                                                                                        if (previewTextTwo != null) {
                                                                                            id = ViewIds.previewTextThree;
                                                                                            TextView previewTextThree = ViewBindings.findChildViewById(view, id);
                                                                                            if (previewTextThree != null) {
                                                                                                id = ViewIds.previewTextFour;
                                                                                                TextView previewTextFour = ViewBindings.findChildViewById(view, id);
                                                                                                if (previewTextFour != null) {
                                                                                                    id = ViewIds.previewTextFive;
                                                                                                    TextView previewTextFive = ViewBindings.findChildViewById(view, id);
                                                                                                    if (previewTextFive != null) {
                                                                                                        id = ViewIds.previewTextSix;
                                                                                                        TextView previewTextSix = ViewBindings.findChildViewById(view, id);
                                                                                                        if (previewTextSix != null) {
                                                                                                            id = ViewIds.previewTextSeven;
                                                                                                            TextView previewTextSeven = ViewBindings.findChildViewById(view, id);
                                                                                                            if (previewTextSeven != null) {
                                                                                                                id = ViewIds.previewTextEight;
                                                                                                                TextView previewTextEight = ViewBindings.findChildViewById(view, id);
                                                                                                                if (previewTextEight != null) {
                                                                                                                    id = ViewIds.previewTextNine;
                                                                                                                    TextView previewTextNine = ViewBindings.findChildViewById(view, id);
                                                                                                                    if (previewTextNine != null) {
                                                                                                                        id = ViewIds.previewTextTen;
                                                                                                                        TextView previewTextTen = ViewBindings.findChildViewById(view, id);
                                                                                                                        if (previewTextTen != null) {
                                                                                                                            id = ViewIds.previewTextEleven;
                                                                                                                            TextView previewTextEleven = ViewBindings.findChildViewById(view, id);
                                                                                                                            if (previewTextEleven != null) {
                                                                                                                                id = ViewIds.previewTextTwelve;
                                                                                                                                TextView previewTextTwelve = ViewBindings.findChildViewById(view, id);
                                                                                                                                if (previewTextTwelve != null) {
                                                                                                                                    id = ViewIds.previewTextThirteen;
                                                                                                                                    TextView previewTextThirteen = ViewBindings.findChildViewById(view, id);
                                                                                                                                    if (previewTextThirteen != null) {
                                                                                                                                        id = ViewIds.previewTextFourteen;
                                                                                                                                        TextView previewTextFourteen = ViewBindings.findChildViewById(view, id);
                                                                                                                                        if (previewTextFourteen != null) {
                                                                                                                                            id = ViewIds.previewTextFifteen;
                                                                                                                                            TextView previewTextFifteen = ViewBindings.findChildViewById(view, id);
                                                                                                                                            if (previewTextFifteen != null) {
                                                                                                                                                id = ViewIds.previewTextSixteen;
                                                                                                                                                TextView previewTextSixteen = ViewBindings.findChildViewById(view, id);
                                                                                                                                                if (previewTextSixteen != null) {
                                                                                                                                                    id = ViewIds.previewTextSeventeen;
                                                                                                                                                    TextView previewTextSeventeen = ViewBindings.findChildViewById(view, id);
                                                                                                                                                    if (previewTextSeventeen != null) {
                                                                                                                                                        id = ViewIds.previewTextEighteen;
                                                                                                                                                        TextView previewTextEighteen = ViewBindings.findChildViewById(view, id);
                                                                                                                                                        if (previewTextEighteen != null) {
                                                                                                                                                            id = ViewIds.previewTextNineteen;
                                                                                                                                                            TextView previewTextNineteen = ViewBindings.findChildViewById(view, id);
                                                                                                                                                            if (previewTextNineteen != null) {
                                                                                                                                                                id = ViewIds.previewTextTwenty;
                                                                                                                                                                TextView previewTextTwenty = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                if (previewTextTwenty != null) {
                                                                                                                                                                    id = ViewIds.previewTextTwentyOne;
                                                                                                                                                                    TextView previewTextTwentyOne = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                    if (previewTextTwentyOne != null) {
                                                                                                                                                                        // divider accepts any View subclass, so only its
                                                                                                                                                                        // absence, not its type, can fail this final
                                                                                                                                                                        // required lookup.
                                                                                                                                                                        id = ViewIds.divider;
                                                                                                                                                                        View divider = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                        if (divider != null) {
                                                                                                                                                                            // All 41 lookups succeeded. rootView is passed
                                                                                                                                                                            // twice, filling both rootView and contentLayout;
                                                                                                                                                                            // the remaining arguments follow the constructor's
                                                                                                                                                                            // parameter order exactly, and the constructor then
                                                                                                                                                                            // performs the 27 optional lookups.
                                                                                                                                                                            return new FragmentSkillReleasePreviewBinding(rootView,
                                                                                                                                                                                    rootView,
                                                                                                                                                                                    skillIconOne,
                                                                                                                                                                                    skillIconTwo,
                                                                                                                                                                                    skillIconThree,
                                                                                                                                                                                    skillIconFour,
                                                                                                                                                                                    skillIconFive,
                                                                                                                                                                                    skillIconSix,
                                                                                                                                                                                    skillIconSeven,
                                                                                                                                                                                    skillIconEight,
                                                                                                                                                                                    skillIconNine,
                                                                                                                                                                                    skillIconTen,
                                                                                                                                                                                    skillIconEleven,
                                                                                                                                                                                    skillIconTwelve,
                                                                                                                                                                                    skillIconThirteen,
                                                                                                                                                                                    skillIconFourteen,
                                                                                                                                                                                    skillNameText,
                                                                                                                                                                                    skillIconFifteen,
                                                                                                                                                                                    leftPanel,
                                                                                                                                                                                    rightPanel,
                                                                                                                                                                                    previewList,
                                                                                                                                                                                    previewTextOne,
                                                                                                                                                                                    previewTextTwo,
                                                                                                                                                                                    previewTextThree,
                                                                                                                                                                                    previewTextFour,
                                                                                                                                                                                    previewTextFive,
                                                                                                                                                                                    previewTextSix,
                                                                                                                                                                                    previewTextSeven,
                                                                                                                                                                                    previewTextEight,
                                                                                                                                                                                    previewTextNine,
                                                                                                                                                                                    previewTextTen,
                                                                                                                                                                                    previewTextEleven,
                                                                                                                                                                                    previewTextTwelve,
                                                                                                                                                                                    previewTextThirteen,
                                                                                                                                                                                    previewTextFourteen,
                                                                                                                                                                                    previewTextFifteen,
                                                                                                                                                                                    previewTextSixteen,
                                                                                                                                                                                    previewTextSeventeen,
                                                                                                                                                                                    previewTextEighteen,
                                                                                                                                                                                    previewTextNineteen,
                                                                                                                                                                                    previewTextTwenty,
                                                                                                                                                                                    previewTextTwentyOne,
                                                                                                                                                                                    divider);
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
        // Reached only when some lookup returned null. getResourceName turns the integer id into
        // its full resource name for the message, and throws Resources.NotFoundException instead
        // if the id is unknown to the view's Resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates the layout and binds it in one step; the outcome matches calling bind on the
     * inflated root, including its exceptions.
     */
    @NonNull
    public static FragmentSkillReleasePreviewBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // attachToRoot is false here, so the inflater uses parent only to build layout params for
        // the root and returns the new root rather than parent; that hands bind the layout root
        // itself.
        View root = inflater.inflate(LayoutIds.packId, parent, false);
        // Attaching is done by hand afterwards, so parent must be non-null when attachToParent is
        // true, otherwise addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the add, so if bind throws when attachToParent was true, the root
        // stays attached to parent.
        return bind(root);
    }
}
