/*
 * Wraps the views of the exchange-list layout in one object: a ConstraintLayout root plus three
 * required children, a LinearLayout, a RecyclerView and a TextView. inflate builds the view tree
 * from LayoutResourceIds.memberWalletFragmentExchangeList and passes it to bind. bind looks up
 * each child by id in a fixed order and either builds the binding or throws, naming the first id
 * it could not find. Callers then read the public final fields, which are set once in the
 * constructor.
 */
package com.cydanix.feature.member.member_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources5.LayoutResourceIds;
import app.resources5.ResourceIds;

public final class MemberWalletFragmentExchangeListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView;

    public MemberWalletFragmentExchangeListBinding(@NonNull ConstraintLayout rootLayout, @NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MemberWalletFragmentExchangeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflated root get layout params suited to parent, while
        // attachToRoot false makes inflate return the layout root itself. When attachToParent is
        // true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(LayoutResourceIds.memberWalletFragmentExchangeList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MemberWalletFragmentExchangeListBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so a null result falls through to the throw with
        // that id. For example, if the RecyclerView is absent, id is ResourceIds.recyclerView when
        // the throw runs and the TextView is never searched.
        int id = ResourceIds.linearLayout;
        LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
        if (linearLayout != null) {
            id = ResourceIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = ResourceIds.textView;
                TextView textView = ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    // The cast requires the layout's root to be a ConstraintLayout. Any other root
                    // class fails here with ClassCastException.
                    return new MemberWalletFragmentExchangeListBinding((ConstraintLayout) rootView, linearLayout, recyclerView, textView);
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message, so a
        // missing view is reported as a NullPointerException rather than returned as null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
