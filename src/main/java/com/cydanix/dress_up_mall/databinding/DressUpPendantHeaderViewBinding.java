/*
 * Holds references to the avatar, image, gradient title and subtitle of a pendant header layout
 * whose root is a ConstraintLayout. bind looks up the four children in a fixed order and
 * constructs the binding only when every one exists. If any is missing, bind throws naming the
 * first missing id. The root is stored twice, as rootView and as container, and getRoot returns
 * it.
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
import com.daltavia.core.uikit.view.UikitGradientTextView;

public final class DressUpPendantHeaderViewBinding implements ViewBinding {

    @NonNull
    public final UiKitAvatarView avatar;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final UikitGradientTextView titleText;

    @NonNull
    public final TextView subtitleText;

    public DressUpPendantHeaderViewBinding(
            @NonNull ConstraintLayout constraintLayout, @NonNull UiKitAvatarView uiKitAvatarView,
            @NonNull ImageView imageView, @NonNull ConstraintLayout containerLayout, @NonNull UikitGradientTextView uikitGradientTextView,
            @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.avatar = uiKitAvatarView;
        this.image = imageView;
        this.container = containerLayout;
        this.titleText = uikitGradientTextView;
        this.subtitleText = textView;
    }

    @NonNull
    public static DressUpPendantHeaderViewBinding bind(@NonNull View view) {

        // id is overwritten just before each lookup, so after a failed lookup it identifies
        // exactly which child was absent; for example, a missing pendant_header_image leaves id at
        // ViewIds.pendant_header_image.
        int id = ViewIds.avatar;
        UiKitAvatarView uiKitAvatarView = (UiKitAvatarView) ViewBindings.findChildViewById(view, id);
        if (uiKitAvatarView != null) {
            id = ViewIds.pendant_header_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                // The cast requires the root to be a ConstraintLayout and throws
                // ClassCastException otherwise; the same reference is cast again for rootView
                // below.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                id = ViewIds.header_gradient_text;
                UikitGradientTextView uikitGradientTextView = (UikitGradientTextView) ViewBindings.findChildViewById(view, id);
                if (uikitGradientTextView != null) {
                    // In this layout header_text fills subtitleText, while the title comes from
                    // header_gradient_text; the name card header instead maps header_text to its
                    // main name field.
                    id = ViewIds.header_text;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        return new DressUpPendantHeaderViewBinding((ConstraintLayout) view, uiKitAvatarView,
                                imageView, constraintLayout, uikitGradientTextView, textView2);
                    }
                }
            }
        }
        // Only reached when a nested check failed; the id's resource name is looked up to build
        // the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
