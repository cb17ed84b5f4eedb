/*
 * Holds typed references to a dialog layout rooted in a FrameLayout, with three image views and
 * three text views. inflate builds the view unattached, optionally adds it to parent, then calls
 * bind. bind resolves the six children by resource id in a fixed order and throws on the first one
 * missing. Only a full set produces a binding, whose getRoot returns the root bind received.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.liveroom.ids.LayoutIds;
import app.liveroom.ids.ResourceIds;

public final class MsgDialogAccompanyYouBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    /**
     * No checks here; only bind ensures every reference was actually found.
     */
    public MsgDialogAccompanyYouBinding(@NonNull FrameLayout rootLayout,
            @NonNull ImageView imageView1, @NonNull ImageView imageView2,
            @NonNull ImageView imageView3, @NonNull TextView textView1,
            @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootLayout = rootLayout;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MsgDialogAccompanyYouBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false makes the call return the dialog's root, which bind needs;
        // parent only contributes layout params.
        View root = inflater.inflate(LayoutIds.msgDialogAccompanyYou, parent, false);
        // Requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a FrameLayout; the cast is reached only after all six lookups succeed.
     */
    @NonNull
    public static MsgDialogAccompanyYouBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view so its id can be reported.
        int id;
        missingId: {
            // Storing the id before each lookup is what lets the code after the block report the
            // one that failed.
            id = ResourceIds.accompanyImageView1;
            ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = ResourceIds.accompanyImageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = ResourceIds.accompanyImageView3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = ResourceIds.accompanyTextView1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = ResourceIds.accompanyTextView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = ResourceIds.accompanyTextView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            return new MsgDialogAccompanyYouBinding((FrameLayout) rootView, imageView1, imageView2,
                    imageView3, textView1, textView2, textView3);
        }
        // Example: with accompanyImageView1 missing, the first lookup fails, the block is left at
        // once, and the message names that id; later ids are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
