/*
 * Binds the dialog_receive_cp_pk_invite layout to a ViewBinding with three image views and one
 * text view under a ConstraintLayout root. inflate creates the layout via ResourceIds2 and hands
 * its root to bind. bind looks up the four children by DranoLorApiConstants id in order; it
 * constructs the binding only when every one is found, and otherwise throws with the name of the
 * first missing id.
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

public final class DialogReceiveCpPkInviteBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final ImageView thirdImage;

    @NonNull
    public final TextView text;

    public DialogReceiveCpPkInviteBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView firstImage, @NonNull ImageView secondImage,
            @NonNull ImageView thirdImage, @NonNull TextView text) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passing attachToParent true with a null parent fails at parent.addView. When attachToParent
     * is false, parent only supplies layout params during the detached inflation.
     */
    @NonNull
    public static DialogReceiveCpPkInviteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.dialog_receive_cp_pk_invite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogReceiveCpPkInviteBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = DranoLorApiConstants.cp_pk_invite_image_first;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            // shared_invite_image is also looked up by the recruit-extra-times binding, as its
            // first image; the search is limited to this rootView, so each layout resolves its own
            // view.
            id = DranoLorApiConstants.shared_invite_image;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.cp_pk_invite_image_third;
            ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
            if (thirdImage == null) {
                break missingId;
            }

            // This is the last lookup: a layout that has all three images but no text gets this
            // far, breaks, and reports cp_pk_invite_text.
            id = DranoLorApiConstants.cp_pk_invite_text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new DialogReceiveCpPkInviteBinding((ConstraintLayout) rootView, firstImage,
                    secondImage, thirdImage, text);
        }
        // Maps the failed id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
