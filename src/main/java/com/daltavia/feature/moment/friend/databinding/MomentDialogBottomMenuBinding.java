/*
 * Wraps the bottom-menu dialog layout in typed view references. inflate builds the view tree
 * unattached, optionally adds it to a parent, and hands the root to bind. bind finds the required
 * menu container and throws if it is absent.
 */
package com.daltavia.feature.moment.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

import resources2.LayoutRes2;
import resources2.WidgetRes;

/**
 * MomentDialogBottomMenuBinding - 面板菜单对话框
 */
public final class MomentDialogBottomMenuBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final StateLinearLayout menuLayout;

    @NonNull
    public final FrameLayout rootFrame;

    public MomentDialogBottomMenuBinding(
            @NonNull FrameLayout rootView,
            @NonNull StateLinearLayout menuLayout,
            @NonNull FrameLayout rootFrame) {
        this.rootView = rootView;
        this.menuLayout = menuLayout;
        this.rootFrame = rootFrame;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentDialogBottomMenuBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching the root, so the addView below is the
        // only attachment. When attachToParent is true, parent must be non-null because addView is
        // called on it.
        View root = inflater.inflate(LayoutRes2.moment_dialog_bottom_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentDialogBottomMenuBinding bind(@NonNull View rootView) {
        int id = WidgetRes.menu_layout;
        StateLinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
        if (menuLayout == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            // getResourceName turns the numeric ID into its package:type/name form, so the message
            // names the view that was missing.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root itself is cast, so a root that is not a FrameLayout throws ClassCastException.
        // It is stored as both rootView and rootFrame, so those two fields always hold the same
        // object.
        FrameLayout rootFrameView = (FrameLayout) rootView;
        return new MomentDialogBottomMenuBinding(rootFrameView, menuLayout, rootFrameView);
    }
}
