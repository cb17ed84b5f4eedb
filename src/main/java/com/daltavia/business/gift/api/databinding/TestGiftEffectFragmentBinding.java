/*
 * Binds the three child views of an inflated layout (a button, a text input and a video view) to
 * final fields under a ConstraintLayout root. inflate builds the tree and hands its root to bind,
 * which finds each child by ID and throws a NullPointerException naming the first one missing.
 */
package com.daltavia.business.gift.api.databinding;

import res.FragmentViewIds;
import res.FragmentLayoutIds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.gtv.GiftTransparentVideoViewV2;

public final class TestGiftEffectFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final EditText inputEditText;

    @NonNull
    public final GiftTransparentVideoViewV2 videoView;

    /**
     * Arguments follow bind's lookup order: button, text input, then video view.
     */
    public TestGiftEffectFragmentBinding(@NonNull ConstraintLayout rootLayout,
                                         @NonNull Button actionButton,
                                         @NonNull EditText inputEditText,
                                         @NonNull GiftTransparentVideoViewV2 videoView) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.inputEditText = inputEditText;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TestGiftEffectFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // The parent lends layout params without the view being attached to it. The view is added
        // by hand only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(FragmentLayoutIds.testGiftEffectFragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TestGiftEffectFragmentBinding bind(@NonNull View rootView) {
        // id holds the last ID tried. If inputEditText is missing, the message names that ID and
        // the video view is never looked up.
        int id;
        id = FragmentViewIds.actionButton;
        Button actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = FragmentViewIds.inputEditText;
            EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
            if (inputEditText != null) {
                id = FragmentViewIds.videoView;
                GiftTransparentVideoViewV2 videoView = ViewBindings.findChildViewById(rootView, id);
                if (videoView != null) {
                    // The cast throws ClassCastException if the root is not a ConstraintLayout.
                    return new TestGiftEffectFragmentBinding((ConstraintLayout) rootView, actionButton, inputEditText, videoView);
                }
            }
        }
        // Resolves the failed ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
