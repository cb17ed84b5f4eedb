/*
 * Binds the image indicator layout: a ConstraintLayout root holding an indicator row, an index
 * text and a ViewPager. inflate builds the tree and hands it to bind. bind looks up the three
 * children in order and returns a binding only when all are found; otherwise it throws, naming the
 * first missing id. getRoot returns the stored root.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

public final class MomentViewImgIndicatorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout indicatorLayout;

    @NonNull
    public final TextView indexText;

    @NonNull
    public final ViewPager viewPager;

    public MomentViewImgIndicatorBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull LinearLayout indicatorLayout, @NonNull TextView indexText,
            @NonNull ViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.indicatorLayout = indicatorLayout;
        this.indexText = indexText;
        this.viewPager = viewPager;
    }

    @NonNull
    public static MomentViewImgIndicatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so that attaching stays under attachToParent's control. parent is
        // still used for layout params and must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.momentViewImgIndicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentViewImgIndicatorBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by name.
        int id;
        // Because id is set before each lookup, a break carries the failing id out. For example,
        // with indicatorLayout present and indexText absent, the message names indicatorIndexText.
        missingId: {
            id = ResourceIds.indicatorLayout;
            LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (indicatorLayout == null) {
                break missingId;
            }

            id = ResourceIds.indicatorIndexText;
            TextView indexText = ViewBindings.findChildViewById(rootView, id);
            if (indexText == null) {
                break missingId;
            }

            id = ResourceIds.indicatorViewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Requires the root to be a ConstraintLayout; otherwise the cast throws
            // ClassCastException.
            return new MomentViewImgIndicatorBinding((ConstraintLayout) rootView, indicatorLayout,
                    indexText, viewPager);
        }
        // getResourceName resolves the id through the root's resources, giving the text used in
        // the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
