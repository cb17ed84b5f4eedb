/*
 * Gives typed access to the views of LayoutIds.itemCpRankNormal. inflate builds the tree and hands
 * its root to bind, which resolves eight child views in a fixed nested order and calls the
 * constructor only when all are found. A missing view makes bind throw a NullPointerException
 * naming the first absent id. root and contentLayout are the same ConstraintLayout when built
 * through bind.
 */
package com.fennevik.rank_list.databinding;

import res.LayoutIds;
import res.ViewIds;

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

public final class ItemCpRankNormalBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FrameLayout rankFrame;

    @NonNull
    public final FrameLayout medalFrame;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    public ItemCpRankNormalBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout rankFrame, @NonNull FrameLayout medalFrame, @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.rankFrame = rankFrame;
        this.medalFrame = medalFrame;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemCpRankNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.itemCpRankNormal, parent, false);
        // parent must be non-null when attachToParent is true. The view is added before bind runs,
        // so a failed bind leaves it attached.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * id is updated before each lookup, so when a nested check fails, the throw reports that first
     * missing view; a root that is not a ConstraintLayout fails the cast with ClassCastException
     * first.
     */
    @NonNull
    public static ItemCpRankNormalBinding bind(@NonNull View rootView) {
        int id;
        ConstraintLayout root = (ConstraintLayout) rootView;
        // These lookups use ViewIds.normalRankFrame and its siblings, not the ViewIds.rankFrame
        // set, so each field here is filled from an id whose name differs from the field's own.
        // Renaming an id in the layout means changing the matching constant here.
        id = ViewIds.normalRankFrame;
        FrameLayout rankFrame = ViewBindings.findChildViewById(rootView, id);
        if (rankFrame != null) {
            id = ViewIds.normalMedalFrame;
            FrameLayout medalFrame = ViewBindings.findChildViewById(rootView, id);
            if (medalFrame != null) {
                id = ViewIds.normalFirstIcon;
                ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
                if (firstIcon != null) {
                    id = ViewIds.normalSecondIcon;
                    ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
                    if (secondIcon != null) {
                        id = ViewIds.normalFirstText;
                        TextView firstText = ViewBindings.findChildViewById(rootView, id);
                        if (firstText != null) {
                            id = ViewIds.normalSecondText;
                            TextView secondText = ViewBindings.findChildViewById(rootView, id);
                            if (secondText != null) {
                                id = ViewIds.normalThirdText;
                                TextView thirdText = ViewBindings.findChildViewById(rootView, id);
                                if (thirdText != null) {
                                    id = ViewIds.normalFourthText;
                                    TextView fourthText = ViewBindings.findChildViewById(rootView, id);
                                    if (fourthText != null) {
                                        // Reached only when all eight lookups succeed; root fills
                                        // both the root and contentLayout parameters.
                                        return new ItemCpRankNormalBinding(root, root, rankFrame, medalFrame, firstIcon, secondIcon, firstText, secondText, thirdText, fourthText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: a layout lacking ViewIds.normalSecondIcon fails the fourth lookup, leaving id
        // at that constant. The message names it and never the later text ids.
        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
    }
}
