/*
 * Holds typed references to the views of the fragment_tt_web_game layout: the ConstraintLayout
 * root, an inner ConstraintLayout and two TextViews. inflate builds the view tree and passes its
 * root to bind. bind looks up each child by id and either builds the binding or throws an
 * exception that names the first view it could not find.
 */
package com.quararo.game.game_engine_misanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;
public final class FragmentTtWebGameBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    public FragmentTtWebGameBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout, @NonNull TextView firstText, @NonNull TextView secondText) {
        this.rootView = rootView;
        this.layout = layout;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentTtWebGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot set to false returns the layout's own root rather than the
        // parent, and the root is added by hand afterwards. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(LayoutIds.fragment_tt_web_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTtWebGameBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so the error names the missing view
        int id = ViewIds.layout;
        // The lookups run in the order layout, firstText, secondText, and each one runs only if
        // the one before it found its view.
        ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (layout != null) {
            id = ViewIds.firstText;
            TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (firstText != null) {
                id = ViewIds.secondText;
                TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (secondText != null) {
                    // The root itself is cast to ConstraintLayout, so passing a view tree whose
                    // root is some other type fails with ClassCastException.
                    return new FragmentTtWebGameBinding((ConstraintLayout) rootView, layout, firstText, secondText);
                }
            }
        }
        // Execution reaches this point only after a lookup returned null. getResourceName turns
        // that view's numeric id into its resource name for the message.
        String stringId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(stringId));
    }
}
