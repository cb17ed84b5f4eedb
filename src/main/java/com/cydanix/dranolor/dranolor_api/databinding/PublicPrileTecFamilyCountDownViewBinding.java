/*
 * Binds a countdown layout. inflate produces the view tree and optionally attaches it to a parent.
 * bind resolves three children in order, two TextViews and a StateTextView, then wraps them with
 * the root cast to ConstraintLayout. The first child not found stops binding with a
 * NullPointerException that names its resource id.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateTextView;

/**
 * 家族PK倒计时控件的视图绑定。
 */
public final class PublicPrileTecFamilyCountDownViewBinding implements ViewBinding {
    /**
     * 倒计时控件根布局。
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView firstCountText;

    @NonNull
    public final TextView secondCountText;

    /**
     * Declared as StateTextView, so the view under countDownTextId must be that class or a
     * subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final StateTextView countDownText;

    /**
     * Stores references unchecked; only bind ensures each one was found.
     */
    public PublicPrileTecFamilyCountDownViewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView firstCountText,
            @NonNull TextView secondCountText,
            @NonNull StateTextView countDownText) {
        this.rootView = rootView;
        this.firstCountText = firstCountText;
        this.secondCountText = secondCountText;
        this.countDownText = countDownText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PublicPrileTecFamilyCountDownViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used for layout params only, since attachToRoot is false, so the layout
        // root is what bind receives.
        View root = inflater.inflate(ResourceIds2.publicPrileTecFamilyCountDownViewLayout, parent, false);
        // Needs a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicPrileTecFamilyCountDownViewBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so a failed lookup can be reported by name after the
        // block.
        int id;
        missingId:
        {
            id = DranoLorApiConstants.firstCountTextId;
            TextView firstCountText = ViewBindings.findChildViewById(rootView, id);
            if (firstCountText != null) {
                id = DranoLorApiConstants.secondCountTextId;
                TextView secondCountText = ViewBindings.findChildViewById(rootView, id);
                if (secondCountText != null) {
                    id = DranoLorApiConstants.countDownTextId;
                    StateTextView countDownText = ViewBindings.findChildViewById(rootView, id);
                    if (countDownText != null) {
                        // Reached only when all three lookups succeed; a root that is not a
                        // ConstraintLayout throws ClassCastException here.
                        return new PublicPrileTecFamilyCountDownViewBinding(
                                (ConstraintLayout) rootView,
                                firstCountText,
                                secondCountText,
                                countDownText);
                    }
                }
            }
        }
        // Example: if firstCountText is found but secondCountText is not, id is still
        // secondCountTextId, countDownTextId is never looked up, and the message names
        // secondCountTextId's resource.
        String missingView = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingView);
    }
}
