/*
 * Wraps a task card layout with a background image, a title and two description texts. inflate
 * inflates the layout and passes its root to bind. bind confirms that the four views exist before
 * building the holder, which exposes only descText as a field.
 */
package com.fennevik.ai.friend.databinding;

import com.fennevik.ai.friend.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;


public final class AifViewChatTaskCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView descText;

    /**
     * Only descText and the root are kept; the image, title and other description view are
     * reachable only through the root.
     */
    public AifViewChatTaskCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
            @NonNull TextView tvAiDesc, @NonNull TextView descText, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.descText = descText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AifViewChatTaskCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the card layout params from parent while
        // returning its own root for bind.
        View root = inflater.inflate(R.layout.aif_view_chat_task_card, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AifViewChatTaskCardBinding bind(@NonNull View rootView) {
        // Four IDs are checked in order, with id updated before each lookup so the error names the
        // first missing one; unlike the card with the 2 suffix, no title background is required.
        int id = R.id.iv_bg;
        ImageView ivBg = rootView.findViewById(id);
        if (ivBg != null) {
            id = R.id.tv_ai_desc;
            TextView tvAiDesc = rootView.findViewById(id);
            if (tvAiDesc != null) {
                id = R.id.tv_desc;
                TextView descText = rootView.findViewById(id);
                if (descText != null) {
                    id = R.id.tv_title;
                    TextView tvTitle = rootView.findViewById(id);
                    if (tvTitle != null) {
                        // The root must be a ConstraintLayout for this cast to succeed.
                        return new AifViewChatTaskCardBinding((ConstraintLayout) rootView, ivBg, tvAiDesc, descText,
                                tvTitle);
                    }
                }
            }
        }
        // e.g. if iv_bg and tv_ai_desc resolve but tv_desc does not, the message names tv_desc and
        // tv_title is never looked up.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
