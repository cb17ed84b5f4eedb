/*
 * Binds a hint chat-item layout rooted in a ConstraintLayout to a hint text, a LinearLayout
 * container and a content text. bind finds the three children by resource id in order and
 * constructs the binding only if all are present. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.liveroom.ids.ResourceIds;

public final class MsgItemHolderHintBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final LinearLayout hintLayout;

    @NonNull
    public final TextView contentText;

    public MsgItemHolderHintBinding(@NonNull ConstraintLayout rootView, @NonNull TextView hintText,
            @NonNull LinearLayout hintLayout, @NonNull TextView contentText) {
        this.rootView = rootView;
        this.hintText = hintText;
        this.hintLayout = hintLayout;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MsgItemHolderHintBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A null lookup breaks out of this labeled block past the return, so the throw after it is
        // reached only when a view is missing.
        missingId: {
            id = ResourceIds.hintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = ResourceIds.hintLayout;
            LinearLayout hintLayout = ViewBindings.findChildViewById(rootView, id);
            if (hintLayout == null) {
                break missingId;
            }

            // contentText is filled from the nameText id rather than an id of its own name.
            id = ResourceIds.nameText;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of another type throws
            // ClassCastException here.
            return new MsgItemHolderHintBinding((ConstraintLayout) rootView, hintText, hintLayout,
                    contentText);
        }
        // id holds the id of the lookup that failed. For example, if the hint layout is absent,
        // its name is reported and the content text is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
