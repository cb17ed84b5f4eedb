/*
 * Binds the rtc video view layout, whose FrameLayout root contains a video container, a
 * TextureView and a remote video container. inflate builds the view tree from LayoutIds.layoutId
 * and passes it to bind. bind resolves each child by id and builds the binding, or throws naming
 * the first view it could not find. getRoot returns the root frame.
 */
package com.daltavia.core.rtc.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.rtc3.LayoutIds;
import app.rtc3.RtcViewIds;

public final class RtcViewVideoBinding implements ViewBinding {

    @NonNull
    public final FrameLayout containerLayout;

    @NonNull
    public final FrameLayout remoteVideoContainer;

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final FrameLayout videoContainer;

    @NonNull
    public final TextureView videoTexture;

    public RtcViewVideoBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout containerLayout, @NonNull FrameLayout videoContainer, @NonNull TextureView videoTexture, @NonNull FrameLayout remoteVideoContainer) {
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.videoContainer = videoContainer;
        this.videoTexture = videoTexture;
        this.remoteVideoContainer = remoteVideoContainer;
    }

    public static @NonNull RtcViewVideoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in the order video container, texture, remote container, and id keeps
            // the last one attempted so the error below names the missing view.
            id = RtcViewIds.videoContainerId;
            FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer != null) {
                // The root view itself fills the containerLayout field; the cast requires the root
                // to be a FrameLayout.
                FrameLayout containerLayout = (FrameLayout) rootView;
                id = RtcViewIds.videoTextureId;
                TextureView videoTexture = ViewBindings.findChildViewById(rootView, id);
                if (videoTexture != null) {
                    id = RtcViewIds.remoteVideoContainerId;
                    FrameLayout remoteVideoContainer = ViewBindings.findChildViewById(rootView, id);
                    if (remoteVideoContainer != null) {
                        // The root appears twice here, once as rootLayout and once as
                        // containerLayout.
                        return new RtcViewVideoBinding((FrameLayout) rootView, containerLayout, videoContainer, videoTexture, remoteVideoContainer);
                    }
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static @NonNull RtcViewVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the root comes back rather than the parent, then
        // adds it by hand when asked; parent must be non-null in that case.
        View root = inflater.inflate(LayoutIds.layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A layout missing any required child fails here with a NullPointerException rather than
        // returning a partial binding.
        return bind(root);
    }

    @Override
    public @NonNull FrameLayout getRoot() {
        // Returns the same object as containerLayout, since bind passes the root for both.
        return rootLayout;
    }
}
