/*
 * Binds the main mining game screen: a FrameLayout root holding a HorizontalScrollView and two
 * included sub-layouts, each wrapped in its own binding. inflate creates the root without
 * attaching it, optionally adds it to the parent, then calls bind. bind resolves the scroll view,
 * then the fixView and mapAreaView includes, and passes each include to its own binding class's
 * bind. A missing required view throws with that view's resource name.
 */
package com.velneto.game.mining.databinding;

import app.resources4.LayoutIds;
import app.resources4.ViewIds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewMiningGameBinding implements ViewBinding {
    @NonNull
    public final ViewMiningGameFixBinding fixBinding;
    @NonNull
    public final ViewFarmGameMapAreaBinding mapAreaBinding;
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final HorizontalScrollView scrollView;

    public ViewMiningGameBinding(@NonNull FrameLayout rootView, @NonNull HorizontalScrollView scrollView, @NonNull ViewMiningGameFixBinding fixBinding, @NonNull ViewFarmGameMapAreaBinding mapAreaBinding) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.fixBinding = fixBinding;
        this.mapAreaBinding = mapAreaBinding;
    }

    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewMiningGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout parameters; the root is attached
        // below only when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(LayoutIds.viewMiningGame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMiningGameBinding bind(@NonNull View rootView) {
        int id = ViewIds.scrollView;
        HorizontalScrollView scrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
        if (scrollView != null) {
            id = ViewIds.fixView;
            View fixView = ViewBindings.findChildViewById(rootView, id);
            if (fixView != null) {
                // The included fix layout is bound at once, so a view missing inside it throws
                // from ViewMiningGameFixBinding.bind before mapAreaView is even looked up.
                ViewMiningGameFixBinding fixBinding = ViewMiningGameFixBinding.bind(fixView);
                id = ViewIds.mapAreaView;
                View mapAreaView = ViewBindings.findChildViewById(rootView, id);
                if (mapAreaView != null) {
                    ViewFarmGameMapAreaBinding mapAreaBinding = ViewFarmGameMapAreaBinding.bind(mapAreaView);
                    // The cast requires the layout's root to be a FrameLayout; any other root type
                    // fails here with a ClassCastException.
                    return new ViewMiningGameBinding((FrameLayout) rootView, scrollView, fixBinding, mapAreaBinding);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
