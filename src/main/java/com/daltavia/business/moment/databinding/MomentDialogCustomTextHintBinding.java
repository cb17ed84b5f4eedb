/*
 * Collects the views of dialog layout LayoutIds.momentDialogCustomTextHint: three StateButtons, an
 * icon, three text views and the ConstraintLayout root. Both inflate forms end in bind, which
 * looks up seven children by id in a fixed order and throws a NullPointerException naming the
 * first absent one; contentLayout is not looked up but set to the root itself. The resulting
 * instance only holds these references for callers to configure.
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

import com.daltavia.core.uikit.view.stateview.StateButton;

public final class MomentDialogCustomTextHintBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final StateButton cancelButton;

    @NonNull
    public final StateButton confirmButton;

    @NonNull
    public final StateButton thirdButton;

    /**
     * Same object as rootView; bind assigns the cast root to both fields.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView hintText;

    /**
     * Assigns each argument as given without checks; through bind, rootView and contentLayout are
     * one view.
     */
    public MomentDialogCustomTextHintBinding(@NonNull ConstraintLayout rootView, @NonNull StateButton cancelButton,
            @NonNull StateButton confirmButton, @NonNull StateButton thirdButton,
            @NonNull ConstraintLayout contentLayout, @NonNull ImageView iconImage, @NonNull TextView titleText,
            @NonNull TextView messageText, @NonNull TextView hintText) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.thirdButton = thirdButton;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.messageText = messageText;
        this.hintText = hintText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent and no attach: the root's layout_ attributes then have no parent to
     * build LayoutParams from, and the caller must add getRoot where needed.
     */
    @NonNull
    public static MomentDialogCustomTextHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentDialogCustomTextHintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build LayoutParams from parent
        // while addView below decides attachment; attachToParent true requires a non-null parent.
        View root = inflater.inflate(LayoutIds.momentDialogCustomTextHint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentDialogCustomTextHintBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it names the child that was not found.
        int id;
        // Leaving this block early means the view with the current id was not found.
        missingId: {
            id = ResourceIds.cancelButton;
            StateButton cancelButton = (StateButton)ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = ResourceIds.confirmButton;
            StateButton confirmButton = (StateButton)ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = ResourceIds.thirdButton;
            StateButton thirdButton = (StateButton)ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            // Cast instead of lookup because findChildViewById skips rootView itself; it runs
            // after the three button lookups, so a root that is not a ConstraintLayout throws
            // ClassCastException only once those buttons were found.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = ResourceIds.iconImage;
            ImageView iconImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ResourceIds.titleText;
            TextView titleText = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.messageText;
            TextView messageText = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = ResourceIds.hintText;
            TextView hintText = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // Reached only when all seven lookups return views.
            return new MomentDialogCustomTextHintBinding((ConstraintLayout) rootView, cancelButton,
                    confirmButton, thirdButton, contentLayout, iconImage, titleText, messageText,
                    hintText);
        }
        // E.g. with hintText absent, the buttons, icon, title and message are found first and the
        // message names hintText's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
