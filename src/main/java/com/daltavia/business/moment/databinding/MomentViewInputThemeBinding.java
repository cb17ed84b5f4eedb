/*
 * Binds the input theme layout: a FrameLayout root with a button, an image and a text view.
 * inflate creates the tree and passes it to bind. bind finds the three children in order and
 * builds the binding only when all exist; otherwise it throws with the name of the first missing
 * id. rootView and rootLayout hold the same FrameLayout, and getRoot returns rootView.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MomentViewInputThemeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final Button button;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    /**
     * Assigns the one rootLayout argument to both rootView and rootLayout.
     */
    public MomentViewInputThemeBinding(@NonNull FrameLayout rootLayout, @NonNull Button button,
            @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = rootLayout;
        this.rootLayout = rootLayout;
        this.button = button;
        this.imageView = imageView;
        this.textView = textView;
    }

    @NonNull
    public static MomentViewInputThemeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. Attaching happens below and needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(LayoutIds.momentViewInputTheme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentViewInputThemeBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by name.
        int id;
        // id tracks the current lookup, so a break leaves it on the missing view; for example, a
        // missing image leaves id at themeImage.
        missingId: {
            id = ResourceIds.themeButton;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = ResourceIds.themeImage;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ResourceIds.themeText;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new MomentViewInputThemeBinding((FrameLayout) rootView, button, imageView,
                    textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
