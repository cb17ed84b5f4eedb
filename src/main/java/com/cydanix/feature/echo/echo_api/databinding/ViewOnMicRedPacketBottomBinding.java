/*
 * Binds two images and two texts of layout LayoutIds.viewOnMicRedPacketBottom, whose root is a
 * ConstraintLayout. inflate builds the view tree and passes it to bind. bind checks the four child
 * ids in order, then builds the binding or throws an exception naming the first missing id. The
 * root is exposed twice, through rootView and through constraintLayout.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import app.resid.LayoutIds;
import app.resid.ResourceIdsC;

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

public final class ViewOnMicRedPacketBottomBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView, because bind passes the root for both. It is not looked
     * up by id, so no missing-view check applies to it.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    public ViewOnMicRedPacketBottomBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayout, @NonNull ImageView firstImage,
            @NonNull ImageView secondImage, @NonNull TextView firstText,
            @NonNull TextView secondText) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewOnMicRedPacketBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must be non-null, since parent.addView is called on it
        // directly.
        View root = inflater.inflate(LayoutIds.viewOnMicRedPacketBottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewOnMicRedPacketBottomBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root view itself also serves as the container layout.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            // The cast above runs before any lookup, so a root that is not a ConstraintLayout
            // throws a ClassCastException before any child is checked. From here on, id is set
            // before each search so a break leaves the missing view's id for the message.
            id = ResourceIdsC.redPacketFirstImage;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = ResourceIdsC.redPacketSecondImage;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = ResourceIdsC.redPacketFirstText;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = ResourceIdsC.redPacketSecondText;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            return new ViewOnMicRedPacketBottomBinding((ConstraintLayout) rootView,
                    constraintLayout, firstImage, secondImage, firstText, secondText);
        }
        // For example, if both images are found but redPacketFirstText is not, id still holds
        // ResourceIdsC.redPacketFirstText. The thrown message then ends with that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
