/*
 * Gives typed access to a smaller top bar layout used inside dialogs, inflated from
 * LayoutIds.TrackHandlerInProgress. bind looks up six child views in a fixed order and throws for
 * the first one absent. It then reuses the root ConstraintLayout as contentLayout and passes
 * everything to the constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The eight view references are final and are assigned only by the constructor.
 */
public final class GardenGameTopLayoutInDialogBinding implements ViewBinding {

    /**
     * Refers to the same object as rootView, because it comes from a cast of the root rather than
     * from a lookup.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final FrameLayout leftLayout;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final FrameLayout rightLayout;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Filled from the view whose id is statusText.
     */
    @NonNull
    public final TextView subtitleText;

    /**
     * Filled from the view whose id is timeText, not from a titleText id.
     */
    @NonNull
    public final TextView titleText;

    /**
     * The constructor takes positional arguments, and bind passes the title view before the
     * subtitle view; both are TextViews, so swapping them would still compile.
     */
    public GardenGameTopLayoutInDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView leftImage, @NonNull ImageView rightImage, @NonNull FrameLayout leftLayout, @NonNull FrameLayout rightLayout, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static GardenGameTopLayoutInDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached so that its own root is returned, and it is added to
        // parent only when attachToParent is true, which also requires a non-null parent.
        View root = inflater.inflate(LayoutIds.TrackHandlerInProgress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GardenGameTopLayoutInDialogBinding bind(@NonNull View rootView) {
        // Holds the id reported by the throw at the end, and only the first failing check sets it.
        int missingId;
        // findChildViewById searches below the root and returns null when nothing matches. If
        // leftImage and statusText were both missing, only leftImage would be reported.
        ImageView leftImageView = (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.leftImage);
        if (leftImageView == null) {
            missingId = ViewIds.leftImage;
        } else {
            ImageView rightImageView = (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.rightImage);
            if (rightImageView == null) {
                missingId = ViewIds.rightImage;
            } else {
                FrameLayout leftLayoutView = (FrameLayout) ViewBindings.findChildViewById(rootView, ViewIds.leftLayout);
                if (leftLayoutView == null) {
                    missingId = ViewIds.leftLayout;
                } else {
                    FrameLayout rightLayoutView = (FrameLayout) ViewBindings.findChildViewById(rootView, ViewIds.rightLayout);
                    if (rightLayoutView == null) {
                        missingId = ViewIds.rightLayout;
                    } else {
                        // The id checked here is timeText, and a missing view is reported under
                        // that name.
                        TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.timeText);
                        if (titleTextView == null) {
                            missingId = ViewIds.timeText;
                        } else {
                            TextView subtitleTextView = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.statusText);
                            if (subtitleTextView == null) {
                                missingId = ViewIds.statusText;
                            } else {
                                // the root layout is also bound as contentLayout
                                ConstraintLayout contentLayoutView = (ConstraintLayout) rootView;
                                // Reached only when all six lookups have succeeded, and the root
                                // is passed both as rootView and as contentLayout.
                                return new GardenGameTopLayoutInDialogBinding((ConstraintLayout) rootView, leftImageView, rightImageView, leftLayoutView, rightLayoutView, titleTextView, subtitleTextView, contentLayoutView);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName makes the message show the id's resource name instead of a bare int.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    /**
     * Returns the same root as contentLayout.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
