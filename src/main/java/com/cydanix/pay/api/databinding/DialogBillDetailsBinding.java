/*
 * Binds the views of a bill-details layout, inflated from LayoutIds.TrackExitRoom, to typed final
 * fields. inflate creates the hierarchy and attaches it only when asked, then passes the root to
 * bind. bind searches for ten child views in a fixed order and returns the binding when all exist.
 * The first absent one stops the search and produces a NullPointerException naming that id. The
 * root is typed StateConstraintLayout rather than a plain ConstraintLayout, and getRoot returns
 * that narrower type.
 */
package com.cydanix.pay.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateButton;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

import resources.ViewIds;
import resources.LayoutIds;

public final class DialogBillDetailsBinding implements ViewBinding {
    /**
     * The root as StateConstraintLayout. bind casts to this type only after every child has been
     * found.
     */
    @NonNull
    public final StateConstraintLayout rootView;

    @NonNull
    public final StateButton closeButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final StateLinearLayout leftLayout;

    @NonNull
    public final StateLinearLayout rightLayout;

    @NonNull
    public final TextView nameText;

    /**
     * Found under ViewIds.infoText rather than a dialog-prefixed id, so its layout id differs from
     * the field name.
     */
    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView typeText;

    @NonNull
    public final TextView noteText;

    /**
     * Assigns the eleven references without checks; bind is what ensures none is null.
     */
    public DialogBillDetailsBinding(@NonNull StateConstraintLayout rootView,
            @NonNull StateButton closeButton, @NonNull ImageView iconImage,
            @NonNull StateLinearLayout leftLayout, @NonNull StateLinearLayout rightLayout,
            @NonNull TextView nameText, @NonNull TextView priceText, @NonNull TextView dateText,
            @NonNull TextView countText, @NonNull TextView typeText, @NonNull TextView noteText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.iconImage = iconImage;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.nameText = nameText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.countText = countText;
        this.typeText = typeText;
        this.noteText = noteText;
    }

    @Override
    @NonNull
    public StateConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBillDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false for attachToRoot keeps the returned view equal to the layout root; parent only
        // provides layout params until the optional addView below.
        View root = inflater.inflate(LayoutIds.TrackExitRoom, parent, false);
        // parent is used directly in this branch and must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBillDetailsBinding bind(@NonNull View rootView) {
        // A missing view breaks out of this block to the error below.
        int id;
        // id is updated before each lookup, so after a break it names the view that failed. Order
        // runs from the close button to the note text, and the search stops at the first absence.
        missingId: {
            id = ViewIds.dialogCloseButton;
            // findChildViewById returns null if no view below rootView has this id, which triggers
            // the break.
            StateButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = ViewIds.dialogIconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ViewIds.dialogLeftLayout;
            StateLinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }

            id = ViewIds.dialogRightLayout;
            StateLinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }

            id = ViewIds.dialogNameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // The price text is located via ViewIds.infoText. This same id also supplies the date
            // text in PayItemDateTimeBinding.
            id = ViewIds.infoText;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = ViewIds.dialogDateText;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = ViewIds.dialogCountText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = ViewIds.dialogTypeText;
            TextView typeText = ViewBindings.findChildViewById(rootView, id);
            if (typeText == null) {
                break missingId;
            }

            id = ViewIds.dialogNoteText;
            TextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            // Reached only with all ten children non-null. A root that is not a
            // StateConstraintLayout throws ClassCastException here instead of the missing-view
            // error.
            return new DialogBillDetailsBinding((StateConstraintLayout) rootView, closeButton,
                    iconImage, leftLayout, rightLayout, nameText, priceText, dateText, countText,
                    typeText, noteText);
        }
        // Converts id to its resource name for the message. If, say, only the count text is
        // missing, the exception names ViewIds.dialogCountText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
