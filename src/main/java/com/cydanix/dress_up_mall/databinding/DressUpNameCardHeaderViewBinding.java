/*
 * Holds direct references to the avatar, image and two text views of a name card header layout, so
 * callers can reach them without repeated lookups. The static bind method builds an instance by
 * searching the given view's children for each required id in a fixed order. Once all four are
 * found, it passes them with the root to the constructor. The root view serves as both rootView
 * and container, and getRoot hands it back.
 */
package com.cydanix.dress_up_mall.databinding;

import res.ViewIds;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitAvatarView;

public final class DressUpNameCardHeaderViewBinding implements ViewBinding {

    @NonNull
    public final UiKitAvatarView avatar;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView subtitleText;

    public DressUpNameCardHeaderViewBinding(
            @NonNull ConstraintLayout constraintLayout, @NonNull UiKitAvatarView uiKitAvatarView,
            @NonNull ImageView imageView, @NonNull ConstraintLayout containerLayout,
            @NonNull TextView nameTextView, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.avatar = uiKitAvatarView;
        this.image = imageView;
        this.container = containerLayout;
        this.nameText = nameTextView;
        this.subtitleText = textView;
    }

    @NonNull
    public static DressUpNameCardHeaderViewBinding bind(@NonNull View view) {

        // id is reassigned before each lookup so that, when a lookup returns null and the nested
        // ifs fall through, it still holds the id of the first missing view; for example, a
        // missing header_text leaves id equal to ViewIds.header_text for the error below.
        int id = ViewIds.avatar;
        UiKitAvatarView uiKitAvatarView = (UiKitAvatarView) ViewBindings.findChildViewById(view, id);
        if (uiKitAvatarView != null) {
            id = ViewIds.header_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                // The root must itself be a ConstraintLayout; otherwise this cast throws
                // ClassCastException before the text views are searched.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                id = ViewIds.header_text;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    // header_text fills nameText and header_subtitle_text fills subtitleText,
                    // matching the constructor's argument order.
                    id = ViewIds.header_subtitle_text;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        return new DressUpNameCardHeaderViewBinding((ConstraintLayout) view, uiKitAvatarView,
                                imageView, constraintLayout, textView, textView2);
                    }
                }
            }
        }
        // Reached only after some lookup returned null; the resource name of that id becomes the
        // exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
