/*
 * Binds a fragment layout whose ConstraintLayout root holds a RecyclerView, and gives direct field
 * access to both. inflate builds the view tree and passes it to bind, which looks up the list and
 * throws at once if it is absent.
 */
package com.cydanix.member.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cydanix.member.common.R;

public final class FragmentMomentTestBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;

    public FragmentMomentTestBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentMomentTestBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated detached, so only the flag below decides attachment; with
        // attachToParent true the parent must be non-null, or addView throws.
        View inflate = layoutInflater.inflate(R.layout.fragment_moment_test, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentMomentTestBinding bind(@NonNull View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        if (recyclerView != null) {
            // The cast requires the layout root to be a ConstraintLayout.
            return new FragmentMomentTestBinding((ConstraintLayout) view, recyclerView);
        }
        // Reaching here means the RecyclerView id was not found under view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recyclerView)));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
