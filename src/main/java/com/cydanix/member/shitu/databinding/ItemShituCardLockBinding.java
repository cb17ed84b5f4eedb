/*
 * Binds the item_shitu_card_lock layout, rooted in the uikit StateConstraintLayout, to a lock
 * icon, a ShapeableImageView and a lock text. inflate builds the tree from
 * LayoutIds.item_shitu_card_lock and calls bind. bind looks up lock_image, image and lock_text in
 * that order and constructs the binding only when all three exist. Otherwise it throws a
 * NullPointerException with the resource name of the first missing ID.
 */
package com.cydanix.member.shitu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.cydanix.member.shitu.LayoutIds;
import com.cydanix.member.shitu.ResourceIds;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;

/**
 * item_shitu_card_lock 布局的 ViewBinding。
 */
public final class ItemShituCardLockBinding implements ViewBinding {

    @NonNull
    public final StateConstraintLayout rootView;

    @NonNull
    public final ImageView lockImage;

    /**
     * Unlike the image field in the other bindings, this one is a Material ShapeableImageView.
     */
    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final TextView lockText;

    public ItemShituCardLockBinding(@NonNull StateConstraintLayout rootView, @NonNull ImageView lockImage, @NonNull ShapeableImageView image, @NonNull TextView lockText) {
        this.rootView = rootView;
        this.lockImage = lockImage;
        this.image = image;
        this.lockText = lockText;
    }

    @NonNull
    public static ItemShituCardLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.item_shitu_card_lock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShituCardLockBinding bind(@NonNull View view) {
        int id = ResourceIds.lock_image;
        ImageView lockImage = ViewBindings.findChildViewById(view, id);
        if (lockImage != null) {
            id = ResourceIds.image;
            // The assignment infers the generic result type, so findChildViewById's result is cast
            // to ShapeableImageView. A plain ImageView under this ID throws ClassCastException
            // here rather than reaching the null check.
            ShapeableImageView image = ViewBindings.findChildViewById(view, id);
            if (image != null) {
                id = ResourceIds.lock_text;
                TextView lockText = ViewBindings.findChildViewById(view, id);
                if (lockText != null) {
                    // Casting the root to StateConstraintLayout ties the binding to that root
                    // type, and getRoot returns it with the same type.
                    return new ItemShituCardLockBinding((StateConstraintLayout) view, lockImage, image, lockText);
                }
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
