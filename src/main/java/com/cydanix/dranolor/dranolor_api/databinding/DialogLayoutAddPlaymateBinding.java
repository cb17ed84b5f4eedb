/*
 * Binds the add-playmate dialog layout, rooted in a ConstraintLayout, to a
 * PublicLiveBottomBindRelationView, five ImageViews and a RelativeLayout. inflate builds the tree
 * from its layout resource, optionally adds it to the parent and hands the root to bind. bind
 * resolves the children by ID in a fixed order and throws on the first one missing. The
 * constructor only stores references, which callers read through the public fields and getRoot.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.cydanix.dranolor.dranolor_api.view.PublicLiveBottomBindRelationView;

public final class DialogLayoutAddPlaymateBinding implements ViewBinding {
    @NonNull
    public final PublicLiveBottomBindRelationView bindRelationView;
    @NonNull
    public final ImageView bottomImage;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final RelativeLayout playmateLayout;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Argument order follows bind's lookups: imageView is the close button, then imageView2 to
     * imageView5 become the avatar, left, right and bottom images.
     */
    public DialogLayoutAddPlaymateBinding(@NonNull ConstraintLayout rootView, @NonNull PublicLiveBottomBindRelationView publicLiveBottomBindRelationView, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull RelativeLayout relativeLayout) {
        this.rootLayout = rootView;
        this.bindRelationView = publicLiveBottomBindRelationView;
        this.closeButton = imageView;
        this.avatarImage = imageView2;
        this.leftImage = imageView3;
        this.rightImage = imageView4;
        this.bottomImage = imageView5;
        this.playmateLayout = relativeLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static DialogLayoutAddPlaymateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root; attachment, if asked for,
        // happens by hand, and parent must then be non-null.
        View root = inflater.inflate(ResourceIds2.dialog_layout_add_playmate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLayoutAddPlaymateBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when any check fails the fall-through error
        // names that view's ID.
        int id = DranoLorApiConstants.bind_relation_view;
        PublicLiveBottomBindRelationView bindRelationView = (PublicLiveBottomBindRelationView) ViewBindings.findChildViewById(rootView, id);
        if (bindRelationView != null) {
            id = DranoLorApiConstants.iv_close;
            ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeButton != null) {
                id = DranoLorApiConstants.iv_avatar;
                ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (avatarImage != null) {
                    id = DranoLorApiConstants.iv_left;
                    ImageView leftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (leftImage != null) {
                        // The right image comes from the iv_playmate_right ID, not the iv_right ID
                        // that the add-cp dialog uses.
                        id = DranoLorApiConstants.iv_playmate_right;
                        ImageView rightImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (rightImage != null) {
                            id = DranoLorApiConstants.iv_shadow;
                            // The bottomImage field is filled from the iv_shadow ID.
                            ImageView bottomImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (bottomImage != null) {
                                id = DranoLorApiConstants.layout_content;
                                // playmateLayout is the view with the layout_content ID.
                                RelativeLayout playmateLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                if (playmateLayout != null) {
                                    // The root must be a ConstraintLayout, or this cast throws
                                    // ClassCastException.
                                    return new DialogLayoutAddPlaymateBinding((ConstraintLayout) rootView, bindRelationView, closeButton, avatarImage, leftImage, rightImage, bottomImage, playmateLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName converts id to its
        // package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
