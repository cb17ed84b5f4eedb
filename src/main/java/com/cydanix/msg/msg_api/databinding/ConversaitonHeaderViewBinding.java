/*
 * Gives typed access to a FrameLayout root and three ViewStub children of a header layout. inflate
 * builds the tree unattached, optionally adds it to parent and calls bind. bind looks the stubs up
 * in the order first, second, third and throws, naming the first one it cannot find. content is
 * the root view itself, so content and rootView always refer to the same object.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.liveroom.ids.LayoutIds;
import app.liveroom.ids.ResourceIds;

/**
 * Bindings for the {@code conversaiton_header_view} layout.
 */
public final class ConversaitonHeaderViewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final ViewStub firstStub;

    @NonNull
    public final ViewStub secondStub;

    @NonNull
    public final ViewStub thirdStub;

    public ConversaitonHeaderViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content,
            @NonNull ViewStub firstStub, @NonNull ViewStub secondStub,
            @NonNull ViewStub thirdStub) {
        this.rootView = rootView;
        this.content = content;
        this.firstStub = firstStub;
        this.secondStub = secondStub;
        this.thirdStub = thirdStub;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConversaitonHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps root as the inflated view; a true flag with a null parent throws at
        // addView.
        View root = inflater.inflate(LayoutIds.conversaiton_header_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConversaitonHeaderViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // content is not looked up by id, so it can never take the missing-id path; a root
            // that is not a FrameLayout throws ClassCastException here instead.
            FrameLayout content = (FrameLayout) rootView;
            id = ResourceIds.first_stub;
            // A ViewStub leaves the view tree once it has been inflated, so calling bind after
            // inflating a stub can end in the missing-id exception.
            ViewStub firstStub = ViewBindings.findChildViewById(rootView, id);
            if (firstStub == null) {
                break missingId;
            }

            id = ResourceIds.second_stub;
            ViewStub secondStub = ViewBindings.findChildViewById(rootView, id);
            if (secondStub == null) {
                break missingId;
            }

            id = ResourceIds.third_stub;
            ViewStub thirdStub = ViewBindings.findChildViewById(rootView, id);
            if (thirdStub == null) {
                break missingId;
            }

            return new ConversaitonHeaderViewBinding((FrameLayout) rootView, content, firstStub,
                    secondStub, thirdStub);
        }
        // getResourceName turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
