/*
 * Inflates and wraps a screen layout made of a content frame, a header with four texts, a footer
 * text, a RecyclerView and a bottom bar with a confirm text. Both inflate overloads end in bind.
 * bind searches for the ten views below the ConstraintLayout root in a fixed order. The first one
 * missing stops the search and throws with its resource name, so a returned binding holds every
 * view. The one-argument inflate inflates without a parent. The three-argument form can add the
 * new root to a given parent. getRoot always returns the inflated root, not the parent.
 */
package com.cydanix.pay.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class PayMethodFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Filled from the view with id ViewIds.content.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ConstraintLayout header;

    /**
     * Filled from the view with id ViewIds.methodTitle.
     */
    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView hint;

    @NonNull
    public final TextView tip;

    @NonNull
    public final TextView footer;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ConstraintLayout bottomBar;

    @NonNull
    public final TextView confirm;

    public PayMethodFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout container, @NonNull ConstraintLayout header,
            @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView hint,
            @NonNull TextView tip, @NonNull TextView footer, @NonNull RecyclerView list,
            @NonNull ConstraintLayout bottomBar, @NonNull TextView confirm) {
        this.rootView = rootView;
        this.container = container;
        this.header = header;
        this.title = title;
        this.subtitle = subtitle;
        this.hint = hint;
        this.tip = tip;
        this.footer = footer;
        this.list = list;
        this.bottomBar = bottomBar;
        this.confirm = confirm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PayMethodFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Has no parent to take layout parameters from and never attaches. The caller must add
        // getRoot to a hierarchy itself.
        return PayMethodFragmentBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static PayMethodFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, so the result is the layout's own root.
        // Inflating with attach set to true would return the parent instead. A non-null parent
        // still supplies the layout parameters for the root.
        View root = inflater.inflate(LayoutIds.pay_method_fragment, parent, false);
        // Passing true requires a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView. A missing view therefore throws while the root is already
        // attached to the parent.
        return PayMethodFragmentBinding.bind(root);
    }

    /**
     * The searches run in this order: content, header, methodTitle, subtitle, hint, tip, footer,
     * list, bottomBar, confirm. Example: if both hint and confirm are missing, the exception names
     * only hint. The root cast runs only after all ten searches succeed.
     */
    @NonNull
    public static PayMethodFragmentBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = ViewIds.content;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = ViewIds.header;
            ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            id = ViewIds.methodTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = ViewIds.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = ViewIds.hint;
            TextView hint = ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }
            id = ViewIds.tip;
            TextView tip = ViewBindings.findChildViewById(rootView, id);
            if (tip == null) {
                break missingId;
            }
            id = ViewIds.footer;
            TextView footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }
            id = ViewIds.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            id = ViewIds.bottomBar;
            ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }
            id = ViewIds.confirm;
            TextView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            return new PayMethodFragmentBinding((ConstraintLayout) rootView, container, header,
                    title, subtitle, hint, tip, footer, list, bottomBar, confirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
