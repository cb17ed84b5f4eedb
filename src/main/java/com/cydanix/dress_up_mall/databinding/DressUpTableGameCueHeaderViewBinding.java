/*
 * Binds the avatar and image of a header layout whose root is a ConstraintLayout. bind looks up
 * the two children in order and builds the binding with the root doubling as container. If either
 * child is missing, it throws naming the first missing id.
 */
package com.cydanix.dress_up_mall.databinding;

import res.ViewIds;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitAvatarView;

public final class DressUpTableGameCueHeaderViewBinding implements ViewBinding {


    @NonNull
    public final UiKitAvatarView avatar;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;


    public DressUpTableGameCueHeaderViewBinding(
            @NonNull ConstraintLayout constraintLayout, @NonNull UiKitAvatarView uiKitAvatarView,
            @NonNull ImageView imageView, @NonNull ConstraintLayout containerLayout) {
        this.rootView = constraintLayout;
        this.avatar = uiKitAvatarView;
        this.image = imageView;
        this.container = containerLayout;
    }

    @NonNull
    public static DressUpTableGameCueHeaderViewBinding bind(@NonNull View view) {

        // Only two children are required here; unlike the other header bindings, no text view is
        // looked up.
        int id = ViewIds.avatar;
        UiKitAvatarView uiKitAvatarView = (UiKitAvatarView) ViewBindings.findChildViewById(view, id);
        if (uiKitAvatarView != null) {
            id = ViewIds.header_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                // The cast throws ClassCastException if the root is not a ConstraintLayout.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;

                return new DressUpTableGameCueHeaderViewBinding((ConstraintLayout) view, uiKitAvatarView,
                        imageView, constraintLayout);
            }
        }
        // id holds the first missing child's id, ViewIds.avatar or ViewIds.header_image, and its
        // resource name forms the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
