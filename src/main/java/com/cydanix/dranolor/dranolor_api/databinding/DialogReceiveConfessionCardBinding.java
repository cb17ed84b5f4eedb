/*
 * Binds the dialog_receive_confession_card layout, a ConstraintLayout root holding three required
 * image views, to a ViewBinding. inflate creates the layout from ResourceIds2 and passes its root
 * to bind. bind looks the three images up by DranoLorApiConstants id and throws on the first one
 * that is missing.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class DialogReceiveConfessionCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final ImageView thirdImage;

    public DialogReceiveConfessionCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView firstImage, @NonNull ImageView secondImage,
            @NonNull ImageView thirdImage) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null when attachToParent is true. Inflation is always detached so that
     * bind receives the layout root, and the root is then added to parent if requested.
     */
    @NonNull
    public static DialogReceiveConfessionCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.dialog_receive_confession_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogReceiveConfessionCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = DranoLorApiConstants.confession_card_image_first;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            // The middle image uses shared_card_image, an id that the recruit-extra-times binding
            // also looks up; each lookup searches only under its own rootView, so each layout gets
            // its own view.
            id = DranoLorApiConstants.shared_card_image;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.confession_card_image_third;
            ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
            if (thirdImage == null) {
                break missingId;
            }

            return new DialogReceiveConfessionCardBinding((ConstraintLayout) rootView, firstImage,
                    secondImage, thirdImage);
        }
        // id still holds the constant of the failed lookup, for example
        // confession_card_image_third when only the last image is missing, and it is turned into
        // its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
