/*
 * Binds a preview dialog layout with a ConstraintLayout root to nine typed child-view fields plus
 * the root. inflate builds the layout from LayoutIds.dialogCpRelationWallPreview and hands the
 * root to bind. bind looks up the nine children one after another and builds the instance only
 * when every lookup succeeds; otherwise it throws with the name of the first missing id. Callers
 * read the views through the public final fields and getRoot.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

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

import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class DialogCpRelationWallPreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final StateTextView actionText;

    /**
     * Filled from ResourceIds.firstStateText; secondText comes from ResourceIds.secondStateText
     * and titleText from ResourceIds.relationTitleText.
     */
    @NonNull
    public final StateTextView firstText;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final ImageView thirdImage;

    @NonNull
    public final TextView descText;

    /**
     * Looked up under ResourceIds.primaryText, and actionText under ResourceIds.previewActionText;
     * the three images and descText use ids that match their names.
     */
    @NonNull
    public final TextView nameText;

    @NonNull
    public final StateTextView secondText;

    @NonNull
    public final TextView titleText;

    /**
     * Parameters follow bind's lookup order, not the order the fields are declared in; several of
     * them share a type, so passing two views in swapped positions still compiles and silently
     * mislabels them.
     */
    public DialogCpRelationWallPreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView firstImage, @NonNull ImageView secondImage,
            @NonNull ImageView thirdImage, @NonNull StateTextView firstText,
            @NonNull TextView titleText, @NonNull StateTextView secondText,
            @NonNull TextView descText, @NonNull TextView nameText,
            @NonNull StateTextView actionText) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.firstText = firstText;
        this.titleText = titleText;
        this.secondText = secondText;
        this.descText = descText;
        this.nameText = nameText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCpRelationWallPreviewBinding bind(@NonNull View rootView) {
        // Any missing required view breaks out to the exception below.
        int id;
        // The lookup order decides which id is reported when several views are absent: if only
        // previewActionText is missing, eight lookups succeed first and the message names that id.
        missingId: {
            id = ResourceIds.firstImage;
            // The lookup result takes the type of the variable it is assigned to, so a view of
            // another type under this id fails with ClassCastException at the assignment rather
            // than yielding null.
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = ResourceIds.secondImage;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = ResourceIds.thirdImage;
            ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
            if (thirdImage == null) {
                break missingId;
            }

            id = ResourceIds.firstStateText;
            StateTextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = ResourceIds.relationTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.secondStateText;
            StateTextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = ResourceIds.descText;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = ResourceIds.primaryText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ResourceIds.previewActionText;
            StateTextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            // The root is cast only at this point, after all nine children are found; a root that
            // is not a ConstraintLayout throws ClassCastException.
            return new DialogCpRelationWallPreviewBinding((ConstraintLayout) rootView, firstImage,
                    secondImage, thirdImage, firstText, titleText, secondText, descText, nameText,
                    actionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogCpRelationWallPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root parent's layout params, and it
        // keeps the returned view as the inflated root that bind expects.
        View root = inflater.inflate(LayoutIds.dialogCpRelationWallPreview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
