/*
 * Keeps a reference to the root of one inflated layout and nothing else. inflate creates the view
 * tree, optionally adds it to a parent, and passes the root to bind, which wraps it without any
 * lookup.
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
 * View binding for {@code R.layout.public_live_popup_menu_common_list}.
 */
public final class PublicLivePopupMenuCommonListBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public PublicLivePopupMenuCommonListBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static PublicLivePopupMenuCommonListBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent,
                                                               boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root. The parent, if given,
        // only contributes layout params here.
        View view = inflater.inflate(ResourceIds2.publicLivePopupMenuCommonListLayout, parent, false);
        // Attaching is a separate step so bind always receives the layout root; a null parent with
        // attachToParent true throws NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PublicLivePopupMenuCommonListBinding bind(@NonNull View root) {
        // Accepts any View, since no child ids or root type are checked.
        return new PublicLivePopupMenuCommonListBinding(root);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
