/*
 * Binds a LinearLayout-rooted layout holding a refresh layout, a list, a title bar and a text
 * view. inflate() inflates the layout, optionally adds it to the parent, then calls bind(). bind()
 * resolves the four children in order and either builds the binding or throws with the name of the
 * first missing id.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitRefreshLayout;
import com.daltavia.core.uikit.view.UiKitTitleBar;

public final class FragmentMemberInviteFriendBinding implements ViewBinding {
    /**
     * Is the view passed to bind(), cast to LinearLayout; getRoot() exposes it.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final UiKitRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final UiKitTitleBar titleBar;

    @NonNull
    public final TextView textView;

    public FragmentMemberInviteFriendBinding(@NonNull LinearLayout root,
            @NonNull UiKitRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
            @NonNull UiKitTitleBar titleBar, @NonNull TextView textView) {
        this.root = root;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * A break from any failed lookup skips the construction below and lands on the error path with
     * id set to that lookup's constant.
     */
    @NonNull
    public static FragmentMemberInviteFriendBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.resId2131300385;
            UiKitRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = ResourceIds.resId2131300582;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Uses the same title bar id constant as the relation wall binding. Each bind()
            // searches only its own rootView, so the shared id causes no clash between layouts.
            id = ResourceIds.resId2131301088;
            UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = ResourceIds.resId2131301636;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The LinearLayout cast runs last, after all four children were found.
            return new FragmentMemberInviteFriendBinding((LinearLayout) rootView, refreshLayout,
                    recyclerView, titleBar, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentMemberInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent with a null parent fails in addView.
        View root = inflater.inflate(LayoutIds.layoutFragmentMemberInviteFriend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
