/*
 * Gives typed references to a password-entry layout under a RelativeLayout root. The layout holds
 * one EditText, a LinearLayout container, four TextViews numbered 1 to 4 and four plain Views
 * numbered 1 to 4. inflate builds the layout from LayoutIds.view_teen_model_password_input and
 * hands its root to bind. bind resolves all ten children by id in a fixed order and either returns
 * the binding or throws, naming the first id that is missing. Callers can use inflate for a new
 * layout, or bind when the view already exists.
 */
package com.cydanix.member.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import commonres.LayoutIds;
import commonres.ViewIds;

public final class ViewTeenModelPasswordInputBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * The only input field in the binding. The numbered TextViews and Views are separate views
     * that the caller must update itself.
     */
    @NonNull
    public final EditText passwordEdit;

    /**
     * A container that is looked up and checked on its own. bind does not require the numbered
     * TextViews to sit inside it, because every lookup searches from rootView.
     */
    @NonNull
    public final LinearLayout passwordDigits;

    /**
     * The four numbered TextViews are resolved and checked one by one. A layout missing any one of
     * them fails in bind rather than giving a null field.
     */
    @NonNull
    public final TextView passwordDigit1;

    @NonNull
    public final TextView passwordDigit2;

    @NonNull
    public final TextView passwordDigit3;

    @NonNull
    public final TextView passwordDigit4;

    /**
     * Typed as plain View, so any view class with this id passes the lookup without a cast.
     */
    @NonNull
    public final View passwordLine1;

    @NonNull
    public final View passwordLine2;

    @NonNull
    public final View passwordLine3;

    @NonNull
    public final View passwordLine4;

    public ViewTeenModelPasswordInputBinding(@NonNull RelativeLayout rootView, @NonNull EditText passwordEdit,
            @NonNull LinearLayout passwordDigits, @NonNull TextView passwordDigit1, @NonNull TextView passwordDigit2,
            @NonNull TextView passwordDigit3, @NonNull TextView passwordDigit4, @NonNull View passwordLine1,
            @NonNull View passwordLine2, @NonNull View passwordLine3, @NonNull View passwordLine4) {
        this.rootView = rootView;
        this.passwordEdit = passwordEdit;
        this.passwordDigits = passwordDigits;
        this.passwordDigit1 = passwordDigit1;
        this.passwordDigit2 = passwordDigit2;
        this.passwordDigit3 = passwordDigit3;
        this.passwordDigit4 = passwordDigit4;
        this.passwordLine1 = passwordLine1;
        this.passwordLine2 = passwordLine2;
        this.passwordLine3 = passwordLine3;
        this.passwordLine4 = passwordLine4;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTeenModelPasswordInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the inflated root itself, not the parent, so
        // bind gets the layout root it expects. Attaching is then done by hand below.
        View root = inflater.inflate(LayoutIds.view_teen_model_password_input, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException. With false, parent may be null and only helps with inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the view is attached. A missing child therefore throws while the view is
        // already added to parent.
        return bind(root);
    }

    @NonNull
    public static ViewTeenModelPasswordInputBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the code after the labelled block can report
        // which one failed.
        int id;
        // Left with the id of the first child view that could not be found.
        missingId: {
            // Lookups run in the same order as the constructor parameters: edit field, container,
            // TextViews 1 to 4, then Views 1 to 4.
            id = ViewIds.passwordEdit;
            EditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
            if (passwordEdit == null) {
                break missingId;
            }

            // Each step follows the same pattern: record the id, search below rootView, and break
            // out on null.
            id = ViewIds.passwordDigits;
            LinearLayout passwordDigits = ViewBindings.findChildViewById(rootView, id);
            if (passwordDigits == null) {
                break missingId;
            }

            id = ViewIds.passwordDigit1;
            TextView passwordDigit1 = ViewBindings.findChildViewById(rootView, id);
            if (passwordDigit1 == null) {
                break missingId;
            }

            id = ViewIds.passwordDigit2;
            TextView passwordDigit2 = ViewBindings.findChildViewById(rootView, id);
            if (passwordDigit2 == null) {
                break missingId;
            }

            id = ViewIds.passwordDigit3;
            TextView passwordDigit3 = ViewBindings.findChildViewById(rootView, id);
            if (passwordDigit3 == null) {
                break missingId;
            }

            id = ViewIds.passwordDigit4;
            TextView passwordDigit4 = ViewBindings.findChildViewById(rootView, id);
            if (passwordDigit4 == null) {
                break missingId;
            }

            // The numbered Views are required just as strictly as the TextViews. A layout without
            // any one of them cannot be bound.
            id = ViewIds.passwordLine1;
            View passwordLine1 = ViewBindings.findChildViewById(rootView, id);
            if (passwordLine1 == null) {
                break missingId;
            }

            id = ViewIds.passwordLine2;
            View passwordLine2 = ViewBindings.findChildViewById(rootView, id);
            if (passwordLine2 == null) {
                break missingId;
            }

            id = ViewIds.passwordLine3;
            View passwordLine3 = ViewBindings.findChildViewById(rootView, id);
            if (passwordLine3 == null) {
                break missingId;
            }

            id = ViewIds.passwordLine4;
            View passwordLine4 = ViewBindings.findChildViewById(rootView, id);
            if (passwordLine4 == null) {
                break missingId;
            }

            // The root cast comes only after all ten lookups succeed, so a non-RelativeLayout root
            // that has every child throws ClassCastException here.
            return new ViewTeenModelPasswordInputBinding((RelativeLayout) rootView, passwordEdit, passwordDigits,
                    passwordDigit1, passwordDigit2, passwordDigit3, passwordDigit4, passwordLine1, passwordLine2,
                    passwordLine3, passwordLine4);
        }
        // getResourceName gives the full resource name for the message. It throws
        // Resources.NotFoundException if id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
