/*
 * Holds the views of the emoji list layout: a label text and a RecyclerView under a RelativeLayout
 * root. inflate builds the tree from LayoutIds.emojiList and hands it to bind. bind resolves both
 * children and throws a NullPointerException naming the first id it could not find. The fields are
 * final, so a binding keeps pointing at the views that were present when it was bound.
 */
package com.daltavia.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

/**
 * View binding for the emoji list layout.
 */
public final class UikitEmojiListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Takes views that are already resolved and performs no checks; bind is the path that verifies
     * them.
     */
    public UikitEmojiListBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView labelText, @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.labelText = labelText;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static UikitEmojiListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, while false defers attaching to the explicit addView,
        // which requires a non-null parent.
        View root = inflater.inflate(LayoutIds.emojiList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UikitEmojiListBinding bind(@NonNull View rootView) {
        int id;
        // The label is looked up first, under ViewIds.isSelectMomentMode. If both children are
        // missing, the message therefore names that id and not the RecyclerView's.
        missingId:
        {
            id = ViewIds.isSelectMomentMode;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText != null) {
                id = ViewIds.recyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    // Casting the root throws ClassCastException for any root type other than
                    // RelativeLayout.
                    return new UikitEmojiListBinding((RelativeLayout) rootView, labelText, recyclerView);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
