/*
 * Binds the marquee item layout, whose root is a StateLinearLayout, to typed fields for its image
 * and text children. inflate creates the view tree and hands it to bind, which finds the two
 * children in order and throws a NullPointerException if either is absent.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

public final class PublicLiveBaoJunMaqueeItemViewBinding implements ViewBinding {
    @NonNull
    public final StateLinearLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView text;

    public PublicLiveBaoJunMaqueeItemViewBinding(
            @NonNull StateLinearLayout root,
            @NonNull ImageView image,
            @NonNull TextView text
    ) {
        this.root = root;
        this.image = image;
        this.text = text;
    }

    @Override
    @NonNull
    public StateLinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static PublicLiveBaoJunMaqueeItemViewBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean attachToRoot
    ) {
        // Inflated without attaching, so the parent only supplies layout params. addView runs only
        // when attachToRoot is true, which requires viewGroup to be non-null.
        View root = layoutInflater.inflate(ResourceIds2.public_live_bao_jun_maquee_item_view, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicLiveBaoJunMaqueeItemViewBinding bind(@NonNull View view) {
        // The image is looked up before the text, and id tracks the current lookup. If only the
        // text is missing, the error reports maquee_item_text.
        int id = DranoLorApiConstants.maquee_item_image;
        ImageView image = ViewBindings.findChildViewById(view, id);
        if (image != null) {
            id = DranoLorApiConstants.maquee_item_text;
            TextView text = ViewBindings.findChildViewById(view, id);
            if (text != null) {
                // The root view is cast to StateLinearLayout, so a layout with any other root type
                // throws ClassCastException here.
                return new PublicLiveBaoJunMaqueeItemViewBinding((StateLinearLayout) view, image, text);
            }
        }

        // getResourceName turns the numeric ID into its resource name for the exception message.
        @NonNull String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
