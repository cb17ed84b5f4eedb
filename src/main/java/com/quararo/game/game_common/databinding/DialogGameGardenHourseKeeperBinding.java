/*
 * Binds the garden keeper dialog layout to typed view references. inflate builds the layout from
 * LayoutIds.dialogGameGardenHourseKeeper and passes its root to bind. bind looks up four
 * descendant views and stores them, with the root, in final fields. A missing view ends bind with
 * an exception that names the first missing id, so a returned holder always has every field set.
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

public final class DialogGameGardenHourseKeeperBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descriptionText;

    public DialogGameGardenHourseKeeperBinding(@NonNull ConstraintLayout root,
            @NonNull ImageView iconImage, @NonNull ConstraintLayout contentLayout,
            @NonNull TextView titleText, @NonNull TextView descriptionText) {
        this.root = root;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogGameGardenHourseKeeperBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // If the icon is found but ViewIds.primaryText is not, id holds primaryText at the break,
        // and descriptionText is never looked up.
        missingId: {
            id = ViewIds.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ViewIds.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // titleText is bound to ViewIds.primaryText, not to a title-specific id.
            id = ViewIds.primaryText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.descriptionText;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            // The cast fails with ClassCastException unless the layout's root element is a
            // ConstraintLayout.
            return new DialogGameGardenHourseKeeperBinding((ConstraintLayout) rootView, iconImage,
                    contentLayout, titleText, descriptionText);
        }
        // Converts the numeric id to its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogGameGardenHourseKeeperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, parent supplies only layout params, so the returned view is the layout root.
        View root = inflater.inflate(LayoutIds.dialogGameGardenHourseKeeper, parent, false);
        // Requires a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
