/*
 * Binds the comment input layout, whose root is a LinearLayout. inflate builds the view tree from
 * the layout resource, attaches it when asked, and hands it to bind. bind finds seven required
 * child views by id and wraps them, with the root, in one object whose fields never change. If any
 * child is missing, bind throws a NullPointerException naming that id, so a binding is only built
 * with every field set. getRoot and the public field rootLayout both return the same LinearLayout.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.business.moment.view.CommonUseEmojiView;
import com.daltavia.business.moment.view.input.MomentEditText;

public final class MomentViewCommentInputBinding implements ViewBinding {
    /**
     * Backs getRoot; the constructor fills it with the same object as rootLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final Button sendButton;

    @NonNull
    public final CommonUseEmojiView emojiView;

    @NonNull
    public final MomentEditText editText;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    /**
     * Stores the one rootLayout argument in both rootView and the public field, so getRoot and
     * rootLayout always refer to one view.
     */
    public MomentViewCommentInputBinding(@NonNull LinearLayout rootLayout, @NonNull Button sendButton, @NonNull CommonUseEmojiView emojiView, @NonNull MomentEditText editText, @NonNull ImageView imageView, @NonNull LinearLayout contentLayout, @NonNull RelativeLayout containerLayout, @NonNull ContentLoadingProgressBar progressBar) {
        this.rootView = rootLayout;
        this.rootLayout = rootLayout;
        this.sendButton = sendButton;
        this.emojiView = emojiView;
        this.editText = editText;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.containerLayout = containerLayout;
        this.progressBar = progressBar;
    }

    @NonNull
    public static MomentViewCommentInputBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false but still passes parent, so the parent can supply
        // layout params; attaching is done by hand below.
        View root = inflater.inflate(LayoutIds.momentViewCommentInput, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentViewCommentInputBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by name.
        int id;
        // Each step sets id before its lookup, so a break leaves id holding exactly the id that
        // was not found. For example, if the send button and emoji view are found but the edit
        // text is not, id is commentEditText when control reaches the throw.
        missingId: {
            id = ResourceIds.commentSendButton;
            Button sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            id = ResourceIds.commentEmojiView;
            CommonUseEmojiView emojiView = ViewBindings.findChildViewById(rootView, id);
            if (emojiView == null) {
                break missingId;
            }

            id = ResourceIds.commentEditText;
            MomentEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = ResourceIds.commentImageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ResourceIds.commentContentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ResourceIds.commentContainerLayout;
            RelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = ResourceIds.commentProgressBar;
            ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed. The cast requires the layout's root to
            // be a LinearLayout; any other root type throws ClassCastException.
            return new MomentViewCommentInputBinding((LinearLayout) rootView, sendButton,
                    emojiView, editText, imageView, contentLayout, containerLayout, progressBar);
        }
        // Converts the numeric id into its full resource name for the message; for example, a
        // missing progress bar reports the name of commentProgressBar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
