/*
 * Wraps the root of one inflated layout that exposes no named child views, so binding only stores
 * the root reference. inflate builds the view tree, attaches it to a parent only on request, and
 * hands the root to bind.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydanix.dranolor.dranolor_api.ResourceIds2;

/**
 * View binding for {@code R.layout.public_live_popup_extra_times_desc}.
 */
public final class PublicLivePopupExtraTimesDescBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public PublicLivePopupExtraTimesDescBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static PublicLivePopupExtraTimesDescBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent,
                                                               boolean attachToParent) {
        // With attachToRoot false, the returned view is the layout root itself. It is added below
        // only when attachToParent is true, which then requires a non-null parent.
        View view = inflater.inflate(ResourceIds2.publicLivePopupExtraTimesDescLayout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PublicLivePopupExtraTimesDescBinding bind(@NonNull View root) {
        // No lookups or casts are done here, so any View is accepted as the root and bind cannot
        // fail for a missing child.
        return new PublicLivePopupExtraTimesDescBinding(root);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
