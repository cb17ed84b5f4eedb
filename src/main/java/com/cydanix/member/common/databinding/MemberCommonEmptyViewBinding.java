/*
 * Gives direct references to the parts of an empty-state layout: an image, a title, a body text
 * and an action text under a LinearLayout root. bind looks up each child by its id from
 * commonres.ViewIds, in a fixed order, and stops at the first one missing. It either returns a
 * finished binding or throws, naming that missing id, so callers never get a partly filled
 * binding.
 */
package com.cydanix.member.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import commonres.ViewIds;

public final class MemberCommonEmptyViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView showLike;

    @NonNull
    public final TextView emptyTitle;

    @NonNull
    public final TextView emptyContent;

    @NonNull
    public final TextView emptyAction;

    public MemberCommonEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView showLike,
            @NonNull TextView emptyTitle, @NonNull TextView emptyContent, @NonNull TextView emptyAction) {
        this.rootView = rootView;
        this.showLike = showLike;
        this.emptyTitle = emptyTitle;
        this.emptyContent = emptyContent;
        this.emptyAction = emptyAction;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MemberCommonEmptyViewBinding bind(@NonNull View rootView) {
        // Set before each lookup, so that after a break it still holds the id of the lookup that
        // failed.
        int id;
        // Left with the id of the first child view that could not be found.
        missingId: {
            id = ViewIds.showLike;
            ImageView showLike = ViewBindings.findChildViewById(rootView, id);
            // findChildViewById searches only below rootView and returns null when nothing
            // matches, so a layout lacking this id ends up here.
            if (showLike == null) {
                break missingId;
            }

            id = ViewIds.emptyTitle;
            TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
            if (emptyTitle == null) {
                break missingId;
            }

            id = ViewIds.emptyContent;
            TextView emptyContent = ViewBindings.findChildViewById(rootView, id);
            if (emptyContent == null) {
                break missingId;
            }

            id = ViewIds.emptyAction;
            TextView emptyAction = ViewBindings.findChildViewById(rootView, id);
            if (emptyAction == null) {
                break missingId;
            }

            // The cast runs only after all four children are found. A root that is not a
            // LinearLayout therefore fails with ClassCastException, not with the missing-view
            // error.
            return new MemberCommonEmptyViewBinding((LinearLayout) rootView, showLike, emptyTitle, emptyContent,
                    emptyAction);
        }
        // getResourceName turns the numeric id into its full resource name for the message. It
        // throws Resources.NotFoundException if the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
