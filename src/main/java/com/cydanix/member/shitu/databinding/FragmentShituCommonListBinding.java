/*
 * Binds the views of the fragment_shitu_common_list layout to typed final fields, so callers can
 * use them without looking them up. inflate builds the view tree from
 * LayoutIds.fragment_shitu_common_list, attaches it to the parent if asked, and passes the root to
 * bind. bind looks up five child views by their ResourceIds in a fixed order and calls the
 * constructor only after all five are found. If the layout lacks any of them, bind throws a
 * NullPointerException naming the first missing ID, so a returned binding never holds a null
 * field.
 */
package com.cydanix.member.shitu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.member.shitu.LayoutIds;
import com.cydanix.member.shitu.ResourceIds;
import com.daltavia.core.uikit.view.UiKitRefreshLayout;

/**
 * fragment_shitu_common_list 布局的 ViewBinding。
 */
public final class FragmentShituCommonListBinding implements ViewBinding {

    /**
     * The root that bind received, cast to ConstraintLayout; getRoot returns this same object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final UiKitRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView listText;

    public FragmentShituCommonListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image, @NonNull LinearLayout containerLayout, @NonNull UiKitRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull TextView listText) {
        this.rootView = rootView;
        this.image = image;
        this.containerLayout = containerLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.listText = listText;
    }

    @NonNull
    public static FragmentShituCommonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false lets the parent supply the root's layout params without adding the
        // root to it; the addView below adds it, with those params, only when attachToParent is
        // true.
        View root = inflater.inflate(LayoutIds.fragment_shitu_common_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShituCommonListBinding bind(@NonNull View view) {
        int id = ResourceIds.image;
        // findChildViewById searches the root's descendants and returns null when no view has this
        // ID; id keeps the ID just searched so the error below can name it.
        ImageView image = ViewBindings.findChildViewById(view, id);
        if (image != null) {
            id = ResourceIds.container_layout;
            LinearLayout containerLayout = ViewBindings.findChildViewById(view, id);
            if (containerLayout != null) {
                id = ResourceIds.refresh_layout;
                UiKitRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
                if (refreshLayout != null) {
                    id = ResourceIds.recycler_view;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        id = ResourceIds.list_text;
                        TextView listText = ViewBindings.findChildViewById(view, id);
                        if (listText != null) {
                            return new FragmentShituCommonListBinding((ConstraintLayout) view, image, containerLayout, refreshLayout, recyclerView, listText);
                        }
                    }
                }
            }
        }
        // Each ID is assigned only after the previous lookup succeeds, so id still holds the first
        // ID that came back null. For example, with image, container_layout and refresh_layout
        // present but recycler_view absent, the message names recycler_view and list_text is never
        // searched.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
