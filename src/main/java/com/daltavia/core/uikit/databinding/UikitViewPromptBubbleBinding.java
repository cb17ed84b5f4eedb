/*
 * Binds the prompt bubble layout: a ConstraintLayout root, a message text view and a triangle
 * arrow view. inflate builds the tree detached, optionally adds it to the parent, and calls bind.
 * bind casts the root, then finds the message and the arrow by id. bubbleLayout is the root
 * itself, so rootView and bubbleLayout hold one object.
 */
package com.daltavia.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitTriangleView;

import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

public final class UikitViewPromptBubbleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bubbleLayout;

    @NonNull
    public final TextView messageView;

    @NonNull
    public final UiKitTriangleView arrowView;

    public UikitViewPromptBubbleBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bubbleLayout, @NonNull TextView messageView,
            @NonNull UiKitTriangleView arrowView) {
        this.rootView = rootView;
        this.bubbleLayout = bubbleLayout;
        this.messageView = messageView;
        this.arrowView = arrowView;
    }

    @NonNull
    public static UikitViewPromptBubbleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // At this point the parent only supplies layout params. With attachToParent true, a null
        // parent fails at addView.
        View root = inflater.inflate(LayoutIds.uikit_view_prompt_bubble, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UikitViewPromptBubbleBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            // The cast comes before any lookup, so a root of the wrong type throws
            // ClassCastException even when both children exist.
            ConstraintLayout bubbleLayout = (ConstraintLayout) rootView;

            // The message is searched before the arrow. id keeps the id being searched, so the
            // error names the first view missing.
            id = ViewIds.bubbleMessageView;
            TextView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            id = ViewIds.bubbleArrowView;
            UiKitTriangleView arrowView = ViewBindings.findChildViewById(rootView, id);
            if (arrowView == null) {
                break missingId;
            }

            // Reached only after both lookups found their views; the same root fills both rootView
            // and bubbleLayout.
            return new UikitViewPromptBubbleBinding((ConstraintLayout) rootView, bubbleLayout,
                    messageView, arrowView);
        }
        // Only reached by a break. Turns id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
