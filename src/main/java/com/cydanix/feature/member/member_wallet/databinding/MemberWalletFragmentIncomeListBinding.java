/*
 * Wraps the income-list layout: a LinearLayout root plus six required children, namely three
 * LinearLayouts, a UiKitRefreshLayout, a RecyclerView and a TextView. inflate builds the tree from
 * LayoutResourceIds.memberWalletFragmentIncomeList and delegates to bind. bind resolves the
 * children one by one and fails on the first one missing. Because the constructor only stores the
 * views, a binding obtained through bind always has every field filled.
 */
package com.cydanix.feature.member.member_wallet.databinding;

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

import app.resources5.LayoutResourceIds;
import app.resources5.ResourceIds;

public final class MemberWalletFragmentIncomeListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Filled from the child with id ResourceIds.linearLayout, not from an id of its own name.
     * listLayout and emptyLayout come from the ids listLayout and emptyLayout.
     */
    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout listLayout;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final UiKitRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView;

    /**
     * The argument order must match the call in bind. Four parameters share the LinearLayout type,
     * so swapping two of them would still compile but would bind the wrong views.
     */
    public MemberWalletFragmentIncomeListBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout headerLayout, @NonNull LinearLayout listLayout, @NonNull LinearLayout emptyLayout, @NonNull UiKitRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.listLayout = listLayout;
        this.emptyLayout = emptyLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MemberWalletFragmentIncomeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root rather than parent, which is
        // the view bind must search. The manual addView then attaches it when asked, and it needs
        // a non-null parent in that case.
        View root = inflater.inflate(LayoutResourceIds.memberWalletFragmentIncomeList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a child is missing the exception is thrown with the tree
        // already attached to parent.
        return bind(root);
    }

    @NonNull
    public static MemberWalletFragmentIncomeListBinding bind(@NonNull View rootView) {
        // Lookups run in the order linearLayout, listLayout, emptyLayout, refreshLayout,
        // recyclerView, textView. id keeps the last one tried. If emptyLayout is missing, the
        // first two results are discarded, the last three lookups never run, and the message names
        // ResourceIds.emptyLayout.
        int id = ResourceIds.linearLayout;
        LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
        if (linearLayout != null) {
            id = ResourceIds.listLayout;
            LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout1 != null) {
                id = ResourceIds.emptyLayout;
                LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
                if (linearLayout2 != null) {
                    id = ResourceIds.refreshLayout;
                    // findChildViewById is generic and its result is cast to the declared type. A
                    // view with this id but of another class fails with ClassCastException rather
                    // than returning null.
                    UiKitRefreshLayout uiKitRefreshLayout = ViewBindings.findChildViewById(rootView, id);
                    if (uiKitRefreshLayout != null) {
                        id = ResourceIds.recyclerView;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                        if (recyclerView != null) {
                            id = ResourceIds.textView;
                            TextView textView = ViewBindings.findChildViewById(rootView, id);
                            if (textView != null) {
                                // The root must itself be a LinearLayout for this cast to succeed.
                                // It is taken as passed, not looked up by id.
                                return new MemberWalletFragmentIncomeListBinding((LinearLayout) rootView, linearLayout, linearLayout1, linearLayout2, uiKitRefreshLayout, recyclerView, textView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six lookups returned null. getResourceName converts the
        // numeric id into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
