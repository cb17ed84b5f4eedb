/*
 * Collects typed references to the views of the layout ResourceIds2.fragmentHallInfo, including
 * two RecyclerViews and state-aware layout and text views from the uikit package. inflate produces
 * the view tree and hands it to bind. bind finds eighteen child views by id in declaration order
 * and stops at the first one missing. Otherwise it constructs the binding with the root cast to
 * ConstraintLayout. Callers then use the public final fields directly, and getRoot returns the
 * same root that was bound.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitTitleBar;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

/**
 * Immutable once built: every field is final and assigned only in the constructor, and all of them
 * point into a single inflated tree.
 */
public final class FragmentHallInfoBinding implements ViewBinding {
    /**
     * The layout's top view, taken from the view passed to bind rather than found by id; getRoot
     * returns it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout rightPanel;

    @NonNull
    public final StateConstraintLayout stateLayout;

    @NonNull
    public final ConstraintLayout headerLayout;

    /**
     * This binding sets no adapter on it; any adapter comes from the caller.
     */
    @NonNull
    public final RecyclerView memberList;

    /**
     * A second RecyclerView, separate from memberList; like that list, it gets no adapter here.
     */
    @NonNull
    public final RecyclerView micList;

    @NonNull
    public final View dividerView;

    @NonNull
    public final UiKitTitleBar titleBar;

    @NonNull
    public final StateTextView actionText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final TextView noticeText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final TextView statusText;

    /**
     * Stores each reference as given without validation. Only bind guarantees that all nineteen
     * views are non-null and belong to one tree, so callers who construct directly must keep that
     * rule themselves.
     */
    public FragmentHallInfoBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView coverImage,
            @NonNull ShapeableImageView avatarImage,
            @NonNull FrameLayout contentFrame,
            @NonNull LinearLayout leftPanel,
            @NonNull LinearLayout rightPanel,
            @NonNull StateConstraintLayout stateLayout,
            @NonNull ConstraintLayout headerLayout,
            @NonNull RecyclerView memberList,
            @NonNull RecyclerView micList,
            @NonNull View dividerView,
            @NonNull UiKitTitleBar titleBar,
            @NonNull StateTextView actionText,
            @NonNull TextView nameText,
            @NonNull TextView levelText,
            @NonNull TextView noticeText,
            @NonNull TextView dateText,
            @NonNull TextView tagText,
            @NonNull TextView statusText) {
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
        this.avatarImage = avatarImage;
        this.contentFrame = contentFrame;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.stateLayout = stateLayout;
        this.headerLayout = headerLayout;
        this.memberList = memberList;
        this.micList = micList;
        this.dividerView = dividerView;
        this.titleBar = titleBar;
        this.actionText = actionText;
        this.nameText = nameText;
        this.levelText = levelText;
        this.noticeText = noticeText;
        this.dateText = dateText;
        this.tagText = tagText;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with attachToRoot false so the parent, when given, only supplies layout params. The
     * root is then added here if attachToParent is true, and that case needs a non-null parent for
     * addView.
     */
    @NonNull
    public static FragmentHallInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.fragmentHallInfo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHallInfoBinding bind(@NonNull View rootView) {
        // Kept outside the labelled block so its last value survives a break and identifies the
        // view that could not be found.
        int id;
        missingId: {
            id = DranoLorApiConstants.hallCoverImage;
            // findChildViewById looks only among the children of rootView, never at rootView
            // itself, and yields null when no child has the id.
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.hallAvatarImage;
            // The declared type decides the cast on assignment. A child under this id that is not
            // a ShapeableImageView throws ClassCastException here instead of taking the break.
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.hallContentFrame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = DranoLorApiConstants.hallLeftPanel;
            LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = DranoLorApiConstants.hallRightPanel;
            LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            id = DranoLorApiConstants.hallStateLayout;
            // The same typed lookup as above; a view under this id must be a
            // StateConstraintLayout, or the assignment throws.
            StateConstraintLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateLayout == null) {
                break missingId;
            }

            id = DranoLorApiConstants.hallHeaderLayout;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = DranoLorApiConstants.hallMemberList;
            RecyclerView memberList = ViewBindings.findChildViewById(rootView, id);
            if (memberList == null) {
                break missingId;
            }

            id = DranoLorApiConstants.hallMicList;
            RecyclerView micList = ViewBindings.findChildViewById(rootView, id);
            if (micList == null) {
                break missingId;
            }

            id = DranoLorApiConstants.hallDividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = DranoLorApiConstants.hallTitleBar;
            UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = DranoLorApiConstants.hallActionText;
            StateTextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.hallNameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.hallLevelText;
            TextView levelText = ViewBindings.findChildViewById(rootView, id);
            if (levelText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.hallNoticeText;
            TextView noticeText = ViewBindings.findChildViewById(rootView, id);
            if (noticeText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.hallDateText;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.hallTagText;
            TextView tagText = ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.hallStatusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // Reached only after all eighteen lookups succeed. If the root itself is not a
            // ConstraintLayout, this cast throws ClassCastException rather than the missing-view
            // exception.
            return new FragmentHallInfoBinding((ConstraintLayout) rootView, coverImage, avatarImage, contentFrame, leftPanel, rightPanel, stateLayout, headerLayout, memberList, micList, dividerView, titleBar, actionText, nameText, levelText, noticeText, dateText, tagText, statusText);
        }
        // Runs only after a break. Example: if every view through micList is found but dividerView
        // is not, id equals DranoLorApiConstants.hallDividerView. The message then carries that
        // resource's name, and the later text views are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
