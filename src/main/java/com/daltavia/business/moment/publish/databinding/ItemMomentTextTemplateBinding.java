/*
 * Wraps the text-template list item, a CardView with a title, a description and a StateTextView,
 * as a view binding. inflate creates the view without attaching it, optionally adds it to the
 * parent, and delegates to bind. bind resolves the three children in order and returns a binding
 * only when all are present; otherwise it throws NullPointerException with the name of the missing
 * id.
 */
package com.daltavia.business.moment.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateTextView;

import app.generated.LibraryResourceIds;
import app.generated.ResourceIdTable;

/**
 * Immutable holder: each field is final and set once by the constructor that bind calls.
 */
public final class ItemMomentTextTemplateBinding implements ViewBinding {

    @NonNull
    public final CardView root;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView descView;

    /**
     * Typed as StateTextView; bind finds it under the actionText id.
     */
    @NonNull
    public final StateTextView contentView;

    public ItemMomentTextTemplateBinding(@NonNull CardView root, @NonNull TextView titleView
        , @NonNull TextView descView, @NonNull StateTextView contentView) {
        this.root = root;
        this.titleView = titleView;
        this.descView = descView;
        this.contentView = contentView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.root;
    }

    @NonNull
    public static ItemMomentTextTemplateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the item root so that bind can cast it to
        // CardView; attaching, if requested, happens on the next lines and needs a non-null
        // parent.
        final View view = inflater.inflate(LibraryResourceIds.itemMomentTextTemplate, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemMomentTextTemplateBinding bind(@NonNull View view) {
        // Lookups run in the order titleText, descText, actionText, and id is updated before each
        // one. A failure therefore reports the first id not found; for example a missing descText
        // is reported even if actionText is also missing.
        int id = ResourceIdTable.titleText;
        final TextView titleView = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleView != null) {
            id = ResourceIdTable.descText;
            final TextView descView = (TextView) ViewBindings.findChildViewById(view, id);
            if (descView != null) {
                id = ResourceIdTable.actionText;
                final StateTextView contentView = (StateTextView) ViewBindings.findChildViewById(view, id);
                if (contentView != null) {
                    // Only reached when all three children exist; the root cast throws
                    // ClassCastException if the root is not a CardView.
                    return new ItemMomentTextTemplateBinding((CardView) view, titleView, descView, contentView);
                }
            }
        }
        // Resolves the failing id to its resource name for the message.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
