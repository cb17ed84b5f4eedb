/*
 * Wraps a layout rooted in a LinearLayout that holds one required StateTextView. inflate builds
 * the view tree and always ends in bind, so a binding created either way goes through the same
 * lookup and fails the same way.
 */
package com.daltavia.business.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennevik.R;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class MomentFeedGuideDialogBinding implements ViewBinding {
    @NonNull
    public final StateTextView btnKnowIt;
    @NonNull
    public final LinearLayout rootLayout;

    public MomentFeedGuideDialogBinding(@NonNull LinearLayout linearLayout, @NonNull StateTextView stateTextView) {
        rootLayout = linearLayout;
        btnKnowIt = stateTextView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MomentFeedGuideDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The inflater does not attach the view, so the parent only supplies layout params; the
        // attach happens next when z is true, and then viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.moment_feed_guide_dialog, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static MomentFeedGuideDialogBinding bind(@NonNull View view) {
        int i = R.id.btn_know_it;
        StateTextView stateTextView = (StateTextView) view.findViewById(i);
        if (stateTextView != null) {
            // The root is cast to LinearLayout, so any other root type fails here with
            // ClassCastException.
            return new MomentFeedGuideDialogBinding((LinearLayout) view, stateTextView);
        }
        // Reached only when btn_know_it is missing; the message ends with that id's full resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
