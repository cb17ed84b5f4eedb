/*
 * Binds the be-stolen list dialog layout to typed view references. inflate builds the layout from
 * LayoutIds.dialogGameBeStolenList and passes its root to bind. bind looks up ten descendant views
 * by id and wraps them, with the root, in one holder whose fields are final. bind throws at the
 * first id it cannot find, so a holder exists only when all ten views are present. Callers use
 * inflate, or call bind on a view they inflated themselves, and then read the fields directly.
 */
package com.quararo.game.game_common.databinding;

import res.ViewIds;
import res.LayoutIds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogGameBeStolenListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Button actionButton;

    /**
     * Looked up under ViewIds.contentLayout, while contentLayout itself comes from
     * ViewIds.stolenContentLayout.
     */
    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final RecyclerView stolenList;

    /**
     * Looked up under ViewIds.primaryText.
     */
    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView nameText;

    public DialogGameBeStolenListBinding(@NonNull ConstraintLayout root,
            @NonNull ImageView iconImage, @NonNull ConstraintLayout contentLayout,
            @NonNull TextView titleText, @NonNull Button actionButton,
            @NonNull ConstraintLayout headerLayout, @NonNull ImageView badgeImage,
            @NonNull RecyclerView stolenList, @NonNull TextView countText,
            @NonNull TextView timeText, @NonNull TextView nameText) {
        this.root = root;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.headerLayout = headerLayout;
        this.badgeImage = badgeImage;
        this.stolenList = stolenList;
        this.countText = countText;
        this.timeText = timeText;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Each lookup goes through ViewBindings.findChildViewById, which searches the descendants of
     * rootView for the id and returns null when none matches. The lookups run in the same order as
     * the constructor's parameters.
     */
    @NonNull
    public static DialogGameBeStolenListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // For example, if the icon and the content layout resolve but stolenTitleText does not, id
        // still holds ViewIds.stolenTitleText when the break runs, and the remaining seven lookups
        // never happen.
        missingId: {
            id = ViewIds.stolenIcon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ViewIds.stolenContentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.stolenTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.stolenActionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ViewIds.contentLayout;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = ViewIds.badgeImage;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = ViewIds.stolenList;
            RecyclerView stolenList = ViewBindings.findChildViewById(rootView, id);
            if (stolenList == null) {
                break missingId;
            }

            id = ViewIds.primaryText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = ViewIds.timeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = ViewIds.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded. The cast needs the layout's root
            // element to be a ConstraintLayout and throws ClassCastException otherwise.
            return new DialogGameBeStolenListBinding((ConstraintLayout) rootView, iconImage,
                    contentLayout, titleText, actionButton, headerLayout, badgeImage, stolenList,
                    countText, timeText, nameText);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the exception
        // names the missing view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogGameBeStolenListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater take layout params from parent but return
        // the layout's own root, which is the view bind expects.
        View root = inflater.inflate(LayoutIds.dialogGameBeStolenList, parent, false);
        // Attaching needs a non-null parent even though the parameter is marked nullable.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
