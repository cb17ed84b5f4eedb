/*
 * Binds the floating living-room layout: a ConstraintLayout root with an image, a linear layout, a
 * spine view and a text view. inflate creates the view tree and passes it to bind. bind checks the
 * four children in order and either returns a binding holding all of them or throws, naming the
 * first one missing. The root is kept only in rootLayout, which getRoot returns.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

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

import com.daltavia.core.uikit.view.UikitSpineView;

public final class MomentViewFloatLivingRoomBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final UikitSpineView spineView;

    @NonNull
    public final TextView textView;

    /**
     * Stores the views as given, with no checks; bind is the path that guarantees none of them is
     * missing.
     */
    public MomentViewFloatLivingRoomBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView imageView, @NonNull LinearLayout linearLayout,
            @NonNull UikitSpineView spineView, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.spineView = spineView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MomentViewFloatLivingRoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent only for layout params. The view is added to parent below when
        // attachToParent is true, which then needs parent to be non-null.
        View root = inflater.inflate(LayoutIds.momentViewFloatLivingRoom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentViewFloatLivingRoomBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by name.
        int id;
        // id is reassigned before every lookup, so after a break it still names the failed one;
        // for example, a missing spine view leaves id at floatLivingSpineView.
        missingId: {
            id = ResourceIds.floatLivingImage;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ResourceIds.floatLivingLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = ResourceIds.floatLivingSpineView;
            UikitSpineView spineView = ViewBindings.findChildViewById(rootView, id);
            if (spineView == null) {
                break missingId;
            }

            id = ResourceIds.floatLivingText;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Runs only after all four lookups return non-null; a root that is not a
            // ConstraintLayout fails this cast with ClassCastException.
            return new MomentViewFloatLivingRoomBinding((ConstraintLayout) rootView, imageView,
                    linearLayout, spineView, textView);
        }
        // Resolves the numeric id through the root's resources so the exception message can
        // identify the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
