/*
 * Holds final references to the fifteen views of layout LayoutIds.recommendDialogParty: the
 * FrameLayout root and fourteen children found by id. inflate builds the view tree and hands it to
 * bind. bind searches for each child in a fixed order. It either builds the binding or throws an
 * exception naming the first id it could not find. The constructor sets every field once, and
 * getRoot returns the root so the binding meets the ViewBinding contract.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import app.resid.LayoutIds;
import app.resid.ResourceIdsC;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class RecommendDialogPartyBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * bind fills this field from the child with id ResourceIdsC.footerBinding, so changing that id
     * in the layout changes which view this field points to.
     */
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final ImageView thirdImage;

    @NonNull
    public final ImageView fourthImage;

    @NonNull
    public final ImageView fifthImage;

    @NonNull
    public final ConstraintLayout firstLayout;

    @NonNull
    public final ConstraintLayout secondLayout;

    @NonNull
    public final StateTextView firstStateText;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final StateTextView secondStateText;

    @NonNull
    public final StateTextView thirdStateText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    /**
     * Stores the views exactly as given, with no checks of its own. bind calls this only after
     * every lookup returned non-null, so code that calls the constructor directly must supply
     * non-null views itself.
     */
    public RecommendDialogPartyBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout,
            @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
            @NonNull ImageView fourthImage, @NonNull ImageView fifthImage,
            @NonNull ConstraintLayout firstLayout, @NonNull ConstraintLayout secondLayout,
            @NonNull StateTextView firstStateText, @NonNull TextView firstText,
            @NonNull StateTextView secondStateText, @NonNull StateTextView thirdStateText,
            @NonNull TextView secondText, @NonNull TextView thirdText) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.firstStateText = firstStateText;
        this.firstText = firstText;
        this.secondStateText = secondStateText;
        this.thirdStateText = thirdStateText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false, so a non-null parent only supplies layout parameters. The
     * view is then added by hand when attachToParent is set. If attachToParent is true and parent
     * is null, parent.addView throws a NullPointerException.
     */
    @NonNull
    public static RecommendDialogPartyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.recommendDialogParty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup runs inside the labeled block. A null result breaks out of the block, skipping
     * the construction at its end, so only the first missing view is reported even if several are
     * absent.
     */
    @NonNull
    public static RecommendDialogPartyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is assigned before each search so that, after a break, it holds exactly the id
            // that failed. For example, if footerBinding and firstImage are found but secondImage
            // is not, id is ResourceIdsC.secondImage when the block exits.
            id = ResourceIdsC.footerBinding;
            FrameLayout footerBinding = ViewBindings.findChildViewById(rootView, id);
            if (footerBinding == null) {
                break missingId;
            }

            id = ResourceIdsC.firstImage;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = ResourceIdsC.secondImage;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = ResourceIdsC.thirdImage;
            ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
            if (thirdImage == null) {
                break missingId;
            }

            id = ResourceIdsC.fourthImage;
            ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
            if (fourthImage == null) {
                break missingId;
            }

            id = ResourceIdsC.fifthImage;
            ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
            if (fifthImage == null) {
                break missingId;
            }

            id = ResourceIdsC.firstLayout;
            ConstraintLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = ResourceIdsC.secondLayout;
            ConstraintLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = ResourceIdsC.firstStateText;
            StateTextView firstStateText = ViewBindings.findChildViewById(rootView, id);
            if (firstStateText == null) {
                break missingId;
            }

            id = ResourceIdsC.firstText;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = ResourceIdsC.secondStateText;
            StateTextView secondStateText = ViewBindings.findChildViewById(rootView, id);
            if (secondStateText == null) {
                break missingId;
            }

            id = ResourceIdsC.thirdStateText;
            StateTextView thirdStateText = ViewBindings.findChildViewById(rootView, id);
            if (thirdStateText == null) {
                break missingId;
            }

            id = ResourceIdsC.secondText;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = ResourceIdsC.thirdText;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout. Any other root type throws a
            // ClassCastException here, even after all fourteen children were found.
            return new RecommendDialogPartyBinding((FrameLayout) rootView, footerBinding, firstImage,
                    secondImage, thirdImage, fourthImage, fifthImage, firstLayout, secondLayout,
                    firstStateText, firstText, secondStateText, thirdStateText, secondText,
                    thirdText);
        }
        // This line is reached only through a break. getResourceName turns the failing integer id
        // into its package:type/entry name for the message. The failure is raised as a
        // NullPointerException rather than returned as null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
