/*
 * Binds the newer member-panel layout: a RelativeLayout root holding a RecyclerView, a
 * GiftMultiSelectStateView and a TextView. inflate creates the tree from
 * GiftLayoutRes.memberPanelNew and delegates to bind. bind resolves the three children in order
 * and throws a NullPointerException naming the first id it cannot find.
 */
package com.daltavia.business.gift.view.panel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.business.gift.view.panel.view.GiftMultiSelectStateView;

import fenraria.GiftLayoutRes;
import fenraria.ViewIds;
public final class GiftViewMemberPanelNewBinding implements ViewBinding {
    @NonNull public final RelativeLayout rootView;

    @NonNull public final RecyclerView recyclerView;

    @NonNull public final GiftMultiSelectStateView multiSelectView;

    /**
     * Resolved from ViewIds.badgeText, the same id constant that the member-panel binding uses for
     * its badgeText field.
     */
    @NonNull public final TextView emptyText;

    public GiftViewMemberPanelNewBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recyclerView, @NonNull GiftMultiSelectStateView multiSelectView, @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.multiSelectView = multiSelectView;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftViewMemberPanelNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching, so bind receives the layout root rather than
        // parent. If attachToParent is true, parent must be non-null for the addView call.
        View root = inflater.inflate(GiftLayoutRes.memberPanelNew, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftViewMemberPanelNewBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        // Lookups stop at the first null and leave id set to that child's id. For example, when
        // recyclerView is missing, the multi-select and text lookups never run.
        missingId: {
            id = ViewIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.multiSelectView;
            // findChildViewById is generic, so the cast to GiftMultiSelectStateView happens at
            // this assignment; a child with this id but another view class throws
            // ClassCastException here.
            GiftMultiSelectStateView multiSelectView = ViewBindings.findChildViewById(rootView, id);
            if (multiSelectView == null) {
                break missingId;
            }

            id = ViewIds.badgeText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // The root itself must be a RelativeLayout for this cast to succeed.
            return new GiftViewMemberPanelNewBinding((RelativeLayout) rootView, recyclerView, multiSelectView, emptyText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
