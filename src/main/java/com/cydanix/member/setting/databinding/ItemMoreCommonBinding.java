/*
 * Wraps a settings row layout, exposing its arrow icon, badge text, title text and divider as
 * fields. bind looks up the four children in a fixed order and builds the binding only when all
 * are present; otherwise it throws with the first missing id.
 */
package com.cydanix.member.setting.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cydanix.member.setting.R;

/**
 * View binding for a settings row. The root ConstraintLayout is kept for getRoot().
 */
public final class ItemMoreCommonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final TextView tvBadge;
    @NonNull
    public final TextView tvMoreTitle;
    @NonNull
    public final View viewSplitLine;

    /**
     * Parameter order is arrow, badge, title, divider, and bind passes the views in that order.
     */
    public ItemMoreCommonBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull View view) {
        this.rootView = constraintLayout;
        this.ivArrow = imageView;
        this.tvBadge = textView;
        this.tvMoreTitle = textView2;
        this.viewSplitLine = view;
    }

    @NonNull
    public static ItemMoreCommonBinding bind(@NonNull View view) {
        // id always holds the view looked up last, so the error names the missing one
        int id = R.id.iv_arrow;
        // The lookups are nested, so a missing view stops the search before the later ones run.
        ImageView imageView = (ImageView) view.findViewById(id);
        if (imageView != null) {
            id = R.id.tv_badge;
            TextView textView = (TextView) view.findViewById(id);
            if (textView != null) {
                id = R.id.tv_more_title;
                TextView textView2 = (TextView) view.findViewById(id);
                if (textView2 != null) {
                    id = R.id.view_split_line;
                    View findViewById = view.findViewById(id);
                    if (findViewById != null) {
                        // The cast requires the row's root to be a ConstraintLayout, otherwise it
                        // throws ClassCastException.
                        return new ItemMoreCommonBinding((ConstraintLayout) view, imageView, textView, textView2, findViewById);
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
