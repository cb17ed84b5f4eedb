/*
 * Binds the item_register_guide_tags layout, whose root is a FrameLayout holding one
 * GuideTagsView. inflate builds the layout and hands its root to bind, which looks up
 * guide_tags_view and either returns the binding or throws naming the missing ID.
 */
package com.cydanix.feature.member.tags.databinding;

import com.cydanix.feature.member.tags.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydanix.feature.member.tags.view.GuideTagsView;

public final class ItemRegisterGuideTagsBinding implements ViewBinding {

    @NonNull
    public final GuideTagsView guideTagsView;

    @NonNull
    public final FrameLayout rootView;

    public ItemRegisterGuideTagsBinding(@NonNull FrameLayout rootView, @NonNull GuideTagsView guideTagsView) {
        this.rootView = rootView;
        this.guideTagsView = guideTagsView;
    }

    @NonNull
    public static ItemRegisterGuideTagsBinding bind(@NonNull View rootView) {
        int id = R.id.guide_tags_view;
        GuideTagsView guideTagsView = (GuideTagsView) rootView.findViewById(id);
        // With a single lookup, any failure here reports guide_tags_view.
        if (guideTagsView != null) {
            // The root is cast to FrameLayout only after the child is found, so a root of another
            // type throws ClassCastException at this point.
            return new ItemRegisterGuideTagsBinding((FrameLayout) rootView, guideTagsView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemRegisterGuideTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout root itself, which bind requires.
        // Attachment, if requested, happens on the next lines, where parent must then be non-null.
        View root = inflater.inflate(R.layout.item_register_guide_tags, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
