/*
 * Binds the child views of a shared-music list item inside a ConstraintLayout. bind is the only
 * factory here, so the caller supplies a view that is already inflated. It finds seven required
 * children by id in declaration order, then either builds the binding or throws naming the first
 * id it could not find. Every field is final and is set once in the constructor.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;

/**
 * View Binding数据绑定类
 */
public final class PublicLiveDialogItemSharedMusicBinding implements ViewBinding {
    /**
     * Returned by getRoot; this is the same view that was passed to bind.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A constraint helper that bind finds by id like the other views. bind fails if the layout
     * lacks it, even though a Barrier draws nothing.
     */
    @NonNull
    public final Barrier sharedMusicBarrier;

    @NonNull
    public final ImageView sharedMusicFirstImage;

    @NonNull
    public final ImageView sharedMusicSecondImage;

    @NonNull
    public final LinearLayout sharedMusicLinearLayout;

    @NonNull
    public final TextView sharedMusicFirstText;

    @NonNull
    public final TextView sharedMusicSecondText;

    @NonNull
    public final TextView sharedMusicThirdText;

    /**
     * Stores the given views unchanged; bind is the path that ensures each argument was found.
     */
    public PublicLiveDialogItemSharedMusicBinding(@NonNull ConstraintLayout rootView,
              @NonNull Barrier sharedMusicBarrier, @NonNull ImageView sharedMusicFirstImage,
              @NonNull ImageView sharedMusicSecondImage,
              @NonNull LinearLayout sharedMusicLinearLayout,
              @NonNull TextView sharedMusicFirstText, @NonNull TextView sharedMusicSecondText,
              @NonNull TextView sharedMusicThirdText) {
        this.rootView = rootView;
        this.sharedMusicBarrier = sharedMusicBarrier;
        this.sharedMusicFirstImage = sharedMusicFirstImage;
        this.sharedMusicSecondImage = sharedMusicSecondImage;
        this.sharedMusicLinearLayout = sharedMusicLinearLayout;
        this.sharedMusicFirstText = sharedMusicFirstText;
        this.sharedMusicSecondText = sharedMusicSecondText;
        this.sharedMusicThirdText = sharedMusicThirdText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PublicLiveDialogItemSharedMusicBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block and skips the return. Control then
        // reaches the throw with id still holding the failing id.
        missingId: {
            id = DranoLorApiConstants.sharedMusicBarrierId;
            Barrier sharedMusicBarrier = ViewBindings.findChildViewById(rootView, id);
            if (sharedMusicBarrier == null) {
                break missingId;
            }

            id = DranoLorApiConstants.sharedMusicFirstImageId;
            ImageView sharedMusicFirstImage = ViewBindings.findChildViewById(rootView, id);
            if (sharedMusicFirstImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.sharedMusicSecondImageId;
            ImageView sharedMusicSecondImage = ViewBindings.findChildViewById(rootView, id);
            if (sharedMusicSecondImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.sharedMusicLinearLayoutId;
            LinearLayout sharedMusicLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (sharedMusicLinearLayout == null) {
                break missingId;
            }

            id = DranoLorApiConstants.sharedMusicFirstTextId;
            TextView sharedMusicFirstText = ViewBindings.findChildViewById(rootView, id);
            if (sharedMusicFirstText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.sharedMusicSecondTextId;
            TextView sharedMusicSecondText = ViewBindings.findChildViewById(rootView, id);
            if (sharedMusicSecondText == null) {
                break missingId;
            }

            // Example: if the first six lookups succeed and this one returns null, id equals
            // sharedMusicThirdTextId and the exception message names that resource.
            id = DranoLorApiConstants.sharedMusicThirdTextId;
            TextView sharedMusicThirdText = ViewBindings.findChildViewById(rootView, id);
            if (sharedMusicThirdText == null) {
                break missingId;
            }

            // The root is cast, not looked up. A root that is not a ConstraintLayout throws
            // ClassCastException here, after all seven children were found.
            return new PublicLiveDialogItemSharedMusicBinding((ConstraintLayout) rootView,
                    sharedMusicBarrier, sharedMusicFirstImage, sharedMusicSecondImage,
                    sharedMusicLinearLayout, sharedMusicFirstText, sharedMusicSecondText,
                    sharedMusicThirdText);
        }
        // Reached only through a break, so id is the id of the missing view, not the last one
        // declared.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
