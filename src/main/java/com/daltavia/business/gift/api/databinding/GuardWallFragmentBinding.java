/*
 * Binds the ten child views of one inflated layout to final, typed fields so callers can reach
 * them without repeated lookups. inflate builds the view tree from the layout resource and passes
 * its root to bind. bind finds each child by ID in a fixed order and hands them all to the
 * constructor, and getRoot then returns the outer ConstraintLayout. If any child is absent, the
 * lookup stops and a NullPointerException names that ID, so a constructed instance always holds
 * every view. The fields are set once and never reassigned.
 */
package com.daltavia.business.gift.api.databinding;

import res.FragmentViewIds;
import res.FragmentLayoutIds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitRefreshLayout;

public final class GuardWallFragmentBinding implements ViewBinding {
    /**
     * Root of the inflated tree: the view bind was given, and the object getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout bottomFrameLayout;

    @NonNull
    public final LinearLayout contentLinearLayout;

    @NonNull
    public final TextView emptyTextView;

    @NonNull
    public final RecyclerView guardListView;

    @NonNull
    public final FrameLayout middleFrameLayout;

    @NonNull
    public final UiKitRefreshLayout refreshLayout;

    @NonNull
    public final TextView subtitleTextView;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final FrameLayout topFrameLayout;

    /**
     * Parameters follow the lookup order in bind, not the field order. Three FrameLayout slots and
     * three TextView slots share a type, so swapping two of them still compiles and silently binds
     * the wrong view.
     */
    public GuardWallFragmentBinding(@NonNull ConstraintLayout rootLayout,
                                    @NonNull FrameLayout bottomFrameLayout,
                                    @NonNull FrameLayout topFrameLayout,
                                    @NonNull FrameLayout middleFrameLayout,
                                    @NonNull LinearLayout contentLinearLayout,
                                    @NonNull RecyclerView guardListView,
                                    @NonNull UiKitRefreshLayout refreshLayout,
                                    @NonNull TextView titleTextView,
                                    @NonNull TextView subtitleTextView,
                                    @NonNull TextView emptyTextView) {
        this.rootLayout = rootLayout;
        this.bottomFrameLayout = bottomFrameLayout;
        this.contentLinearLayout = contentLinearLayout;
        this.emptyTextView = emptyTextView;
        this.guardListView = guardListView;
        this.middleFrameLayout = middleFrameLayout;
        this.refreshLayout = refreshLayout;
        this.subtitleTextView = subtitleTextView;
        this.titleTextView = titleTextView;
        this.topFrameLayout = topFrameLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static GuardWallFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // while the parent still supplies its layout params. When attachToParent is true, parent
        // must be non-null or addView throws.
        View root = inflater.inflate(FragmentLayoutIds.guardWallFragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuardWallFragmentBinding bind(@NonNull View rootView) {
        // id keeps the last ID tried, so when a lookup fails the code after the nest can name
        // exactly the missing view. For example, if topFrameLayout is absent, id still holds
        // FragmentViewIds.topFrameLayout.
        int id;
        id = FragmentViewIds.bottomFrameLayout;
        // findChildViewById searches the root's descendants and returns null when nothing matches.
        // Each null skips every deeper branch and goes straight to the throw.
        FrameLayout bottomFrameLayout = ViewBindings.findChildViewById(rootView, id);
        if (bottomFrameLayout != null) {
            id = FragmentViewIds.topFrameLayout;
            FrameLayout topFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (topFrameLayout != null) {
                id = FragmentViewIds.middleFrameLayout;
                FrameLayout middleFrameLayout = ViewBindings.findChildViewById(rootView, id);
                if (middleFrameLayout != null) {
                    id = FragmentViewIds.contentLinearLayout;
                    LinearLayout contentLinearLayout = ViewBindings.findChildViewById(rootView, id);
                    if (contentLinearLayout != null) {
                        id = FragmentViewIds.guardListView;
                        RecyclerView guardListView = ViewBindings.findChildViewById(rootView, id);
                        if (guardListView != null) {
                            id = FragmentViewIds.refreshLayout;
                            UiKitRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                            if (refreshLayout != null) {
                                id = FragmentViewIds.titleTextView;
                                TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
                                if (titleTextView != null) {
                                    id = FragmentViewIds.subtitleTextView;
                                    TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
                                    if (subtitleTextView != null) {
                                        id = FragmentViewIds.emptyTextView;
                                        TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
                                        if (emptyTextView != null) {
                                            // Reached only when all nine children were found. The
                                            // cast assumes the layout's root is a ConstraintLayout
                                            // and throws ClassCastException otherwise.
                                            return new GuardWallFragmentBinding((ConstraintLayout) rootView, bottomFrameLayout, topFrameLayout, middleFrameLayout, contentLinearLayout, guardListView, refreshLayout, titleTextView, subtitleTextView, emptyTextView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer ID into its package, type and entry name, so the
        // message shows the view's resource name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
