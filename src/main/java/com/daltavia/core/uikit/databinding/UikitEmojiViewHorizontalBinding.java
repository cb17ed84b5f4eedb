/*
 * Binds the horizontal emoji view: a RelativeLayout root with a tab LinearLayout, a tab text and a
 * ViewPager. inflate creates the tree from LayoutIds.emojiViewHorizontal and passes the root to
 * bind. bind checks tab layout, text and pager in that order, and throws a NullPointerException
 * naming the first id it does not find. The resulting holder is immutable, and getRoot returns the
 * same root view.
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
import androidx.viewpager.widget.ViewPager;

import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

/**
 * View binding for the horizontal emoji view layout.
 */
public final class UikitEmojiViewHorizontalBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout tabLayout;
    @NonNull
    public final TextView tabText;
    @NonNull
    public final ViewPager pager;

    /**
     * Stores already resolved views without checking them; bind is where the lookups and the
     * missing-view error happen.
     */
    public UikitEmojiViewHorizontalBinding(@NonNull RelativeLayout rootLayout, @NonNull LinearLayout tabLayout, @NonNull TextView tabText, @NonNull ViewPager pager) {
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.tabText = tabText;
        this.pager = pager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static UikitEmojiViewHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent gives the root its layout params; attaching is left to the
        // explicit addView, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.emojiViewHorizontal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UikitEmojiViewHorizontalBinding bind(@NonNull View rootView) {
        int id;
        // The lookups nest, so the error reports only the first missing id. With both text and
        // pager absent, id is ViewIds.text when the break is reached.
        missingId:
        {
            id = ViewIds.tabLayout;
            LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout != null) {
                // The tab text uses ViewIds.text, the same id that UikitEmojiViewNormalViewBinding
                // looks up for its content text.
                id = ViewIds.text;
                TextView tabText = ViewBindings.findChildViewById(rootView, id);
                if (tabText != null) {
                    id = ViewIds.pager;
                    ViewPager pager = ViewBindings.findChildViewById(rootView, id);
                    if (pager != null) {
                        // Casting the root throws ClassCastException unless it is a
                        // RelativeLayout.
                        return new UikitEmojiViewHorizontalBinding((RelativeLayout) rootView, tabLayout, tabText, pager);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
