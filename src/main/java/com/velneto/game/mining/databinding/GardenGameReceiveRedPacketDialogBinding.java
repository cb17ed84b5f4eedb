/*
 * Gives typed access to the eight views of the red-packet receive dialog layout. inflate builds
 * the view tree from LayoutIds.TrackNotStarted and passes its root to bind. bind looks up six
 * child views by id in a fixed order, stops at the first absent one, and otherwise builds the
 * instance through the constructor. The root FrameLayout is held twice, as rootView and as
 * contentLayout.
 */
package com.velneto.game.mining.databinding;

import app.resources4.LayoutIds;
import app.resources4.ViewIds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateImageView;

/**
 * Each field is final and set once by the constructor, and bind only calls the constructor after
 * every checked lookup has succeeded.
 */
public final class GardenGameReceiveRedPacketDialogBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final StateImageView stateImage;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final TextView titleText;

    /**
     * This is the same object as rootView, because bind casts the root itself instead of searching
     * for a child, so this view cannot be missing.
     */
    @NonNull
    public final FrameLayout contentLayout;

    /**
     * Arguments are positional and several share a type, so swapping two ImageView or TextView
     * arguments in bind would still compile but would bind the wrong views.
     */
    public GardenGameReceiveRedPacketDialogBinding(@NonNull FrameLayout rootView, @NonNull StateImageView stateImage, @NonNull ImageView leftImage, @NonNull ImageView rightImage, @NonNull FrameLayout contentLayout, @NonNull TextView titleText, @NonNull TextView amountText, @NonNull TextView tipText) {
        this.rootView = rootView;
        this.stateImage = stateImage;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.amountText = amountText;
        this.tipText = tipText;
    }

    @NonNull
    public static GardenGameReceiveRedPacketDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflated layout's own root is returned rather than
        // parent, while parent still supplies its layout params; attaching happens separately
        // below.
        View root = inflater.inflate(LayoutIds.TrackNotStarted, parent, false);
        if (attachToParent) {
            // This line runs only when attachToParent is true, so a caller passing true must also
            // pass a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GardenGameReceiveRedPacketDialogBinding bind(@NonNull View rootView) {
        // Holds the id of the first required view that was not found; every failing branch sets it
        // before control falls through to the single throw at the end.
        int missingId;
        // findChildViewById searches the root's descendants, not the root itself, and returns null
        // when the id is absent. Lookups run in this order, so if both the state image and the tip
        // text were missing, only the state image id would be reported.
        StateImageView stateImageView = (StateImageView) ViewBindings.findChildViewById(rootView, ViewIds.receiveStateImage);
        if (stateImageView == null) {
            missingId = ViewIds.receiveStateImage;
        } else {
            ImageView leftImageView = (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.receiveLeftImage);
            if (leftImageView == null) {
                missingId = ViewIds.receiveLeftImage;
            } else {
                ImageView rightImageView = (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.receiveRightImage);
                if (rightImageView == null) {
                    missingId = ViewIds.receiveRightImage;
                } else {
                    // the root layout is also bound as contentLayout
                    FrameLayout contentLayoutView = (FrameLayout) rootView;
                    TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.receiveTitleText);
                    if (titleTextView == null) {
                        missingId = ViewIds.receiveTitleText;
                    } else {
                        TextView amountTextView = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.receiveAmountText);
                        if (amountTextView != null) {
                            TextView tipTextView = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.receiveTipText);
                            if (tipTextView != null) {
                                // Reached only when all six looked-up views were found.
                                return new GardenGameReceiveRedPacketDialogBinding((FrameLayout) rootView, stateImageView, leftImageView, rightImageView, contentLayoutView, titleTextView, amountTextView, tipTextView);
                            }
                            missingId = ViewIds.receiveTipText;
                        } else {
                            missingId = ViewIds.receiveAmountText;
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into its package:type/entry name so the message is
        // readable, and throwing here means a partial binding is never returned.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
