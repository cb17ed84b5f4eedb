/*
 * Binds a FrameLayout-rooted layout with a refresh layout, a list and a text view. inflate()
 * inflates it detached, optionally attaches it to the parent, and delegates to bind(). bind()
 * performs the three lookups in order and either constructs the binding or throws for the first
 * missing id.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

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

import com.daltavia.core.uikit.view.UiKitRefreshLayout;

/**
 * Holds the views of the received ralrirel friend layout, with refresh, list and text views that
 * bind() guarantees are present.
 */
public final class FragmentMemberRalrirelFriendReceivedBinding implements ViewBinding {
    /**
     * Is the rootView handed to bind(), cast to FrameLayout once all children are found.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final UiKitRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView;

    public FragmentMemberRalrirelFriendReceivedBinding(@NonNull FrameLayout root,
            @NonNull UiKitRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
            @NonNull TextView textView) {
        this.root = root;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Only the first missing child is reported. A break leaves the labeled block with id still set
     * to that child's constant, and the lookups after it are skipped.
     */
    @NonNull
    public static FragmentMemberRalrirelFriendReceivedBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Uses the same refresh layout id constant as the invite friend and people recommend
            // bindings, and the search is scoped to this root.
            id = ResourceIds.resId2131300385;
            UiKitRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The list is looked up under a different id constant from the invite friend binding's
            // list, even though both layouts share the refresh and text view ids.
            id = ResourceIds.resId2131300546;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ResourceIds.resId2131301636;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Constructed only when all three lookups returned non-null views, which keeps every
            // field non-null as annotated.
            return new FragmentMemberRalrirelFriendReceivedBinding((FrameLayout) rootView,
                    refreshLayout, recyclerView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentMemberRalrirelFriendReceivedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached returns the layout root itself, which bind() needs. A true
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(LayoutIds.layoutFragmentMemberRalrirelFriendReceived, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
