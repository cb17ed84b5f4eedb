/*
 * View binding for a bottom game layout with a RelativeLayout root and two linear layouts, one on
 * the left and one on the right. inflate inflates the layout unattached, adds it to the parent
 * only when asked, and hands it to bind. bind finds the left layout and then the right layout by
 * ID, and throws a NullPointerException naming the first one it cannot find.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

/**
 * 底部游戏视图
 */
public final class PublicLiveBottomGameViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bottomGameLeftLayout;

    @NonNull
    public final LinearLayout bottomGameRightLayout;

    public PublicLiveBottomGameViewBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout bottomGameLeftLayout, @NonNull LinearLayout bottomGameRightLayout) {
        this.rootView = rootView;
        this.bottomGameLeftLayout = bottomGameLeftLayout;
        this.bottomGameRightLayout = bottomGameRightLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PublicLiveBottomGameViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, and false keeps the view detached until the addView
        // below.
        View root = inflater.inflate(ResourceIds2.bottomGameLayoutId, parent, false);
        if (attachToParent) {
            // parent must be non-null here, since attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicLiveBottomGameViewBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so the error after the labelled block names the correct
        // view.
        int id;
        missingId: {
            // Left is checked before right, so if both are missing only the left layout's ID is
            // reported.
            id = DranoLorApiConstants.bottomGameLeftLayoutId;
            LinearLayout bottomGameLeftLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomGameLeftLayout == null) {
                break missingId;
            }

            id = DranoLorApiConstants.bottomGameRightLayoutId;
            LinearLayout bottomGameRightLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomGameRightLayout == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout; any other root type throws a
            // ClassCastException.
            return new PublicLiveBottomGameViewBinding((RelativeLayout) rootView,
                    bottomGameLeftLayout, bottomGameRightLayout);
        }
        // Reached only after a failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
