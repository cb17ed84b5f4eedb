/*
 * Binds the emoji popup preview: a root LinearLayout holding a content LinearLayout, a triangle
 * arrow, an image and a text. bind checks the four children in a fixed order (content, arrow,
 * image, text). It throws a NullPointerException with the resource name of the first one missing,
 * and builds the binding only when all four resolve. Both inflate overloads end in bind; the
 * one-argument form inflates with no parent.
 */
package com.daltavia.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitTriangleView;

import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

/**
 * View binding for the emoji popup preview layout.
 */
public final class UikitEmojiPopupPreviewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final UiKitTriangleView arrowView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textView;

    /**
     * Parameter order (root, content, arrow, image, text) differs from the field declaration
     * order, so callers must follow the parameter list.
     */
    public UikitEmojiPopupPreviewBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout contentLayout, @NonNull UiKitTriangleView arrowView,
                                         @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.arrowView = arrowView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static UikitEmojiPopupPreviewBinding bind(@NonNull View rootView) {
        int id;
        // Each failed check falls out of the nested ifs to the break, and id keeps the value
        // assigned last. For example, a missing image reports ViewIds.imageView even though
        // content and arrow were found, and the text is never looked up.
        missingId:
        {
            // The content layout is found under ViewIds.bindHeaderVisibility, the id that this
            // lookup and its error message use.
            id = ViewIds.bindHeaderVisibility;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = ViewIds.arrowView;
                UiKitTriangleView arrowView = ViewBindings.findChildViewById(rootView, id);
                if (arrowView != null) {
                    id = ViewIds.imageView;
                    ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                    if (imageView != null) {
                        id = ViewIds.textView;
                        TextView textView = ViewBindings.findChildViewById(rootView, id);
                        if (textView != null) {
                            return new UikitEmojiPopupPreviewBinding((LinearLayout) rootView, contentLayout, arrowView, imageView, textView);
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static UikitEmojiPopupPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root is not attached and gets no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UikitEmojiPopupPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here. A true attachToParent adds the root
        // below and needs a non-null parent.
        View root = inflater.inflate(LayoutIds.popupPreview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
