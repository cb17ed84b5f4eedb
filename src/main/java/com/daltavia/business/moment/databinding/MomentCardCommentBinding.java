/*
 * Binds the comment row layout to typed fields: a StateRelativeLayout root, a TextView and a
 * UiKitEmojiconTextView. inflate creates the tree without attaching it, optionally adds it to
 * parent, and hands the root to bind. bind looks up both children in a fixed order and fails with
 * a NullPointerException naming the first absent id.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.emoji.view.UiKitEmojiconTextView;
import com.daltavia.core.uikit.view.stateview.StateRelativeLayout;

public final class MomentCardCommentBinding implements ViewBinding {
    @NonNull
    public final StateRelativeLayout rootView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final UiKitEmojiconTextView emojiconText;

    public MomentCardCommentBinding(@NonNull StateRelativeLayout rootView,
        @NonNull TextView textView, @NonNull UiKitEmojiconTextView emojiconText) {
        this.rootView = rootView;
        this.textView = textView;
        this.emojiconText = emojiconText;
    }

    @Override
    @NonNull
    public StateRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentCardCommentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root layout params derived from parent while bind
        // still receives the inflated root rather than parent; attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(LayoutIds.momentCardCommentLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentCardCommentBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = ResourceIds.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = ResourceIds.emojiconText;
            UiKitEmojiconTextView emojiconText = ViewBindings.findChildViewById(rootView, id);
            if (emojiconText == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a StateRelativeLayout; any other root
            // fails here with ClassCastException even after both children were found.
            return new MomentCardCommentBinding((StateRelativeLayout) rootView, textView,
                emojiconText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
