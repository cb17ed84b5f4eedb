/*
 * Wraps the views of the activity_phone_authentication layout so callers get them as typed fields.
 * inflate builds the layout and passes its root to bind; bind can also be called on a root
 * inflated elsewhere. bind looks up six child views in order and returns a binding holding them
 * with the root, or throws naming the first ID it could not find.
 */
package com.cydanix.feature.member.delete.databinding;

import res.LayoutIds;
import res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPhoneAuthenticationBinding implements ViewBinding {
    /**
     * Root of the layout; bind casts its argument to LinearLayout, so the layout's top element has
     * to be one.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final EditText phoneEdit;

    @NonNull
    public final ImageView clearButton;

    /**
     * Filled from title_bar_layout, not from an ID named after the phone field.
     */
    @NonNull
    public final RelativeLayout phoneLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView tipText;

    /**
     * Filled from title_bar_text; clearButton above comes from back_image.
     */
    @NonNull
    public final TextView submitText;

    public ActivityPhoneAuthenticationBinding(@NonNull LinearLayout rootLayout, @NonNull EditText phoneEdit,
                                               @NonNull ImageView clearButton, @NonNull RelativeLayout phoneLayout,
                                               @NonNull TextView titleText, @NonNull TextView tipText,
                                               @NonNull TextView submitText) {
        this.rootLayout = rootLayout;
        this.phoneEdit = phoneEdit;
        this.clearButton = clearButton;
        this.phoneLayout = phoneLayout;
        this.titleText = titleText;
        this.tipText = tipText;
        this.submitText = submitText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityPhoneAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so inflate returns the layout root itself, not the parent; the parent still
        // supplies layout parameters.
        View root = inflater.inflate(LayoutIds.activity_phone_authentication, parent, false);
        // A true attachToParent needs a non-null parent, because the root is attached with
        // parent.addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPhoneAuthenticationBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, so a failure reports the view that was
        // actually missing.
        int id = ViewIds.phone_edit;
        missingId:
        {
            // A null result breaks out of the labeled block and skips the return, and a view of
            // the wrong type fails this cast with ClassCastException.
            EditText phoneEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (phoneEdit == null) {
                break missingId;
            }

            id = ViewIds.back_image;
            ImageView clearButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = ViewIds.title_bar_layout;
            RelativeLayout phoneLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (phoneLayout == null) {
                break missingId;
            }

            id = ViewIds.phone_title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.tip_text;
            TextView tipText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            id = ViewIds.title_bar_text;
            TextView submitText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (submitText == null) {
                break missingId;
            }

            // Reached only when all six lookups return a view; the root cast throws
            // ClassCastException if it is not a LinearLayout.
            return new ActivityPhoneAuthenticationBinding((LinearLayout) rootView, phoneEdit, clearButton, phoneLayout,
                    titleText, tipText, submitText);
        }
        // The message joins a fixed prefix with the full resource name of the ID left in id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
