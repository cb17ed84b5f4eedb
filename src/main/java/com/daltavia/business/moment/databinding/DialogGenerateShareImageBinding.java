/*
 * Binds a share-image dialog layout with a ConstraintLayout root, combining four nested layout
 * bindings with plain child views. inflate builds LayoutIds.dialogGenerateShareImage and passes
 * the root to bind. bind first finds each nested layout's root view and immediately wraps it in
 * that layout's own binding, then looks up the image, inner layout, loading view and two texts.
 * Any missing id ends the lookup with an exception naming it; otherwise every nested binding and
 * view is passed to the constructor.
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

import com.daltavia.core.uikit.view.UiKitLoadingView;

public final class DialogGenerateShareImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Holds the nested binding object, not a view; its own fields give access to the views inside
     * that nested layout.
     */
    @NonNull
    public final LayoutShareImageSingleBirthdayBinding birthdayShare;

    /**
     * A ConstraintLayout found by id under the root, separate from rootView itself.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LayoutShareImageDoubleCreateRelationBinding cpRelationShare;

    @NonNull
    public final LayoutShareImageDoubleCpUpgradeBinding cpUpgradeShare;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final UiKitLoadingView loadingView;

    @NonNull
    public final ImageView qrImage;

    @NonNull
    public final LayoutShareImageSingleRoleBinding roleShare;

    /**
     * Bound from ResourceIds.shareTitleText; footerText likewise comes from
     * ResourceIds.shareFooterText, while the other lookups use ids that match their field names.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Parameters follow bind's lookup order, not field declaration order: the four nested bindings
     * first, then qrImage, contentLayout, loadingView, titleText and footerText.
     */
    public DialogGenerateShareImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull LayoutShareImageDoubleCpUpgradeBinding cpUpgradeShare,
            @NonNull LayoutShareImageDoubleCreateRelationBinding cpRelationShare,
            @NonNull LayoutShareImageSingleBirthdayBinding birthdayShare,
            @NonNull LayoutShareImageSingleRoleBinding roleShare, @NonNull ImageView qrImage,
            @NonNull ConstraintLayout contentLayout, @NonNull UiKitLoadingView loadingView,
            @NonNull TextView titleText, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.cpUpgradeShare = cpUpgradeShare;
        this.cpRelationShare = cpRelationShare;
        this.birthdayShare = birthdayShare;
        this.roleShare = roleShare;
        this.qrImage = qrImage;
        this.contentLayout = contentLayout;
        this.loadingView = loadingView;
        this.titleText = titleText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGenerateShareImageBinding bind(@NonNull View rootView) {
        // Any missing required view breaks out to the exception below.
        int id;
        // The four nested layouts are resolved first, in the order cpUpgradeShare,
        // cpRelationShare, birthdayShare, roleShare, and each is wrapped before the next id is
        // tried.
        missingId: {
            id = ResourceIds.cpUpgradeShare;
            View cpUpgradeShare = ViewBindings.findChildViewById(rootView, id);
            if (cpUpgradeShare == null) {
                break missingId;
            }
            // Called only once the nested root view has been found, so the nested bind always
            // receives a non-null view.
            LayoutShareImageDoubleCpUpgradeBinding binding_cpUpgradeShare = LayoutShareImageDoubleCpUpgradeBinding.bind(cpUpgradeShare);

            id = ResourceIds.cpRelationShare;
            // If this id is missing, the cpUpgradeShare binding already built above is discarded
            // and the exception names ResourceIds.cpRelationShare.
            View cpRelationShare = ViewBindings.findChildViewById(rootView, id);
            if (cpRelationShare == null) {
                break missingId;
            }
            LayoutShareImageDoubleCreateRelationBinding binding_cpRelationShare = LayoutShareImageDoubleCreateRelationBinding.bind(cpRelationShare);

            id = ResourceIds.birthdayShare;
            View birthdayShare = ViewBindings.findChildViewById(rootView, id);
            if (birthdayShare == null) {
                break missingId;
            }
            LayoutShareImageSingleBirthdayBinding binding_birthdayShare = LayoutShareImageSingleBirthdayBinding.bind(birthdayShare);

            id = ResourceIds.roleShare;
            View roleShare = ViewBindings.findChildViewById(rootView, id);
            if (roleShare == null) {
                break missingId;
            }
            LayoutShareImageSingleRoleBinding binding_roleShare = LayoutShareImageSingleRoleBinding.bind(roleShare);

            id = ResourceIds.qrImage;
            ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
            if (qrImage == null) {
                break missingId;
            }

            id = ResourceIds.contentLayout;
            // Typed as ConstraintLayout by assignment, so a view of another type under this id
            // fails with ClassCastException here rather than at the return.
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ResourceIds.loadingView;
            UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = ResourceIds.shareTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.shareFooterText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed; the root cast throws ClassCastException
            // if the inflated root is not a ConstraintLayout.
            return new DialogGenerateShareImageBinding((ConstraintLayout) rootView, binding_cpUpgradeShare, binding_cpRelationShare,
                    binding_birthdayShare, binding_roleShare, qrImage, contentLayout, loadingView,
                    titleText, footerText);
        }
        // id holds the id of the lookup that failed, so the message names the first missing view,
        // whether it is a nested layout root or a plain child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogGenerateShareImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated root is returned because attachToRoot is false, and parent only supplies
        // layout params; with attachToParent set, a null parent throws NullPointerException on the
        // next line.
        View root = inflater.inflate(LayoutIds.dialogGenerateShareImage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
