/*
 * Gives typed references to a toolbar layout: a ConstraintLayout root holding left and right
 * icons, left and right texts, and a title. bind casts the root first and then resolves the five
 * children by id from commonres.ViewIds in a fixed order. It builds the binding only when every
 * child is present and otherwise throws, naming the first id it could not find.
 */
package com.cydanix.member.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import commonres.ViewIds;

public final class MemberCommonToolbarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout toolbar;

    @NonNull
    public final ImageView toolbarLeftIcon;

    @NonNull
    public final ImageView toolbarRightIcon;

    @NonNull
    public final TextView toolbarLeftText;

    @NonNull
    public final TextView toolbarRightText;

    @NonNull
    public final TextView toolbarTitle;

    public MemberCommonToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout toolbar,
            @NonNull ImageView toolbarLeftIcon, @NonNull ImageView toolbarRightIcon, @NonNull TextView toolbarLeftText,
            @NonNull TextView toolbarRightText, @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.toolbarLeftIcon = toolbarLeftIcon;
        this.toolbarRightIcon = toolbarRightIcon;
        this.toolbarLeftText = toolbarLeftText;
        this.toolbarRightText = toolbarRightText;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MemberCommonToolbarBinding bind(@NonNull View rootView) {
        // Unlike the empty-view binding, the root is cast before any child lookup. A root of the
        // wrong type therefore throws ClassCastException even when children are also missing.
        int id;
        // Left with the id of the first child view that could not be found.
        missingId: {
            // The root layout is the toolbar itself.
            ConstraintLayout toolbar = (ConstraintLayout) rootView;
            id = ViewIds.toolbarLeftIcon;
            ImageView toolbarLeftIcon = ViewBindings.findChildViewById(rootView, id);
            // A null here means no view below the root carries this id. The break skips the
            // remaining lookups, so only this first missing id is reported.
            if (toolbarLeftIcon == null) {
                break missingId;
            }

            id = ViewIds.toolbarRightIcon;
            ImageView toolbarRightIcon = ViewBindings.findChildViewById(rootView, id);
            if (toolbarRightIcon == null) {
                break missingId;
            }

            id = ViewIds.toolbarLeftText;
            TextView toolbarLeftText = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLeftText == null) {
                break missingId;
            }

            id = ViewIds.toolbarRightText;
            TextView toolbarRightText = ViewBindings.findChildViewById(rootView, id);
            if (toolbarRightText == null) {
                break missingId;
            }

            id = ViewIds.toolbarTitle;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // The same root object is passed for both rootView and toolbar, so the two fields
            // always refer to one view.
            return new MemberCommonToolbarBinding((ConstraintLayout) rootView, toolbar, toolbarLeftIcon,
                    toolbarRightIcon, toolbarLeftText, toolbarRightText, toolbarTitle);
        }
        // Reached only through a break. id then holds the failed lookup, which getResourceName
        // turns into a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
