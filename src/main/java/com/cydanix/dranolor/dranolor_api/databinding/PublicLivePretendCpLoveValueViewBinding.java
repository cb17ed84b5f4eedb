/*
 * Wraps the root of one inflated layout with no child fields. inflate creates the view tree,
 * attaches it to a parent only on request, and passes the root to bind, which stores it without
 * any check.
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
 * View binding for {@code R.layout.public_live_pretend_cp_love_value_view}.
 */
public final class PublicLivePretendCpLoveValueViewBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public PublicLivePretendCpLoveValueViewBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static PublicLivePretendCpLoveValueViewBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent,
                                                                   boolean attachToParent) {
        // With attachToRoot false, the inflater returns the layout root itself, and the parent
        // only shapes its layout params.
        View view = inflater.inflate(ResourceIds2.publicLivePretendCpLoveValueViewLayout, parent, false);
        // A true attachToParent requires a non-null parent, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PublicLivePretendCpLoveValueViewBinding bind(@NonNull View root) {
        // No child ids or root type are checked, so this cannot fail for a missing view.
        return new PublicLivePretendCpLoveValueViewBinding(root);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
