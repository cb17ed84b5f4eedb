/*
 * Binds the five child views of a layout (a name label, an inner RelativeLayout and three
 * ImageViews) to final fields under a RelativeLayout root. inflate builds the tree and passes its
 * root to bind. bind finds each child by ID in a fixed order and either builds the binding with
 * all of them or throws a NullPointerException naming the first missing ID.
 */
package com.daltavia.business.gift.common.databinding;

import feature.gift.GiftLayoutIds;
import feature.gift.GiftViewIds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GiftViewCustomAvatarBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView avatarImageView;

    @NonNull
    public final ImageView badgeImageView;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final ImageView frameImageView;

    @NonNull
    public final TextView nameTextView;

    /**
     * Parameter order is the name label, the content layout, then the avatar, badge and frame
     * images, matching bind. The three ImageView slots share a type, so a swapped pair still
     * compiles and binds the wrong image.
     */
    public GiftViewCustomAvatarBinding(@NonNull RelativeLayout rootLayout,
                                       @NonNull TextView nameTextView,
                                       @NonNull RelativeLayout contentLayout,
                                       @NonNull ImageView avatarImageView,
                                       @NonNull ImageView badgeImageView,
                                       @NonNull ImageView frameImageView) {
        this.rootLayout = rootLayout;
        this.avatarImageView = avatarImageView;
        this.badgeImageView = badgeImageView;
        this.contentLayout = contentLayout;
        this.frameImageView = frameImageView;
        this.nameTextView = nameTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static GiftViewCustomAvatarBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Passing parent while attachToRoot is false gives the root layout params from the parent
        // without attaching it. A true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(GiftLayoutIds.giftViewCustomAvatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftViewCustomAvatarBinding bind(@NonNull View rootView) {
        // id tracks the ID being looked up, so after any failed lookup it still names the absent
        // view. For example, it holds GiftViewIds.badgeImageView when only that image is missing.
        int id;
        id = GiftViewIds.nameTextView;
        TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
        if (nameTextView != null) {
            id = GiftViewIds.contentLayout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = GiftViewIds.avatarImageView;
                ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
                if (avatarImageView != null) {
                    id = GiftViewIds.badgeImageView;
                    ImageView badgeImageView = ViewBindings.findChildViewById(rootView, id);
                    if (badgeImageView != null) {
                        id = GiftViewIds.frameImageView;
                        ImageView frameImageView = ViewBindings.findChildViewById(rootView, id);
                        if (frameImageView != null) {
                            // Every lookup succeeded; the cast requires the root to be a
                            // RelativeLayout.
                            return new GiftViewCustomAvatarBinding((RelativeLayout) rootView, nameTextView, contentLayout, avatarImageView, badgeImageView, frameImageView);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
