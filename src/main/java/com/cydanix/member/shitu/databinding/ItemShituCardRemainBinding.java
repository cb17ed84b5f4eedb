/*
 * Binds the item_shitu_card_remain layout, rooted in a StateConstraintLayout, to an image and a
 * StateTextView for the remain text. inflate builds the tree from LayoutIds.item_shitu_card_remain
 * and calls bind. bind requires image and then remain_text, and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.cydanix.member.shitu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.member.shitu.LayoutIds;
import com.cydanix.member.shitu.ResourceIds;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

/**
 * item_shitu_card_remain 布局的 ViewBinding。
 */
public final class ItemShituCardRemainBinding implements ViewBinding {

    @NonNull
    public final StateConstraintLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final StateTextView remainText;

    public ItemShituCardRemainBinding(@NonNull StateConstraintLayout rootView, @NonNull ImageView image, @NonNull StateTextView remainText) {
        this.rootView = rootView;
        this.image = image;
        this.remainText = remainText;
    }

    @NonNull
    public static ItemShituCardRemainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root its layout params without adding it; the root
        // joins parent only through the addView below.
        View root = inflater.inflate(LayoutIds.item_shitu_card_remain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShituCardRemainBinding bind(@NonNull View view) {
        // If image is absent, id is still image when the chain ends, so remain_text is never
        // searched and the message names image.
        int id = ResourceIds.image;
        ImageView image = ViewBindings.findChildViewById(view, id);
        if (image != null) {
            id = ResourceIds.remain_text;
            StateTextView remainText = ViewBindings.findChildViewById(view, id);
            if (remainText != null) {
                // The root is cast to StateConstraintLayout, so a layout with a different root
                // type throws ClassCastException here; getRoot returns the root with this type, so
                // callers need no cast.
                return new ItemShituCardRemainBinding((StateConstraintLayout) view, image, remainText);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public StateConstraintLayout getRoot() {
        return rootView;
    }
}
