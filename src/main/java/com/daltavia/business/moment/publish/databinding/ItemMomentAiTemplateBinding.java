/*
 * Wraps the AI-template list item, a CardView holding an image and two texts, as a view binding.
 * inflate creates the view detached, optionally adds it to the parent, then hands it to bind. bind
 * looks up three required children in a fixed order and either returns a binding holding all of
 * them or throws NullPointerException naming the first id it could not find.
 */
package com.daltavia.business.moment.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.LibraryResourceIds;
import app.generated.ResourceIdTable;

/**
 * Holds direct child references, so callers avoid repeated findViewById lookups.
 */
public final class ItemMomentAiTemplateBinding implements ViewBinding {

    @NonNull
    public final CardView root;

    @NonNull
    public final ImageView templateView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView actionView;

    public ItemMomentAiTemplateBinding(@NonNull CardView root, @NonNull ImageView templateView
        , @NonNull TextView titleView, @NonNull TextView actionView) {
        this.root = root;
        this.templateView = templateView;
        this.titleView = titleView;
        this.actionView = actionView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.root;
    }

    @NonNull
    public static ItemMomentAiTemplateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the item view itself rather than
        // the parent, which bind needs in order to cast it to CardView. A true attachToParent
        // needs a non-null parent.
        final View view = inflater.inflate(LibraryResourceIds.itemMomentAiTemplate, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemMomentAiTemplateBinding bind(@NonNull View view) {
        // id always holds the id currently being looked up, so when a lookup fails the error names
        // that view. For example, if templateImage and templateTitle are found but actionText is
        // not, id is still actionText.
        int id = ResourceIdTable.templateImage;
        final ImageView templateView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (templateView != null) {
            id = ResourceIdTable.templateTitle;
            final TextView titleView = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleView != null) {
                id = ResourceIdTable.actionText;
                final TextView actionView = (TextView) ViewBindings.findChildViewById(view, id);
                if (actionView != null) {
                    // Reached only when all three lookups succeeded; the root cast throws
                    // ClassCastException if the layout's root is not a CardView.
                    return new ItemMomentAiTemplateBinding((CardView) view, templateView, titleView
                            , actionView);
                }
            }
        }
        // getResourceName gives the full package:type/name form of the id that failed.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
