/*
 * Binds the fragment_shitu_shoutu layout's views to typed final fields through the same
 * inflate-then-bind path. inflate builds the tree from LayoutIds.fragment_shitu_shoutu and passes
 * its root to bind, which must find five children before it constructs the binding. shoutuImage
 * and image are two separate ImageViews with their own IDs. The list is shoutuRecyclerView, found
 * under shoutu_recycler_view. If any child is missing, bind throws a NullPointerException, so it
 * never returns a binding with a null field.
 */
package com.cydanix.member.shitu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
 * fragment_shitu_shoutu 布局的 ViewBinding。
 */
public final class FragmentShituShoutuBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView shoutuImage;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final UiKitRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView shoutuRecyclerView;

    /**
     * Stores the given references as they are, with no lookup or check; bind is the path here that
     * confirms each view exists before calling this.
     */
    public FragmentShituShoutuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView shoutuImage, @NonNull ImageView image, @NonNull LinearLayout containerLayout, @NonNull UiKitRefreshLayout refreshLayout, @NonNull RecyclerView shoutuRecyclerView) {
        this.rootView = rootView;
        this.shoutuImage = shoutuImage;
        this.image = image;
        this.containerLayout = containerLayout;
        this.refreshLayout = refreshLayout;
        this.shoutuRecyclerView = shoutuRecyclerView;
    }

    @NonNull
    public static FragmentShituShoutuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.fragment_shitu_shoutu, parent, false);
        // parent is used here only when attachToParent is true, because the inflate call above
        // does not add root to it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShituShoutuBinding bind(@NonNull View view) {
        // Lookups run in field order, starting with shoutu_image, and the nested ifs stop at the
        // first null. For example, with shoutu_image present and image missing, id ends as image
        // and the last three IDs are never searched.
        int id = ResourceIds.shoutu_image;
        ImageView shoutuImage = ViewBindings.findChildViewById(view, id);
        if (shoutuImage != null) {
            id = ResourceIds.image;
            ImageView image = ViewBindings.findChildViewById(view, id);
            if (image != null) {
                id = ResourceIds.container_layout;
                LinearLayout containerLayout = ViewBindings.findChildViewById(view, id);
                if (containerLayout != null) {
                    id = ResourceIds.refresh_layout;
                    UiKitRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
                    if (refreshLayout != null) {
                        id = ResourceIds.shoutu_recycler_view;
                        RecyclerView shoutuRecyclerView = ViewBindings.findChildViewById(view, id);
                        if (shoutuRecyclerView != null) {
                            // Casts the root to ConstraintLayout; if the layout's root is another
                            // type, this throws ClassCastException even though all five children
                            // were found.
                            return new FragmentShituShoutuBinding((ConstraintLayout) view, shoutuImage, image, containerLayout, refreshLayout, shoutuRecyclerView);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
