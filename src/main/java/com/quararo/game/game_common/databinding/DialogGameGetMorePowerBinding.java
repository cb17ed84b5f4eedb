/*
 * Binds the get-more-power dialog layout to typed view references. inflate builds
 * LayoutIds.dialogGameGetMorePower and passes its root to bind. bind resolves seven descendant
 * views in the order of the constructor's parameters and stores them, with the root, in final
 * fields. The first view that is not found stops the lookups and raises an exception naming its
 * id, so a returned holder never has an unset field. After binding, callers fill views such as
 * priceText and powerCountText through the fields directly.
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

public final class DialogGameGetMorePowerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView powerIcon;

    /**
     * Looked up under ViewIds.contentLayout.
     */
    @NonNull
    public final ConstraintLayout layoutContainer;

    /**
     * Looked up under ViewIds.powerTitleText; descriptionText likewise comes from
     * ViewIds.powerDescriptionText.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView powerCountText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView descriptionText;

    public DialogGameGetMorePowerBinding(@NonNull ConstraintLayout root,
            @NonNull ImageView iconImage, @NonNull ImageView powerIcon,
            @NonNull ConstraintLayout layoutContainer, @NonNull TextView titleText,
            @NonNull TextView powerCountText, @NonNull TextView priceText,
            @NonNull TextView descriptionText) {
        this.root = root;
        this.iconImage = iconImage;
        this.powerIcon = powerIcon;
        this.layoutContainer = layoutContainer;
        this.titleText = titleText;
        this.powerCountText = powerCountText;
        this.priceText = priceText;
        this.descriptionText = descriptionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Each lookup uses ViewBindings.findChildViewById, which searches the descendants of rootView
     * and returns null when the id is absent.
     */
    @NonNull
    public static DialogGameGetMorePowerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // For example, if iconImage, powerIcon and the container resolve but
        // ViewIds.powerTitleText is absent, id holds powerTitleText at the break, and the last
        // three lookups are skipped.
        missingId: {
            id = ViewIds.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ViewIds.powerIcon;
            ImageView powerIcon = ViewBindings.findChildViewById(rootView, id);
            if (powerIcon == null) {
                break missingId;
            }

            id = ViewIds.contentLayout;
            ConstraintLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainer == null) {
                break missingId;
            }

            id = ViewIds.powerTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.powerCountText;
            TextView powerCountText = ViewBindings.findChildViewById(rootView, id);
            if (powerCountText == null) {
                break missingId;
            }

            id = ViewIds.priceText;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = ViewIds.powerDescriptionText;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed. The cast throws ClassCastException if
            // the layout's root is not a ConstraintLayout.
            return new DialogGameGetMorePowerBinding((ConstraintLayout) rootView, iconImage,
                    powerIcon, layoutContainer, titleText, powerCountText, priceText,
                    descriptionText);
        }
        // getResourceName maps the id to its package:type/entry name, so the message identifies
        // the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogGameGetMorePowerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false uses parent only for layout params and returns the layout's own
        // root for bind.
        View root = inflater.inflate(LayoutIds.dialogGameGetMorePower, parent, false);
        // Attaching needs a non-null parent even though it is declared nullable.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
