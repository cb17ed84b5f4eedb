/*
 * Holds typed references to the views of the fleet recruit dialog layout, so callers reach them
 * without repeated lookups. inflate builds the view tree from ResourceIds2.fleetRecruitLayout and
 * passes it to bind. bind finds seven child views by the ids in DranoLorApiConstants and hands
 * them, with the root, to the constructor. An instance only stores these references, and callers
 * read them through the public final fields or getRoot.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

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

import com.google.android.material.imageview.ShapeableImageView;
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class DialogPublicLiveFleetRecruitBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ImageView fleetIcon;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final TextView titleText;

    public DialogPublicLiveFleetRecruitBinding(@NonNull ConstraintLayout root,
            @NonNull ImageView fleetIcon,
            @NonNull ShapeableImageView avatarImage,
            @NonNull ImageView closeIcon,
            @NonNull ImageView arrowIcon,
            @NonNull TextView titleText,
            @NonNull TextView descriptionText,
            @NonNull TextView actionText) {
        this.root = root;
        this.fleetIcon = fleetIcon;
        this.avatarImage = avatarImage;
        this.closeIcon = closeIcon;
        this.arrowIcon = arrowIcon;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogPublicLiveFleetRecruitBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the inflater can build layout params that suit it, but attaching
        // stays false here and is done by hand below. Either way, the same inflated view reaches
        // bind.
        View root = inflater.inflate(ResourceIds2.fleetRecruitLayout, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPublicLiveFleetRecruitBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a nested check fails it still holds the id
        // of the first view that was not found. For example, if fleetIcon is present and
        // avatarImage is absent, the error names avatarImageId and no later lookups run.
        int id = DranoLorApiConstants.fleetIconId;
        ImageView fleetIcon = ViewBindings.findChildViewById(rootView, id);
        if (fleetIcon != null) {
        id = DranoLorApiConstants.avatarImageId;
        ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
        if (avatarImage != null) {
        id = DranoLorApiConstants.closeIconId;
        ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
        if (closeIcon != null) {
        id = DranoLorApiConstants.arrowIconId;
        ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
        if (arrowIcon != null) {
        id = DranoLorApiConstants.fleetTitleTextId;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
        id = DranoLorApiConstants.descriptionTextId;
        TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
        if (descriptionText != null) {
        id = DranoLorApiConstants.actionTextId;
        TextView actionText = ViewBindings.findChildViewById(rootView, id);
        if (actionText != null) {
            // The root is cast to ConstraintLayout, so a layout whose top view is another type
            // fails here with a ClassCastException rather than with the missing-view error.
            return new DialogPublicLiveFleetRecruitBinding((ConstraintLayout) rootView, fleetIcon, avatarImage, closeIcon, arrowIcon, titleText, descriptionText, actionText);
        }}}}}}}
        // This is reached only when a lookup returned null. The numeric id is turned into its
        // resource name so the message says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
