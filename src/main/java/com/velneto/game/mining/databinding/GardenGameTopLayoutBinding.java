/*
 * Gives typed access to the views of the game's top bar layout, inflated from
 * LayoutIds.NotifyListenersMessage. bind checks twelve views by their ViewIds ids in a fixed order
 * and throws on the first one missing. After that it looks up six more views by com.fennevik.R ids
 * and passes them straight to the constructor. The root ConstraintLayout serves as both rootView
 * and contentLayout, and getRoot returns it.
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

import com.daltavia.core.uikit.view.UiKitSVGAImageView;

/**
 * The binding holds twenty view references, and all of them are final and fixed for the instance's
 * life.
 */
public final class GardenGameTopLayoutBinding implements ViewBinding {
    /**
     * taskIV, rankIV, ivAvatar, containerCoin, textMine and addMine are filled from com.fennevik.R
     * ids rather than ViewIds ids, and no missing-id branch in bind covers them.
     */
    @NonNull
    public final ImageView taskIV;
    @NonNull
    public final UiKitSVGAImageView rankIV;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final FrameLayout containerCoin;
    @NonNull
    public final TextView textMine;
    @NonNull
    public final ImageView addMine;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final TextView countText;

    /**
     * Refers to the same object as rootView, because bind casts the root itself instead of looking
     * up a child.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final FrameLayout leftLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final FrameLayout rightLayout;

    /**
     * This root is what getRoot returns, and inflate may add it to a parent.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final UiKitSVGAImageView svgImage;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView topImage;

    /**
     * The constructor takes twenty positional arguments, and bind must pass them in exactly this
     * order. The assignments below run in a different order but match by name, so that order does
     * not matter.
     */
    public GardenGameTopLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView leftImage, @NonNull ImageView rightImage, @NonNull FrameLayout leftLayout, @NonNull FrameLayout rightLayout, @NonNull ImageView topImage, @NonNull TextView titleText, @NonNull UiKitSVGAImageView svgImage, @NonNull TextView countText, @NonNull ImageView badgeImage, @NonNull TextView nameText, @NonNull TextView timeText, @NonNull TextView statusText, @NonNull ConstraintLayout contentLayout, @NonNull ImageView addMine, @NonNull TextView textMine, @NonNull FrameLayout containerCoin, @NonNull ImageView ivAvatar, @NonNull UiKitSVGAImageView rankIV, @NonNull ImageView taskIV) {
        this.taskIV = taskIV;
        this.rankIV = rankIV;
        this.ivAvatar = ivAvatar;
        this.containerCoin = containerCoin;
        this.textMine = textMine;
        this.addMine = addMine;
        this.rootView = rootView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.topImage = topImage;
        this.titleText = titleText;
        this.svgImage = svgImage;
        this.countText = countText;
        this.badgeImage = badgeImage;
        this.nameText = nameText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static GardenGameTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the layout's own root comes back, and then adds it to
        // parent only when asked to.
        View root = inflater.inflate(LayoutIds.NotifyListenersMessage, parent, false);
        if (attachToParent) {
            // A caller that passes attachToParent as true must also supply a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GardenGameTopLayoutBinding bind(@NonNull View rootView) {
        // Set by whichever check fails first, so that the single throw at the end can name the
        // missing view.
        int missingId;
        // The nested checks run from leftImage down to statusText. For example, if both
        // rightLayout and nameText are absent, the error names rightLayout, because the search
        // stops there.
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
                        ImageView topImageView = (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.topImage);
                        if (topImageView == null) {
                            missingId = ViewIds.topImage;
                        } else {
                            // The titleText field is bound from the view with id gameTitleText,
                            // not from a titleText id.
                            TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.gameTitleText);
                            if (titleTextView == null) {
                                missingId = ViewIds.gameTitleText;
                            } else {
                                // The cast requires the view with this id to be a
                                // UiKitSVGAImageView; any other type would throw
                                // ClassCastException here instead of the missing-view error.
                                UiKitSVGAImageView svgImageView = (UiKitSVGAImageView) ViewBindings.findChildViewById(rootView, ViewIds.svgImage);
                                if (svgImageView == null) {
                                    missingId = ViewIds.svgImage;
                                } else {
                                    TextView countTextView = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.countText);
                                    if (countTextView == null) {
                                        missingId = ViewIds.countText;
                                    } else {
                                        ImageView badgeImageView = (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.badgeImage);
                                        if (badgeImageView == null) {
                                            missingId = ViewIds.badgeImage;
                                        } else {
                                            TextView nameTextView = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.nameText);
                                            if (nameTextView == null) {
                                                missingId = ViewIds.nameText;
                                            } else {
                                                TextView timeTextView = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.timeText);
                                                if (timeTextView == null) {
                                                    missingId = ViewIds.timeText;
                                                } else {
                                                    TextView statusTextView = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.statusText);
                                                    if (statusTextView == null) {
                                                        missingId = ViewIds.statusText;
                                                    } else {
                                                        // the root layout is also bound as contentLayout
                                                        ConstraintLayout contentLayoutView = (ConstraintLayout) rootView;
                                                        // These six lookups run only after all twelve
                                                        // checked views have been found, and their results
                                                        // go straight into the constructor without a null
                                                        // test.
                                                        ImageView addMine = (ImageView) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.addMine);
                                                        TextView textMine = (TextView) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.textMine);
                                                        FrameLayout containerCoin = (FrameLayout) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.containerCoin);
                                                        ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.ivAvatar);
                                                        UiKitSVGAImageView rankIV = (UiKitSVGAImageView) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.rankIV);
                                                        ImageView taskIV = (ImageView) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.taskIV);
                                                        // The twelve checked views are passed in constructor
                                                        // order, followed by the root again as contentLayout
                                                        // and then the six unchecked views.
                                                        return new GardenGameTopLayoutBinding((ConstraintLayout) rootView, leftImageView, rightImageView, leftLayoutView, rightLayoutView, topImageView, titleTextView, svgImageView, countTextView, badgeImageView, nameTextView, timeTextView, statusTextView, contentLayoutView, addMine, textMine, containerCoin, ivAvatar, rankIV, taskIV);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a failed check. getResourceName turns the stored id into its
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    /**
     * Returns the ConstraintLayout root that was passed to bind, so callers get the concrete type
     * rather than a plain View.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
