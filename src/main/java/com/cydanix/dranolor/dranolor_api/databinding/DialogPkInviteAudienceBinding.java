/*
 * Binds the dialog_pk_invite_audience layout. inflate builds the tree, and bind finds a close
 * image and four text views by id, throwing a NullPointerException that names the first missing
 * one. The constructor then stores these views in fields whose names differ from the ids they were
 * found under.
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

public final class DialogPkInviteAudienceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView titleText;

    /**
     * Arguments arrive in bind's lookup order but are shifted across the fields. The
     * confirm_button view (parameter titleText) goes to firstText, cancel_button goes to
     * secondText, hint_text goes to thirdText, and audience_title_text goes to titleText.
     */
    public DialogPkInviteAudienceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeImage, @NonNull TextView titleText, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText) {
        this.rootView = rootView;
        this.closeImage = closeImage;
        this.firstText = titleText;
        this.secondText = firstText;
        this.thirdText = secondText;
        this.titleText = thirdText;
    }

    @NonNull
    public static DialogPkInviteAudienceBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when the nest falls through, the exception names the
        // first view that was not found. rootView must be a ConstraintLayout for the cast on
        // success to work.
        int id = DranoLorApiConstants.close_image;
        ImageView closeImage = ViewBindings.findChildViewById(rootView, id);

        if (closeImage != null) {
            id = DranoLorApiConstants.confirm_button;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);

            if (titleText != null) {
                id = DranoLorApiConstants.cancel_button;
                TextView firstText = ViewBindings.findChildViewById(rootView, id);

                if (firstText != null) {
                    id = DranoLorApiConstants.hint_text;
                    TextView secondText = ViewBindings.findChildViewById(rootView, id);

                    if (secondText != null) {
                        id = DranoLorApiConstants.audience_title_text;
                        TextView thirdText = ViewBindings.findChildViewById(rootView, id);

                        if (thirdText != null) {
                            return new DialogPkInviteAudienceBinding((ConstraintLayout) rootView, closeImage, titleText, firstText, secondText, thirdText);
                        }
                    }
                }
            }
        }

        // This is reached only after some lookup returned null; id then holds the id used in that
        // lookup.
        String msg = "Missing required view with ID: " + rootView.getResources().getResourceName(id);
        throw new NullPointerException(msg);
    }

    @NonNull
    public static DialogPkInviteAudienceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean root) {
        // viewGroup only supplies layout params here, because attachToRoot is false; the view is
        // attached in the step below.
        View rootView = layoutInflater.inflate(ResourceIds2.dialog_pk_invite_audience, viewGroup, false);

        // When root is true, viewGroup must be non-null. The tree is attached before bind runs, so
        // if a view is missing the exception is thrown with the tree already attached.
        if (root) {
            viewGroup.addView(rootView);
        }

        return DialogPkInviteAudienceBinding.bind(rootView);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
