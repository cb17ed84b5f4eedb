/*
 * Binds the video play layout: a RelativeLayout root with a cover image, a play icon, a loading
 * view and a VideoView. inflate builds the tree and hands it to bind. bind checks the four
 * children in order and returns a binding holding them only when all are found; otherwise it
 * throws a NullPointerException that names the first missing id. The root is stored once, in
 * rootLayout, and returned by getRoot.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitLoadingView;

public final class MomentViewVideoPlayBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final UiKitLoadingView loadingView;

    @NonNull
    public final VideoView videoView;

    /**
     * Stores the views unchecked; bind is what guarantees each argument came from the layout.
     */
    public MomentViewVideoPlayBinding(@NonNull RelativeLayout rootLayout,
            @NonNull ImageView coverImage, @NonNull ImageView playIcon,
            @NonNull UiKitLoadingView loadingView, @NonNull VideoView videoView) {
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
        this.playIcon = playIcon;
        this.loadingView = loadingView;
        this.videoView = videoView;
    }

    @NonNull
    public static MomentViewVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, with parent used for layout params. When attachToParent is true the
        // view is added to parent here, so parent must be non-null.
        View root = inflater.inflate(LayoutIds.momentViewVideoPlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentViewVideoPlayBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by name.
        int id;
        // Setting id ahead of each lookup keeps the failing id after a break. For example, if the
        // cover image and play icon are found but the loading view is missing, the message names
        // videoLoadingView.
        missingId: {
            id = ResourceIds.videoCoverImage;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = ResourceIds.videoPlayIcon;
            ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
            if (playIcon == null) {
                break missingId;
            }

            id = ResourceIds.videoLoadingView;
            UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = ResourceIds.videoView;
            VideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // A root other than RelativeLayout makes this cast throw ClassCastException.
            return new MomentViewVideoPlayBinding((RelativeLayout) rootView, coverImage, playIcon,
                    loadingView, videoView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
