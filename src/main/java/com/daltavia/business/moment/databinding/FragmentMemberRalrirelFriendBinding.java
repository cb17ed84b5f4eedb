/*
 * Resolves an image, an inner frame, a nested scroll view, a list, two text views and a linear
 * layout beneath a FrameLayout root. inflate() creates the tree detached and passes its root to
 * bind(). bind() checks each child in a fixed order, stores the full set through the constructor,
 * or throws naming the id that was absent.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the ralrirel friend layout. The root and frameLayout are separate FrameLayouts,
 * the first being the inflated root itself.
 */
public final class FragmentMemberRalrirelFriendBinding implements ViewBinding {
    /**
     * getRoot() returns this field, which is rootView cast after every lookup has passed.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ImageView imageView;

    /**
     * Is found by id below the root, so it is a descendant and never the root object itself.
     */
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final LinearLayout linearLayout;

    public FragmentMemberRalrirelFriendBinding(@NonNull FrameLayout root, @NonNull ImageView imageView,
            @NonNull FrameLayout frameLayout, @NonNull NestedScrollView scrollView,
            @NonNull RecyclerView recyclerView, @NonNull TextView firstTextView,
            @NonNull TextView secondTextView, @NonNull LinearLayout linearLayout) {
        this.root = root;
        this.imageView = imageView;
        this.frameLayout = frameLayout;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.linearLayout = linearLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Each lookup is guarded by its own null check. The first failure breaks out of the labeled
     * block with id still set, so the exception names exactly that view. With seven lookups, a
     * missing linearLayout is reported only after the other six were found.
     */
    @NonNull
    public static FragmentMemberRalrirelFriendBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.resId2131298793;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ResourceIds.resId2131299526;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            // The declared type NestedScrollView is enforced by the cast on assignment, so a plain
            // ScrollView under this id would throw ClassCastException rather than break.
            id = ResourceIds.resId2131300151;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ResourceIds.resId2131300545;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ResourceIds.resId2131301564;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            // Uses the same id constant as the text view of the game room list binding. The lookup
            // is limited to this rootView, so the two layouts do not interfere.
            id = ResourceIds.resId2131301680;
            TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            id = ResourceIds.resId2131301800;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            // Both TextView arguments share a type, so their order against the constructor
            // parameters is kept by position alone.
            return new FragmentMemberRalrirelFriendBinding((FrameLayout) rootView, imageView,
                    frameLayout, scrollView, recyclerView, firstTextView, secondTextView,
                    linearLayout);
        }
        // Converts the failed id to its resource name for the message. The exception type is
        // NullPointerException even though nothing was dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentMemberRalrirelFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached so that bind() receives the layout root rather than the
        // parent.
        View root = inflater.inflate(LayoutIds.layoutFragmentMemberRalrirelFriend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
