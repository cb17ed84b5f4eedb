/*
 * Binds the title bar layout to typed fields: a FrameLayout root with two icons, a center
 * LinearLayout and two text views. bind looks up the five children by id in order and returns a
 * binding only when each one is found. The first missing child ends the search and is reported by
 * resource name in a NullPointerException. YdPhotoAlbumFragmentBindingImpl calls bind on the title
 * bar view it maps.
 */
package com.daltavia.core.uikit.selector.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.attr.SelectorViewIds;

public final class YdPhotoAlbumTitleBarBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final LinearLayout centerLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView actionText;

    public YdPhotoAlbumTitleBarBinding(@NonNull FrameLayout root, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull LinearLayout centerLayout, @NonNull TextView titleText, @NonNull TextView actionText) {
        this.root = root;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.centerLayout = centerLayout;
        this.titleText = titleText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static YdPhotoAlbumTitleBarBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so that after a break it identifies the missing child.
        int id;
        // Any null lookup breaks out of this block to the exception below. The return is reached
        // only when all five children exist.
        missingId: {
            id = SelectorViewIds.leftIcon;
            ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = SelectorViewIds.rightIcon;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = SelectorViewIds.centerLayout;
            LinearLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
            if (centerLayout == null) {
                break missingId;
            }

            id = SelectorViewIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = SelectorViewIds.actionText;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups have succeeded. A root that is not a
            // FrameLayout then fails with ClassCastException.
            return new YdPhotoAlbumTitleBarBinding((FrameLayout) rootView, leftIcon, rightIcon, centerLayout,
                    titleText, actionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
