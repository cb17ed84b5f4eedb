/*
 * Wraps the three-text multi-select state layout in a binding object that holds direct references
 * to its views. inflate builds the view tree from the layout resource and hands the root to bind.
 * bind looks up each child by id and either returns a fully populated binding or throws naming the
 * first id it could not find.
 */
package com.daltavia.business.gift.view.panel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateTextView;

import fenraria.GiftLayoutRes;
import fenraria.ViewIds;
public final class GiftMultiSelectStateViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final StateTextView firstText;

    @NonNull
    public final StateTextView secondText;

    @NonNull
    public final StateTextView thirdText;

    public GiftMultiSelectStateViewBinding(@NonNull RelativeLayout rootLayout, @NonNull StateTextView firstText,
            @NonNull StateTextView secondText, @NonNull StateTextView thirdText) {
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static GiftMultiSelectStateViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater give the root layout params
        // derived from parent, while attachment is left to the explicit addView below; when
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(GiftLayoutRes.gift_multi_select_state_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftMultiSelectStateViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Every failed lookup breaks out of this block, leaving id set to the view that was not
        // found; only the all-found path returns from inside it.
        missingId: {
            id = ViewIds.first_text;
            StateTextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = ViewIds.second_text;
            StateTextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = ViewIds.third_text;
            StateTextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            // rootView must itself be a RelativeLayout, or this cast throws ClassCastException.
            return new GiftMultiSelectStateViewBinding((RelativeLayout) rootView, firstText, secondText, thirdText);
        }
        // getResourceName turns the recorded id into its resource name so the exception message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
