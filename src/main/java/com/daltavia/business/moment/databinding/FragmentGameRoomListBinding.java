/*
 * Binds the views of a layout whose root is a ConstraintLayout holding an image, a loading view, a
 * refresh layout, a list, an SVGA image view and a text view. inflate() inflates the layout
 * without attaching it, adds it to the parent if asked, and passes the root to bind(). bind()
 * looks up each child by id and either builds the binding or throws, naming the first id it could
 * not find.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.UiKitRefreshLayout;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;

public final class FragmentGameRoomListBinding implements ViewBinding {
    /**
     * Holds the very object given to bind() as rootView, and getRoot() returns it, so callers
     * reach the top of the tree through this field.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final UiKitLoadingView loadingView;

    @NonNull
    public final UiKitRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final UiKitSVGAImageView svgaImageView;

    @NonNull
    public final TextView textView;

    public FragmentGameRoomListBinding(@NonNull ConstraintLayout root,
            @NonNull ImageView imageView, @NonNull UiKitLoadingView loadingView,
            @NonNull UiKitRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
            @NonNull UiKitSVGAImageView svgaImageView, @NonNull TextView textView) {
        this.root = root;
        this.imageView = imageView;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.svgaImageView = svgaImageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Looks up the six children in a fixed order and stops at the first one missing. Every failed
     * check breaks to one shared error path with id still holding the id that failed. For example,
     * if the image and loading views are found but the refresh layout is not, the exception names
     * the refresh layout's id.
     */
    @NonNull
    public static FragmentGameRoomListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // findChildViewById searches below rootView, not rootView itself. Its result is cast
            // to the declared type on assignment, so a view of another class under this id fails
            // with ClassCastException instead of yielding null.
            id = ResourceIds.resId2131298152;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ResourceIds.resId2131299766;
            UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = ResourceIds.resId2131300388;
            UiKitRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = ResourceIds.resId2131300571;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ResourceIds.resId2131300906;
            UiKitSVGAImageView svgaImageView = ViewBindings.findChildViewById(rootView, id);
            if (svgaImageView == null) {
                break missingId;
            }

            id = ResourceIds.resId2131301680;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The cast of rootView runs only once all six lookups have succeeded, and it requires
            // the root to be a ConstraintLayout.
            return new FragmentGameRoomListBinding((ConstraintLayout) rootView, imageView,
                    loadingView, refreshLayout, recyclerView, svgaImageView, textView);
        }
        // getResourceName turns the failed numeric id into its full resource name, so the message
        // is readable in a crash log.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentGameRoomListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false because attaching here would return the
        // parent instead of the new view, which bind() needs. Passing parent still gives the root
        // layout params from it.
        View root = inflater.inflate(LayoutIds.layoutFragmentGameRoomList, parent, false);
        // A true attachToParent needs a non-null parent for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
