/*
 * Binds the views of one blacklist row by looking them up under a ConstraintLayout root, without
 * the data binding runtime. bind searches seven required children one after another. On the first
 * one that is absent it throws with that child's resource name; otherwise it passes them all to
 * the constructor, which just stores them. getRoot exposes the row root for the ViewBinding
 * contract.
 */
package com.cydanix.member.setting.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.ViewIds;

public final class ItemRvBlackListBinding implements ViewBinding {
    @NonNull
    public final TextView actionText;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final View dividerView;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout iconContainer;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView timeText;

    /**
     * bind calls this only after every lookup has succeeded, so each argument coming from there is
     * non-null.
     */
    public ItemRvBlackListBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView, @NonNull FrameLayout iconContainer, @NonNull ImageView iconImage, @NonNull View bottomDivider, @NonNull TextView nameText, @NonNull TextView timeText, @NonNull TextView actionText) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.iconContainer = iconContainer;
        this.iconImage = iconImage;
        this.bottomDivider = bottomDivider;
        this.nameText = nameText;
        this.timeText = timeText;
        this.actionText = actionText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemRvBlackListBinding bind(@NonNull View rootView) {
        // viewId always holds the id currently being searched for, so a null lookup falls out of
        // the nested checks with that id still set; for example, a missing icon image leaves
        // viewId at iconImageId, and the message names that resource.
        int viewId = ViewIds.dividerViewId;
        View view;
        view = rootView;
        View dividerView = ViewBindings.findChildViewById(view, viewId);
        if (dividerView != null) {
            viewId = ViewIds.iconContainerId;
            FrameLayout iconContainer = (FrameLayout) ViewBindings.findChildViewById(view, viewId);
            if (iconContainer != null) {
                viewId = ViewIds.iconImageId;
                ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, viewId);
                if (iconImage != null) {
                    viewId = ViewIds.bottomDividerId;
                    View bottomDivider = ViewBindings.findChildViewById(view, viewId);
                    if (bottomDivider != null) {
                        viewId = ViewIds.nameTextId;
                        TextView nameText = (TextView) ViewBindings.findChildViewById(view, viewId);
                        if (nameText != null) {
                            viewId = ViewIds.timeTextId;
                            TextView timeText = (TextView) ViewBindings.findChildViewById(view, viewId);
                            if (timeText != null) {
                                viewId = ViewIds.actionTextId;
                                TextView actionText = (TextView) ViewBindings.findChildViewById(view, viewId);
                                if (actionText != null) {
                                    // rootView itself must be a ConstraintLayout; any other view
                                    // type fails this cast with a ClassCastException rather than
                                    // the missing-view error.
                                    return new ItemRvBlackListBinding((ConstraintLayout) rootView, dividerView, iconContainer, iconImage, bottomDivider, nameText, timeText, actionText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some child lookup returned null; getResourceName turns the numeric id
        // into its package:type/name form for the message.
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
