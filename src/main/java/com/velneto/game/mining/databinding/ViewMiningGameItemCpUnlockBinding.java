/*
 * Binds a FrameLayout-rooted layout to three ImageViews exposed as public final fields. inflate
 * expands the layout, attaches the root to the parent only on request, and calls bind. bind finds
 * the three views by id and returns a binding only when all are present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.velneto.game.mining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of layout view_mining_game_item_cp_unlock (the views its code uses). */
public final class ViewMiningGameItemCpUnlockBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView clickImage;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView partnerAvatar;

    private ViewMiningGameItemCpUnlockBinding(@NonNull FrameLayout rootView, @NonNull ImageView clickImage, @NonNull ImageView avatarImage, @NonNull ImageView partnerAvatar) {
        this.rootView = rootView;
        this.clickImage = clickImage;
        this.avatarImage = avatarImage;
        this.partnerAvatar = partnerAvatar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMiningGameItemCpUnlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMiningGameItemCpUnlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater only borrows parent for layout params. With attachToParent true, a null
        // parent makes addView throw.
        View root = inflater.inflate(com.fennevik.R.layout.view_mining_game_item_cp_unlock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMiningGameItemCpUnlockBinding bind(@NonNull View rootView) {
        int id;
        // Searches run clickImage, avatarImage, partnerAvatar, setting id first each time. If
        // avatarImage is absent the checks stop there and partnerAvatar is never looked up.
        missingId: {
            id = com.fennevik.R.id.clickImage;
            ImageView clickImage = ViewBindings.findChildViewById(rootView, id);
            if (clickImage == null) {
                break missingId;
            }
            id = com.fennevik.R.id.avatarImage;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = com.fennevik.R.id.partnerAvatar;
            ImageView partnerAvatar = ViewBindings.findChildViewById(rootView, id);
            if (partnerAvatar == null) {
                break missingId;
            }
            // The root must be a FrameLayout or this cast throws ClassCastException.
            return new ViewMiningGameItemCpUnlockBinding((FrameLayout) rootView, clickImage, avatarImage, partnerAvatar);
        }
        // id is the first missing view's id, turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
