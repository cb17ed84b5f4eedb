/*
 * Wraps the tree-template list item, a ConstraintLayout with two images and two texts, as a view
 * binding. inflate creates the view without attaching it, optionally adds it to the parent, and
 * passes it to bind. bind resolves four required children in a fixed sequence. It returns a
 * binding only if all four exist and otherwise throws NullPointerException naming the first id
 * that was not found.
 */
package com.daltavia.business.moment.publish.databinding;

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

import app.generated.LibraryResourceIds;
import app.generated.ResourceIdTable;

/**
 * All four child fields are final and set once by the constructor that bind calls.
 */
public final class ItemMomentTreeTemplateBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView letterView;

    @NonNull
    public final ImageView leaderAvatarView;

    /**
     * Despite its role in the constructor, bind fills this field from the view with id titleText.
     */
    @NonNull
    public final TextView leaderDescView;

    @NonNull
    public final TextView leaderTitleView;

    public ItemMomentTreeTemplateBinding(@NonNull ConstraintLayout root,
            @NonNull ImageView letterView, @NonNull ImageView leaderAvatarView,
            @NonNull TextView leaderDescView, @NonNull TextView leaderTitleView) {
        this.root = root;
        this.letterView = letterView;
        this.leaderAvatarView = leaderAvatarView;
        this.leaderDescView = leaderDescView;
        this.leaderTitleView = leaderTitleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ItemMomentTreeTemplateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the returned view is the item root that bind casts to
        // ConstraintLayout; a true attachToParent then adds it and needs a non-null parent.
        final View view = inflater.inflate(LibraryResourceIds.itemMomentTreeTemplate, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemMomentTreeTemplateBinding bind(@NonNull View view) {
        // id is set before each of the four lookups (letterImage, leaderAvatar, titleText,
        // leaderTitle), so the error names the first one missing. For example, a layout lacking
        // both leaderAvatar and leaderTitle reports leaderAvatar.
        int id = ResourceIdTable.letterImage;
        final ImageView letterView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (letterView != null) {
            id = ResourceIdTable.leaderAvatar;
            final ImageView leaderAvatarView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (leaderAvatarView != null) {
                id = ResourceIdTable.titleText;
                final TextView leaderDescView = (TextView) ViewBindings.findChildViewById(view, id);
                if (leaderDescView != null) {
                    id = ResourceIdTable.leaderTitle;
                    final TextView leaderTitleView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (leaderTitleView != null) {
                        // Reached only when all four lookups succeed; the root cast throws
                        // ClassCastException if the layout root is not a ConstraintLayout.
                        return new ItemMomentTreeTemplateBinding((ConstraintLayout) view, letterView
                                , leaderAvatarView, leaderDescView, leaderTitleView);
                    }
                }
            }
        }
        // Turns the failing id into its resource name for the exception message.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
