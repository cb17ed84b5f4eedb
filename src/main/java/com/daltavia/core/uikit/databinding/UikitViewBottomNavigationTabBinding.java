/*
 * Wraps the bottom navigation tab layout and keeps typed references to its badge, three barriers,
 * spacer, icon, label and animation views. inflate builds the view tree without attaching it, adds
 * it to the parent when asked, then passes the root to bind. bind looks up each child by id and
 * either builds the holder or throws, naming the first missing view. All fields are final and set
 * once in the constructor, so a binding always points at one fixed view tree. rootView and
 * containerLayout are the same object.
 */
package com.daltavia.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.daltavia.core.uikit.navigationbar.BadgeTextView;

import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

public final class UikitViewBottomNavigationTabBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BadgeTextView badgeView;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final Barrier firstBarrier;

    @NonNull
    public final Barrier secondBarrier;

    @NonNull
    public final Barrier thirdBarrier;

    @NonNull
    public final Space spacer;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final SVGAImageView animationView;

    public UikitViewBottomNavigationTabBinding(@NonNull ConstraintLayout rootView,
            @NonNull BadgeTextView badgeView, @NonNull ConstraintLayout containerLayout,
            @NonNull Barrier firstBarrier, @NonNull Barrier secondBarrier,
            @NonNull Barrier thirdBarrier, @NonNull Space spacer, @NonNull ImageView iconView,
            @NonNull TextView labelView, @NonNull SVGAImageView animationView) {
        this.rootView = rootView;
        this.badgeView = badgeView;
        this.containerLayout = containerLayout;
        this.firstBarrier = firstBarrier;
        this.secondBarrier = secondBarrier;
        this.thirdBarrier = thirdBarrier;
        this.spacer = spacer;
        this.iconView = iconView;
        this.labelView = labelView;
        this.animationView = animationView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UikitViewBottomNavigationTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, a non-null parent only supplies layout params and adding is
        // left to the next step. When attachToParent is true, parent must not be null, or addView
        // throws.
        View root = inflater.inflate(LayoutIds.uikit_view_bottom_navigation_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UikitViewBottomNavigationTabBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        // Each step stores its id before searching, so after a break id names the first view that
        // was not found, and the views after it are never searched.
        missingId: {
            id = ViewIds.tabBadgeView;
            BadgeTextView badgeView = ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }

            // This is a cast, not a lookup. If the root is not a ConstraintLayout, it throws
            // ClassCastException before the remaining children are checked.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            id = ViewIds.tabFirstBarrier;
            Barrier firstBarrier = ViewBindings.findChildViewById(rootView, id);
            if (firstBarrier == null) {
                break missingId;
            }

            id = ViewIds.tabSecondBarrier;
            Barrier secondBarrier = ViewBindings.findChildViewById(rootView, id);
            if (secondBarrier == null) {
                break missingId;
            }

            id = ViewIds.tabThirdBarrier;
            Barrier thirdBarrier = ViewBindings.findChildViewById(rootView, id);
            if (thirdBarrier == null) {
                break missingId;
            }

            id = ViewIds.tabSpacer;
            Space spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            id = ViewIds.tabIconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = ViewIds.tabLabelView;
            TextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            id = ViewIds.tabAnimationView;
            SVGAImageView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            // Reached only when all eight child lookups succeeded. rootView is cast again here to
            // fill the root field.
            return new UikitViewBottomNavigationTabBinding((ConstraintLayout) rootView, badgeView,
                    containerLayout, firstBarrier, secondBarrier, thirdBarrier, spacer, iconView,
                    labelView, animationView);
        }
        // Resolves the failing id to its full resource name (package:type/entry), so the message
        // points at the view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // The caller gets an exception instead of a partially filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
