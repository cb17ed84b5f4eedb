/*
 * Connects the inflated publish-template layout to typed view references. inflate builds the view
 * tree and passes its root to bind. bind requires a FrameLayout root and seven children found by
 * id, then hands them to the constructor. The first child that cannot be found stops the lookups
 * and is named in the thrown exception. The root view fills two fields, rootLayout and
 * contentLayout.
 */
package com.daltavia.business.moment.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.UiKitTitleBar;

import app.generated.LibraryResourceIds;
import app.generated.ResourceIdTable;

public final class FragmentPublishTemplateBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    /**
     * 加载态组件。
     */
    @NonNull
    public final UiKitLoadingView loadingView;
    /**
     * When built by bind this is the root view itself, the same object that getRoot returns, not a
     * separate child.
     */
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final RecyclerView gridView;
    @NonNull
    public final RecyclerView tabList;
    @NonNull
    public final UiKitTitleBar titleBar;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final TextView confirmText;
    @NonNull
    public final TextView helperText;

    /**
     * Stores the arguments without checks; bind is the path that ensures each one was actually
     * found.
     */
    public FragmentPublishTemplateBinding(@NonNull final FrameLayout rootLayout,
                                          @NonNull final UiKitLoadingView loadingView,
                                          @NonNull final FrameLayout contentLayout,
                                          @NonNull final RecyclerView listView, @NonNull final RecyclerView gridView,
                                          @NonNull final RecyclerView tabList, @NonNull final UiKitTitleBar titleBar,
                                          @NonNull final TextView headerText, @NonNull final TextView confirmText,
                                          @NonNull final TextView helperText) {
        this.rootLayout = rootLayout;
        this.loadingView = loadingView;
        this.contentLayout = contentLayout;
        this.listView = listView;
        this.gridView = gridView;
        this.tabList = tabList;
        this.titleBar = titleBar;
        this.headerText = headerText;
        this.confirmText = confirmText;
        this.helperText = helperText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is added with
     * parent.addView after being inflated unattached.
     */
    @NonNull
    public static FragmentPublishTemplateBinding inflate(@NonNull final LayoutInflater inflater,
                                                         @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(LibraryResourceIds.fragment_publish_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws, a root already attached in the step above stays in parent.
        return bind(root);
    }

    @NonNull
    public static FragmentPublishTemplateBinding bind(@NonNull final View rootView) {
        // Any missing child breaks out with its id, which is reported by the exception below.
        int id;
        missingId: {
            // Checked first, so a missing loading_view is reported before the root's type is ever
            // checked.
            id = ResourceIdTable.loading_view;
            final UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            // The cast runs only after loading_view is found. A root that is not a FrameLayout
            // then throws ClassCastException instead of the missing-view error.
            final FrameLayout rootLayout = (FrameLayout) rootView;

            id = ResourceIdTable.list_view;
            final RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = ResourceIdTable.grid_view;
            final RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
            if (gridView == null) {
                break missingId;
            }

            id = ResourceIdTable.tab_list;
            final RecyclerView tabList = ViewBindings.findChildViewById(rootView, id);
            if (tabList == null) {
                break missingId;
            }

            id = ResourceIdTable.title_bar;
            final UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = ResourceIdTable.header_text;
            final TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = ResourceIdTable.confirm_text;
            final TextView confirmText = ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
                break missingId;
            }

            id = ResourceIdTable.helper_text;
            final TextView helperText = ViewBindings.findChildViewById(rootView, id);
            if (helperText == null) {
                break missingId;
            }

            // rootLayout appears twice because the root also fills the contentLayout slot.
            return new FragmentPublishTemplateBinding(rootLayout, loadingView, rootLayout, listView,
                    gridView, tabList, titleBar, headerText, confirmText, helperText);
        }
        // Reached only through a break, with id still holding the failed lookup's id.
        // getResourceName turns that id into a readable name, for example one ending in
        // :id/grid_view.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
