/*
 * Wraps one emoji item view tree in an immutable holder. Either inflate builds the tree from
 * LayoutIds.emojiItem and hands its root to bind, or a caller passes an existing root straight to
 * bind. bind looks up the image and the emoji text under that root and stops at the first one it
 * cannot find, throwing a NullPointerException with that resource name. Otherwise it stores both
 * views together with the root, which getRoot then returns.
 */
package com.daltavia.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.emoji.view.UiKitEmojiconTextView;

import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

/**
 * View binding for the emoji item layout.
 */
public final class UikitEmojiItemEmojiBinding implements ViewBinding {
    /**
     * Root of the tree; bind stores this same object in itemLayout as well.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * Not looked up as a child: bind fills it by casting the root, so it is the same view as
     * rootLayout.
     */
    @NonNull
    public final RelativeLayout itemLayout;
    @NonNull
    public final ImageView emojiImage;
    @NonNull
    public final UiKitEmojiconTextView emojiText;

    /**
     * Parameter order (root, image, item layout, text) differs from the field order, so callers
     * must follow the parameter list.
     */
    public UikitEmojiItemEmojiBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView emojiImage, @NonNull RelativeLayout itemLayout,
                                      @NonNull UiKitEmojiconTextView emojiText) {
        this.rootLayout = rootLayout;
        this.emojiImage = emojiImage;
        this.itemLayout = itemLayout;
        this.emojiText = emojiText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the root gets no parent layout params and is not attached
     * anywhere.
     */
    @NonNull
    public static UikitEmojiItemEmojiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UikitEmojiItemEmojiBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block through the break means a lookup returned null, and id still holds
        // the id that failed. For example, if the image is found but the text is not, id is
        // ViewIds.emojiText when the error is built.
        missingId:
        {
            // The image is looked up under ViewIds.trackMomentSensor, and that id is the one any
            // error message names.
            id = ViewIds.trackMomentSensor;
            ImageView emojiImage = ViewBindings.findChildViewById(rootView, id);
            if (emojiImage != null) {
                // The root is cast rather than looked up, so a root that is not a RelativeLayout
                // throws ClassCastException here.
                RelativeLayout itemLayout = (RelativeLayout) rootView;
                id = ViewIds.emojiText;
                UiKitEmojiconTextView emojiText = ViewBindings.findChildViewById(rootView, id);
                if (emojiText != null) {
                    return new UikitEmojiItemEmojiBinding((RelativeLayout) rootView, emojiImage, itemLayout, emojiText);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static UikitEmojiItemEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater give the root layout params from it, while false
        // keeps it unattached. Attaching happens below only on request, and that step needs a
        // non-null parent.
        View root = inflater.inflate(LayoutIds.emojiItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
