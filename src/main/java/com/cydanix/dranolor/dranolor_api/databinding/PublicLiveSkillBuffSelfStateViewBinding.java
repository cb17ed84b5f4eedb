/*
 * Binds a small layout made of a FrameLayout root holding one TextView. inflate creates the views,
 * adds the root to the parent only when asked and passes it to bind. bind finds the text by id and
 * throws a NullPointerException with the id's resource name if it is absent.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class PublicLiveSkillBuffSelfStateViewBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView stateText;

    public PublicLiveSkillBuffSelfStateViewBinding(@NonNull FrameLayout rootView, @NonNull TextView stateText) {
        this.rootView = rootView;
        this.stateText = stateText;
    }

    @NonNull
    public static PublicLiveSkillBuffSelfStateViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.publicLiveSkillBuffSelfStateView, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicLiveSkillBuffSelfStateViewBinding bind(@NonNull View rootView) {
        int i = DranoLorApiConstants.skillBuffSelfStateText;
        TextView stateText = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (stateText != null) {
            // The root is cast to FrameLayout, so binding a view of any other type throws
            // ClassCastException even when the text was found.
            return new PublicLiveSkillBuffSelfStateViewBinding((FrameLayout) rootView, stateText);
        }
        // Only the single text lookup can fail, so the reported name is always that of
        // skillBuffSelfStateText.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
