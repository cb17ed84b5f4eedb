/*
 * Holds references to the list and title bar of the member wallet privacy list layout. inflate
 * builds the view tree and passes its root to bind, which finds both children by id and hands them
 * to the constructor. bind throws an exception naming the first missing id instead of returning a
 * binding with an unset field.
 */
package com.cydanix.feature.member.member_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitTitleBar;

import app.resources5.ResourceIds;
import app.resources5.LayoutResourceIds;

public final class MemberWalletFragmentPrivacyListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final UiKitTitleBar titleBar;

    public MemberWalletFragmentPrivacyListBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull UiKitTitleBar titleBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MemberWalletFragmentPrivacyListBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup and a failed one breaks to the throw, so the message names
        // that id; the recycler view is checked first, so if both are missing only
        // privacyListRecyclerView is reported.
        missingId: {
            id = ResourceIds.privacyListRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ResourceIds.privacyListTitleBar;
            UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a tree with a root of another class fails
            // here with ClassCastException.
            return new MemberWalletFragmentPrivacyListBinding((ConstraintLayout) rootView, recyclerView,
                    titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MemberWalletFragmentPrivacyListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the layout root rather than parent and leaves attaching
        // to the check below.
        View root = inflater.inflate(LayoutResourceIds.memberWalletFragmentPrivacyList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
