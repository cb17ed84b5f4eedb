/*
 * Wraps the view tree of the layout LayoutIds.dialogShituWaitResponse in one object holding typed,
 * non-null references to its eight named child views and its root. inflate inflates that layout
 * and passes it to bind. bind finds each child by id in a fixed order and either returns a fully
 * populated binding or throws, naming the first view it could not find. getRoot gives back the
 * root ConstraintLayout.
 */
package com.cydanix.member.shitu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.member.shitu.LayoutIds;
import com.cydanix.member.shitu.ResourceIds;
import com.daltavia.core.uikit.view.UiKitAvatarView;

public final class DialogShituWaitResponseBinding implements ViewBinding {
    @NonNull public final UiKitAvatarView avatarView;
    @NonNull public final LinearLayout buttonLayout;
    @NonNull public final ConstraintLayout contentLayout;
    @NonNull public final TextView hintText;
    @NonNull public final ImageView leftImage;
    @NonNull public final ImageView centerImage;
    @NonNull public final ConstraintLayout root;
    @NonNull public final ImageView rightImage;
    /**
     * Looked up with ResourceIds.waitTitleText rather than an id named titleText, so a change to
     * that id belongs in bind, not in this field name.
     */
    @NonNull public final TextView titleText;

    /**
     * The parameter order (centre, left, right images, then buttons and texts) differs from the
     * field order, so positional calls must follow this signature, as bind does.
     */
    public DialogShituWaitResponseBinding(@NonNull ConstraintLayout root,
                                          @NonNull UiKitAvatarView avatarView,
                                          @NonNull ConstraintLayout contentLayout,
                                          @NonNull ImageView centerImage, @NonNull ImageView leftImage,
                                          @NonNull ImageView rightImage,
                                          @NonNull LinearLayout buttonLayout,
                                          @NonNull TextView hintText,
                                          @NonNull TextView titleText) {
        this.root = root;
        this.avatarView = avatarView;
        this.contentLayout = contentLayout;
        this.centerImage = centerImage;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.buttonLayout = buttonLayout;
        this.hintText = hintText;
        this.titleText = titleText;
    }

    @NonNull
    public static DialogShituWaitResponseBinding bind(@NonNull View rootView) {
        // id holds the id of the view being looked up. A failed check skips to the throw with id
        // still set; for example, a missing hintText leaves ResourceIds.hintText for the message.
        int id = ResourceIds.avatarView;
        UiKitAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
        if (avatarView != null) {
            id = ResourceIds.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = ResourceIds.centerImage;
                ImageView centerImage = ViewBindings.findChildViewById(rootView, id);
                if (centerImage != null) {
                    id = ResourceIds.leftImage;
                    ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
                    if (leftImage != null) {
                        id = ResourceIds.rightImage;
                        ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
                        if (rightImage != null) {
                            id = ResourceIds.buttonLayout;
                            LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
                            if (buttonLayout != null) {
                                id = ResourceIds.hintText;
                                TextView hintText = ViewBindings.findChildViewById(rootView, id);
                                if (hintText != null) {
                                    id = ResourceIds.waitTitleText;
                                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                    if (titleText != null) {
                                        // Reached only when all eight lookups succeeded. The cast
                                        // requires the passed view itself to be a
                                        // ConstraintLayout, a type that no id check covers.
                                        return new DialogShituWaitResponseBinding((ConstraintLayout) rootView,
                                                avatarView,
                                                contentLayout,
                                                centerImage,
                                                leftImage,
                                                rightImage,
                                                buttonLayout,
                                                hintText,
                                                titleText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the last id tried into its resource name, so the message
        // identifies the missing view by its layout entry.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static DialogShituWaitResponseBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params from parent without
        // attaching it. Only the addView below attaches it, and that call needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.dialogShituWaitResponse, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
