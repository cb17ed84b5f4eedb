/*
 * Gives typed access to the six required children of a layout rooted in a ConstraintLayout: one
 * image, a ConstraintLayout container and four texts. inflate builds the tree and hands its root
 * to bind. bind looks the children up by id in that order, and only when all are found does it
 * pass the cast root and the views to the constructor, which stores them. The first missing child
 * ends the search with a NullPointerException naming its resource.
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

public final class DialogConfessionReceiveBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    /**
     * Assigns each argument to its final field with no checks, so the fields are only as non-null
     * as the caller's arguments.
     */
    public DialogConfessionReceiveBinding(@NonNull ConstraintLayout root,
            @NonNull ImageView firstImage, @NonNull ConstraintLayout container,
            @NonNull TextView firstText, @NonNull TextView secondText,
            @NonNull TextView thirdText, @NonNull TextView fourthText) {
        this.root = root;
        this.firstImage = firstImage;
        this.container = container;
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
    public static DialogConfessionReceiveBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below.
        int id;
        // The nesting makes the lookups stop at the first failure, with id left on that view; for
        // example, if the image is found but the container is not, none of the four texts is
        // searched and the message names the resource behind confessionReceiveContainer.
        missingId: {
            id = DranoLorApiConstants.confessionReceiveImage;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage != null) {
                id = DranoLorApiConstants.confessionReceiveContainer;
                ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
                if (container != null) {
                    id = DranoLorApiConstants.confessionReceiveFirstText;
                    TextView firstText = ViewBindings.findChildViewById(rootView, id);
                    if (firstText != null) {
                        id = DranoLorApiConstants.confessionReceiveSecondText;
                        TextView secondText = ViewBindings.findChildViewById(rootView, id);
                        if (secondText != null) {
                            id = DranoLorApiConstants.confessionReceiveThirdText;
                            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
                            if (thirdText != null) {
                                id = DranoLorApiConstants.confessionReceiveFourthText;
                                TextView fourthText = ViewBindings.findChildViewById(rootView, id);
                                if (fourthText != null) {
                                    // The root cast throws ClassCastException if rootView is not a
                                    // ConstraintLayout, even with every child present.
                                    return new DialogConfessionReceiveBinding((ConstraintLayout) rootView, firstImage, container, firstText, secondText, thirdText, fourthText);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Maps the numeric id of the missing view to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogConfessionReceiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the returned view is this layout's root, which bind
        // casts.
        View root = inflater.inflate(ResourceIds2.dialogConfessionReceive, parent, false);
        // Requires parent to be non-null when attachToParent is true, since the root is added to
        // it by hand.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
