/*
 * Gathers the header, the refresh layout and the crash history list of one fragment layout into
 * final fields. inflate builds the layout detached, attaches it on request and binds it. bind
 * checks the three children in order and throws naming the first missing one, so a returned
 * binding always holds all three.
 */
package com.cydanix.feature.member.member_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitRefreshLayout;

import app.resources5.LayoutResourceIds;
import app.resources5.ResourceIds;

public final class MemberWalletFragmentCrashHistoryListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout layoutHeader;

    @NonNull
    public final UiKitRefreshLayout vRefresh;

    @NonNull
    public final RecyclerView rvCrashHistory;

    public MemberWalletFragmentCrashHistoryListBinding(@NonNull ConstraintLayout root,
            @NonNull LinearLayout layoutHeader, @NonNull UiKitRefreshLayout vRefresh,
            @NonNull RecyclerView rvCrashHistory) {
        this.rootView = root;
        this.layoutHeader = layoutHeader;
        this.vRefresh = vRefresh;
        this.rvCrashHistory = rvCrashHistory;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * layoutHeader is checked first, then vRefresh, then rvCrashHistory; id holds whichever lookup
     * was tried last.
     */
    @NonNull
    public static MemberWalletFragmentCrashHistoryListBinding bind(@NonNull View view) {
        int id = ResourceIds.layoutHeader;
        LinearLayout layoutHeader = ViewBindings.findChildViewById(view, id);
        if (layoutHeader != null) {
            id = ResourceIds.vRefresh;
            UiKitRefreshLayout vRefresh = ViewBindings.findChildViewById(view, id);
            if (vRefresh != null) {
                id = ResourceIds.rvCrashHistory;
                RecyclerView rvCrashHistory = ViewBindings.findChildViewById(view, id);
                if (rvCrashHistory != null) {
                    // Requires the layout root to be a ConstraintLayout.
                    return new MemberWalletFragmentCrashHistoryListBinding((ConstraintLayout) view,
                            layoutHeader, vRefresh, rvCrashHistory);
                }
            }
        }
        // Reached when any of the three lookups returned null; if only rvCrashHistory is absent,
        // the message names ResourceIds.rvCrashHistory.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MemberWalletFragmentCrashHistoryListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutResourceIds.member_wallet_fragment_crash_history_list, parent, false);
        if (attachToParent) {
            // Attaching happens before bind, so a layout missing a child still ends up added to
            // parent when bind throws.
            parent.addView(root);
        }
        return bind(root);
    }
}
