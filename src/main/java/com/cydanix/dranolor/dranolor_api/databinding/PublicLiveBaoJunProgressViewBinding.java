/*
 * Binds the progress layout, rooted at a ConstraintLayout, to typed fields for an image, a
 * ProgressBar and a text label. inflate inflates the layout resource and delegates to bind. bind
 * checks the three children in a fixed order, builds the binding only when all are found, and
 * otherwise throws a NullPointerException naming the missing ID.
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

public final class PublicLiveBaoJunProgressViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView text;

    public PublicLiveBaoJunProgressViewBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView image,
            @NonNull ProgressBar progressBar,
            @NonNull TextView text
    ) {
        this.root = root;
        this.image = image;
        this.progressBar = progressBar;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static PublicLiveBaoJunProgressViewBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean attachToRoot
    ) {
        // The parent gives layout params only, and attaching happens below on request. With
        // attachToRoot true, viewGroup must not be null.
        View root = layoutInflater.inflate(ResourceIds2.public_live_bao_jun_progress_view, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicLiveBaoJunProgressViewBinding bind(@NonNull View view) {
        // The checks nest in the order image, progress bar, text, and each step overwrites id
        // before its lookup. For example, if the image and bar are found but the text is absent,
        // the message names bao_jun_progress_text.
        int id = DranoLorApiConstants.bao_jun_image;
        ImageView image = ViewBindings.findChildViewById(view, id);
        if (image != null) {
            id = DranoLorApiConstants.bao_jun_progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar != null) {
                id = DranoLorApiConstants.bao_jun_progress_text;
                TextView text = ViewBindings.findChildViewById(view, id);
                if (text != null) {
                    // The inflated view becomes root and must be a ConstraintLayout for this cast
                    // to succeed.
                    return new PublicLiveBaoJunProgressViewBinding((ConstraintLayout) view, image,
                            progressBar, text);
                }
            }
        }

        // Reached only after a failed lookup; once one child is missing, the ones after it are
        // never searched.
        @NonNull String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
