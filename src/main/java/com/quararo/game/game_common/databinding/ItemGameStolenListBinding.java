/*
 * Binds the stolen-list item layout to typed view references. inflate builds
 * LayoutIds.itemGameStolenList and passes its root to bind. bind finds the icon, name and time
 * views by their item-specific ids and stores them, with the root, in final fields. A missing view
 * makes bind throw with the first missing id's resource name.
 */
package com.quararo.game.game_common.databinding;

import res.ViewIds;
import res.LayoutIds;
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

public final class ItemGameStolenListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView timeText;

    public ItemGameStolenListBinding(@NonNull ConstraintLayout root, @NonNull ImageView iconImage,
            @NonNull TextView nameText, @NonNull TextView timeText) {
        this.root = root;
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Lookups run in constructor order through ViewBindings.findChildViewById, which searches
     * descendants of rootView.
     */
    @NonNull
    public static ItemGameStolenListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // If itemIcon resolves but itemNameText does not, id holds ViewIds.itemNameText at the
        // break, and itemTimeText is never checked.
        missingId: {
            id = ViewIds.itemIcon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ViewIds.itemNameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ViewIds.itemTimeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout.
            return new ItemGameStolenListBinding((ConstraintLayout) rootView, iconImage, nameText,
                    timeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemGameStolenListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the item root, with parent supplying only
        // layout params.
        View root = inflater.inflate(LayoutIds.itemGameStolenList, parent, false);
        // A null parent here would fail, so callers pass true only with a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
