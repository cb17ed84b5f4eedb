/*
 * Binds the red-dot layout, a ConstraintLayout root with a count TextView and a plain dot View.
 * inflate creates the tree from GiftLayoutRes.redDot and passes it to bind. bind finds both
 * children by id and throws a NullPointerException naming the first missing one.
 */
package com.daltavia.business.gift.view.panel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fenraria.GiftLayoutRes;
import fenraria.ViewIds;
public final class GiftViewRedDotBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    /**
     * Looked up by ViewIds.redDotText, not by an id named countText.
     */
    @NonNull public final TextView countText;

    /**
     * Typed as a plain View, so a child of any view class that carries the dotView id satisfies
     * bind.
     */
    @NonNull public final View dotView;

    public GiftViewRedDotBinding(@NonNull ConstraintLayout rootView, @NonNull TextView countText, @NonNull View dotView) {
        this.rootView = rootView;
        this.countText = countText;
        this.dotView = dotView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftViewRedDotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view as the layout root that bind
        // searches. If attachToParent is true, parent must be non-null.
        View root = inflater.inflate(GiftLayoutRes.redDot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftViewRedDotBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        // If both children are missing, the message names the redDotText id, because that id is
        // checked first.
        missingId: {
            id = ViewIds.redDotText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = ViewIds.dotView;
            View dotView = ViewBindings.findChildViewById(rootView, id);
            if (dotView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; a root of another class throws
            // ClassCastException here, after both lookups have succeeded.
            return new GiftViewRedDotBinding((ConstraintLayout) rootView, countText, dotView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
