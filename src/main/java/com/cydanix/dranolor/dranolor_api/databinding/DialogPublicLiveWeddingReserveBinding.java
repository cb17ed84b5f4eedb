/*
 * Wraps the dialog_public_live_wedding_reserve layout in a ViewBinding that holds fifteen typed
 * child views plus the root. Callers either use inflate, which builds the layout from ResourceIds2
 * and hands its root to bind, or call bind directly on a view that is already inflated. bind looks
 * up each child by its DranoLorApiConstants id in a fixed order and constructs the binding only
 * when every lookup succeeds. The first missing child ends the lookup with an exception that names
 * its id. Once constructed the fields never change, and getRoot returns the same ConstraintLayout
 * that bind received.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class DialogPublicLiveWeddingReserveBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; if the layout root is any other type,
     * bind throws ClassCastException instead.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout firstFrame;

    @NonNull
    public final FrameLayout secondFrame;

    @NonNull
    public final FrameLayout thirdFrame;

    /**
     * Guideline is a ConstraintLayout positioning helper, but bind still requires it to be
     * present, just like any visible child.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final RelativeLayout firstLayout;

    @NonNull
    public final RelativeLayout secondLayout;

    @NonNull
    public final RelativeLayout thirdLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final TextView fifthText;

    @NonNull
    public final TextView sixthText;

    /**
     * Stores the views as given without checking them, so a direct caller must supply non-null
     * views itself; bind is the path that rejects any missing child before getting here.
     */
    public DialogPublicLiveWeddingReserveBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout firstFrame, @NonNull FrameLayout secondFrame,
            @NonNull FrameLayout thirdFrame, @NonNull Guideline guideline,
            @NonNull ImageView firstImage, @NonNull ImageView secondImage,
            @NonNull RelativeLayout firstLayout, @NonNull RelativeLayout secondLayout,
            @NonNull RelativeLayout thirdLayout, @NonNull TextView firstText,
            @NonNull TextView secondText, @NonNull TextView thirdText,
            @NonNull TextView fourthText, @NonNull TextView fifthText,
            @NonNull TextView sixthText) {
        this.rootView = rootView;
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.thirdFrame = thirdFrame;
        this.guideline = guideline;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * A true attachToParent requires a non-null parent, because parent.addView is called on it;
     * when attachToParent is false, parent may be null.
     */
    @NonNull
    public static DialogPublicLiveWeddingReserveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes LayoutInflater return the layout's own root
        // rather than parent, and bind must receive that root; parent is still passed so that its
        // layout params apply to the root.
        View root = inflater.inflate(ResourceIds2.dialog_public_live_wedding_reserve, parent, false);
        if (attachToParent) {
            // Adding the view by hand gives the same tree as an attached inflate, while the layout
            // root is still kept for bind.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPublicLiveWeddingReserveBinding bind(@NonNull View rootView) {
        // Each step writes the id it is about to search for, so after a break this variable names
        // exactly the view that was not found.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the error
        // below; the block ends in a return, so falling through happens only after a break.
        missingId: {
            id = DranoLorApiConstants.wedding_reserve_frame_first;
            FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
            if (firstFrame == null) {
                break missingId;
            }

            id = DranoLorApiConstants.wedding_reserve_frame_second;
            FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
            if (secondFrame == null) {
                break missingId;
            }

            id = DranoLorApiConstants.wedding_reserve_frame_third;
            FrameLayout thirdFrame = ViewBindings.findChildViewById(rootView, id);
            if (thirdFrame == null) {
                break missingId;
            }

            id = DranoLorApiConstants.wedding_reserve_guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = DranoLorApiConstants.wedding_reserve_image_first;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.wedding_reserve_image_second;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.wedding_reserve_layout_first;
            RelativeLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            // Worked example: if only the second layout is missing, the seven earlier lookups
            // succeed, this one returns null, and id still holds wedding_reserve_layout_second, so
            // the exception names that resource.
            id = DranoLorApiConstants.wedding_reserve_layout_second;
            RelativeLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = DranoLorApiConstants.wedding_reserve_layout_third;
            RelativeLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdLayout == null) {
                break missingId;
            }

            id = DranoLorApiConstants.wedding_reserve_text_first;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.wedding_reserve_text_second;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.wedding_reserve_text_third;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.wedding_reserve_text_fourth;
            TextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.wedding_reserve_text_fifth;
            TextView fifthText = ViewBindings.findChildViewById(rootView, id);
            if (fifthText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.wedding_reserve_text_sixth;
            TextView sixthText = ViewBindings.findChildViewById(rootView, id);
            if (sixthText == null) {
                break missingId;
            }

            // Reached only after all fifteen lookups returned views; the cast throws
            // ClassCastException if the inflated root is not a ConstraintLayout.
            return new DialogPublicLiveWeddingReserveBinding((ConstraintLayout) rootView,
                    firstFrame, secondFrame, thirdFrame, guideline, firstImage, secondImage,
                    firstLayout, secondLayout, thirdLayout, firstText, secondText, thirdText,
                    fourthText, fifthText, sixthText);
        }
        // getResourceName turns the integer id into its package:type/entry name, so the message
        // shows a readable name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
