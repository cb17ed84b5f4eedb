/*
 * Wraps a task card layout with a background image, a title background image, a title and two
 * description texts. inflate inflates the layout and passes its root to bind, which checks that
 * all five views exist before building the holder. Only descText is exposed as a field; the other
 * views stay reachable through getRoot.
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


public final class AifViewChatTaskCard2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView descText;

    /**
     * Of the five views passed in, only descText is kept in a field, so callers that need the
     * images or title must look them up from the root.
     */
    public AifViewChatTaskCard2Binding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivBg, @NonNull ImageView ivTitleBg, @NonNull TextView tvAiDesc,
            @NonNull TextView descText, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.descText = descText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AifViewChatTaskCard2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attach false keeps the card's own root as the return value
        // while still giving it parent-based layout params.
        View root = inflater.inflate(R.layout.aif_view_chat_task_card2, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AifViewChatTaskCard2Binding bind(@NonNull View rootView) {
        // Five IDs are required, including iv_title_bg, which the card layout without the 2 suffix
        // does not look up; a layout lacking any of them fails with that view's ID.
        int id = R.id.iv_bg;
        ImageView ivBg = rootView.findViewById(id);
        if (ivBg != null) {
            id = R.id.iv_title_bg;
            ImageView ivTitleBg = rootView.findViewById(id);
            if (ivTitleBg != null) {
                id = R.id.tv_ai_desc;
                TextView tvAiDesc = rootView.findViewById(id);
                if (tvAiDesc != null) {
                    id = R.id.tv_desc;
                    TextView descText = rootView.findViewById(id);
                    if (descText != null) {
                        id = R.id.tv_title;
                        TextView tvTitle = rootView.findViewById(id);
                        if (tvTitle != null) {
                            // A root that is not a ConstraintLayout fails this cast even when all
                            // five views were found.
                            return new AifViewChatTaskCard2Binding((ConstraintLayout) rootView, ivBg, ivTitleBg,
                                    tvAiDesc, descText, tvTitle);
                        }
                    }
                }
            }
        }
        // The message names the last ID tried; e.g. a layout missing only tv_title is reported as
        // tv_title.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
