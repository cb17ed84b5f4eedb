/*
 * Binds the dialog_reach_relation_small layout to a ViewBinding that exposes three image views and
 * three text views under a ConstraintLayout root. inflate builds the layout from ResourceIds2 and
 * passes its root to bind. bind finds each child by its DranoLorApiConstants id in a fixed order
 * and builds the binding only when all six exist; otherwise it throws with the name of the first
 * missing id.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class DialogReachRelationSmallBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final ImageView thirdImage;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    public DialogReachRelationSmallBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView firstImage, @NonNull ImageView secondImage,
            @NonNull ImageView thirdImage, @NonNull TextView firstText,
            @NonNull TextView secondText, @NonNull TextView thirdText) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * A true attachToParent needs a non-null parent. The view is inflated detached so that the
     * returned root, not parent, reaches bind, and it is then added to parent by hand.
     */
    @NonNull
    public static DialogReachRelationSmallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.dialog_reach_relation_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogReachRelationSmallBinding bind(@NonNull View rootView) {
        // Set before every lookup so that, after a break, it identifies the child that was not
        // found.
        int id;
        missingId: {
            id = DranoLorApiConstants.reach_relation_image_first;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.reach_relation_image_second;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.reach_relation_image_third;
            ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
            if (thirdImage == null) {
                break missingId;
            }

            // If the three images are present but this text is not, three lookups succeed, the
            // break leaves id at reach_relation_text_first, and the thrown message names that
            // resource.
            id = DranoLorApiConstants.reach_relation_text_first;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.reach_relation_text_second;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.reach_relation_text_third;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            // All six lookups returned non-null views by this point; the cast requires the layout
            // root to be a ConstraintLayout and throws ClassCastException otherwise.
            return new DialogReachRelationSmallBinding((ConstraintLayout) rootView, firstImage,
                    secondImage, thirdImage, firstText, secondText, thirdText);
        }
        // Converts the integer id to its package:type/entry resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
