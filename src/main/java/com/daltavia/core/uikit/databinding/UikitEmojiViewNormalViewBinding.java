/*
 * Binds the normal emoji view: a RelativeLayout root containing a content LinearLayout and a text.
 * inflate builds the tree from LayoutIds.emojiViewNormal and hands the root to bind. bind resolves
 * the two children in order and throws a NullPointerException naming the first id it cannot find.
 * Otherwise it returns a holder whose final fields keep those views.
 */
package com.daltavia.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

/**
 * View binding for the normal emoji view layout.
 */
public final class UikitEmojiViewNormalViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView contentText;

    /**
     * Performs no checks on the views it receives; only bind guarantees they were found under the
     * root.
     */
    public UikitEmojiViewNormalViewBinding(@NonNull RelativeLayout rootLayout, @NonNull LinearLayout contentLayout, @NonNull TextView contentText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static UikitEmojiViewNormalViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, and false keeps the inflater from attaching. A true
        // attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(LayoutIds.emojiViewNormal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UikitEmojiViewNormalViewBinding bind(@NonNull View rootView) {
        int id;
        // On a failed lookup the break lands here with id naming that view. For example, a found
        // layout but a missing text gives ViewIds.text.
        missingId:
        {
            // The content layout is looked up under ViewIds.setPendingDelete, the id any error for
            // it reports.
            id = ViewIds.setPendingDelete;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = ViewIds.text;
                TextView contentText = ViewBindings.findChildViewById(rootView, id);
                if (contentText != null) {
                    // Casting the root throws ClassCastException if it is not a RelativeLayout.
                    return new UikitEmojiViewNormalViewBinding((RelativeLayout) rootView, contentLayout, contentText);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
