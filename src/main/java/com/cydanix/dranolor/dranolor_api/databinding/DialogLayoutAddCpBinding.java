/*
 * Binds an add-relation dialog layout, rooted in a ConstraintLayout, to typed references: one
 * PublicLiveBottomBindRelationView, seven ImageViews and a RelativeLayout content area. inflate
 * builds the view tree from the layout resource, optionally adds it to the parent, and passes the
 * root to bind. bind looks up the children by ID one at a time and either builds the binding or
 * throws as soon as a view is missing. The constructor only stores references, which callers then
 * read through the public final fields and getRoot.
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

public final class DialogLayoutAddCpBinding implements ViewBinding {
    @NonNull
    public final PublicLiveBottomBindRelationView bindRelationView;
    @NonNull
    public final ImageView bottomImage;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final ImageView cpIcon;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView shadowImage;

    /**
     * Arguments come in the order bind finds the views, not in field order. imageView is the close
     * button, and imageView2 to imageView7 fill avatar, left, right, bottom, cp icon and shadow,
     * so swapping two arguments silently swaps the views.
     */
    public DialogLayoutAddCpBinding(@NonNull ConstraintLayout rootView, @NonNull PublicLiveBottomBindRelationView publicLiveBottomBindRelationView, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ImageView imageView7, @NonNull RelativeLayout relativeLayout) {
        this.rootLayout = rootView;
        this.bindRelationView = publicLiveBottomBindRelationView;
        this.closeButton = imageView;
        this.avatarImage = imageView2;
        this.leftImage = imageView3;
        this.rightImage = imageView4;
        this.bottomImage = imageView5;
        this.cpIcon = imageView6;
        this.shadowImage = imageView7;
        this.contentLayout = relativeLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the rootView given to the constructor, which is the view a dialog host should
        // attach or show.
        return this.rootLayout;
    }

    @NonNull
    public static DialogLayoutAddCpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false makes the returned view the layout's own root rather than the
        // parent, while the parent still supplies layout params; attaching is done by hand below.
        View root = inflater.inflate(ResourceIds2.dialog_layout_add_cp, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null because addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLayoutAddCpBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, and each lookup runs only after every
        // earlier one succeeded. On failure the code falls through with id naming the first
        // missing view.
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
                        id = DranoLorApiConstants.iv_right;
                        ImageView rightImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (rightImage != null) {
                            id = DranoLorApiConstants.iv_bottom;
                            ImageView bottomImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (bottomImage != null) {
                                id = DranoLorApiConstants.iv_cp_icon;
                                ImageView cpIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (cpIcon != null) {
                                    id = DranoLorApiConstants.iv_shadow;
                                    ImageView shadowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (shadowImage != null) {
                                        id = DranoLorApiConstants.layout_content;
                                        RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (contentLayout != null) {
                                            // Casting rootView assumes the layout's top element is
                                            // a ConstraintLayout; any other root throws
                                            // ClassCastException here.
                                            return new DialogLayoutAddCpBinding((ConstraintLayout) rootView, bindRelationView, closeButton, avatarImage, leftImage, rightImage, bottomImage, cpIcon, shadowImage, contentLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // For example, if the close button is absent, the chain stops at the iv_close check and
        // that entry is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
