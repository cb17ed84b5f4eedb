/*
 * Binds the views of the LayoutIds.recharge_fragment layout. inflate builds the view tree and
 * passes its root to bind. bind finds two icons, a RecyclerView and a ViewPager by id in that
 * order. It returns a binding with the root cast to ConstraintLayout, or throws a
 * NullPointerException naming the first child that is absent.
 */
package com.cydanix.pay.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import resources.ViewIds;
import resources.LayoutIds;

public final class RechargeFragmentBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ImageView rechargeCloseIcon;

    @NonNull public final ImageView rechargeHelpIcon;

    @NonNull public final RecyclerView rechargeRecyclerView;

    @NonNull public final ViewPager rechargeViewPager;

    public RechargeFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView rechargeCloseIcon,
            @NonNull ImageView rechargeHelpIcon,
            @NonNull RecyclerView rechargeRecyclerView,
            @NonNull ViewPager rechargeViewPager) {
        this.rootView = rootView;
        this.rechargeCloseIcon = rechargeCloseIcon;
        this.rechargeHelpIcon = rechargeHelpIcon;
        this.rechargeRecyclerView = rechargeRecyclerView;
        this.rechargeViewPager = rechargeViewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RechargeFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach false gives the root layout params from parent without adding
        // it, so the view returned is the layout's root.
        View root = inflater.inflate(LayoutIds.recharge_fragment, parent, false);
        // The flag alone adds the root, so a true value with a null parent throws a
        // NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RechargeFragmentBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing child view.
        int id;
        // A successful path returns from inside the block, and every break leaves id set to the
        // lookup that returned null.
        missingId: {
            // The close icon is checked first, so it is the one reported when it and any later
            // child are absent.
            id = ViewIds.rechargeCloseIcon;
            ImageView rechargeCloseIcon = ViewBindings.findChildViewById(rootView, id);
            if (rechargeCloseIcon == null) {
                break missingId;
            }

            id = ViewIds.rechargeHelpIcon;
            ImageView rechargeHelpIcon = ViewBindings.findChildViewById(rootView, id);
            if (rechargeHelpIcon == null) {
                break missingId;
            }

            id = ViewIds.rechargeRecyclerView;
            RecyclerView rechargeRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (rechargeRecyclerView == null) {
                break missingId;
            }

            id = ViewIds.rechargeViewPager;
            ViewPager rechargeViewPager = ViewBindings.findChildViewById(rootView, id);
            if (rechargeViewPager == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs last, so a missing child is reported before a
            // wrong root type, which throws ClassCastException.
            return new RechargeFragmentBinding((ConstraintLayout) rootView, rechargeCloseIcon,
                    rechargeHelpIcon, rechargeRecyclerView, rechargeViewPager);
        }
        // Converts the failed id into its resource name so the message names the missing view
        // rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
