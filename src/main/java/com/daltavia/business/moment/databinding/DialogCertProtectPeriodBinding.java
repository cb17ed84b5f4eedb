/*
 * Binds the views of a dialog layout whose root is a ConstraintLayout to typed final fields, seven
 * child views plus the root. inflate builds the layout from LayoutIds.dialogCertProtectPeriod and
 * passes its root to bind. bind looks up each child by resource id in a fixed order and either
 * returns a filled instance or throws, naming the first id it could not find. An instance holds
 * only these view references, read through the public fields and getRoot.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class DialogCertProtectPeriodBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View backgroundView;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView subtitleText;

    /**
     * Filled from ResourceIds.primaryText rather than an id of its own name; titleText below
     * likewise comes from ResourceIds.headerText, while the other fields use ids that match their
     * names.
     */
    @NonNull
    public final StateTextView actionText;

    @NonNull
    public final TextView titleText;

    /**
     * Stores the views as given without checking them; only bind guarantees that each argument was
     * actually found under its id.
     */
    public DialogCertProtectPeriodBinding(@NonNull ConstraintLayout rootView, @NonNull View backgroundView, @NonNull ImageView iconImage, @NonNull StateTextView actionText, @NonNull TextView titleText, @NonNull TextView contentText, @NonNull TextView subtitleText, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.iconImage = iconImage;
        this.actionText = actionText;
        this.titleText = titleText;
        this.contentText = contentText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCertProtectPeriodBinding bind(@NonNull View rootView) {
        // Any missing required view breaks out to the exception below.
        int id;
        // id always holds the last id tried, so the code after this block reports the first view
        // that is missing; e.g. if backgroundView is found but iconImage is not, the message names
        // ResourceIds.iconImage and no later lookup runs.
        missingId: {
            id = ResourceIds.backgroundView;
            View backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }

            id = ResourceIds.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ResourceIds.primaryText;
            StateTextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = ResourceIds.headerText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.contentText;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = ResourceIds.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The cast runs only after all seven lookups succeed, and it throws ClassCastException
            // if the given root is not a ConstraintLayout.
            return new DialogCertProtectPeriodBinding((ConstraintLayout) rootView, backgroundView,
                    iconImage, actionText, titleText, contentText, subtitleText, footerText);
        }
        // getResourceName turns the numeric id into its readable resource name so the exception
        // message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogCertProtectPeriodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without attaching, and the returned view is the inflated root rather than parent, which
        // is what bind needs.
        View root = inflater.inflate(LayoutIds.dialogCertProtectPeriod, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }
}
