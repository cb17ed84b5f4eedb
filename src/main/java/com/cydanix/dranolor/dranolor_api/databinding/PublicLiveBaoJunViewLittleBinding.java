/*
 * Binds the compact progress layout, rooted at a ConstraintLayout, to typed fields for an image,
 * an inner container, a ProgressBar, an EffectView and a text label. inflate creates the view tree
 * from the layout resource and hands it to bind. bind searches for the five children in a fixed
 * nested order and builds the binding only if every one is found. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.effect.EffectView;

public final class PublicLiveBaoJunViewLittleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView image;

    /**
     * A child ConstraintLayout found by bao_jun_little_container, separate from the root.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final EffectView effectView;

    @NonNull
    public final TextView text;

    public PublicLiveBaoJunViewLittleBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView image,
            @NonNull ConstraintLayout container,
            @NonNull ProgressBar progressBar,
            @NonNull EffectView effectView,
            @NonNull TextView text
    ) {
        this.root = root;
        this.image = image;
        this.container = container;
        this.progressBar = progressBar;
        this.effectView = effectView;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static PublicLiveBaoJunViewLittleBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean attachToRoot
    ) {
        // Inflated detached so the parent only supplies layout params; it is added to viewGroup
        // only when attachToRoot is true, which requires viewGroup to be non-null.
        View root = layoutInflater.inflate(ResourceIds2.public_live_bao_jun_view_little, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicLiveBaoJunViewLittleBinding bind(@NonNull View view) {
        // The image and progress bar use the same ID constants as the progress-view binding. The
        // lookup order is image, container, progress bar, effect view, text, and id is overwritten
        // before each one. For example, with the first three found and no EffectView, the message
        // names bao_jun_effect_view and the text is never searched.
        int id = DranoLorApiConstants.bao_jun_image;
        ImageView image = ViewBindings.findChildViewById(view, id);
        if (image != null) {
            id = DranoLorApiConstants.bao_jun_little_container;
            ConstraintLayout container = ViewBindings.findChildViewById(view, id);
            if (container != null) {
                id = DranoLorApiConstants.bao_jun_progress_bar;
                ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                if (progressBar != null) {
                    id = DranoLorApiConstants.bao_jun_effect_view;
                    EffectView effectView = ViewBindings.findChildViewById(view, id);
                    if (effectView != null) {
                        id = DranoLorApiConstants.bao_jun_little_text;
                        TextView text = ViewBindings.findChildViewById(view, id);
                        if (text != null) {
                            // The inflated view itself becomes root, so the layout's root must be
                            // a ConstraintLayout or the cast throws ClassCastException.
                            return new PublicLiveBaoJunViewLittleBinding((ConstraintLayout) view, image,
                                    container, progressBar, effectView, text);
                        }
                    }
                }
            }
        }

        // Converts the last searched numeric ID into its resource name so the exception states
        // which required child is absent.
        @NonNull String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
