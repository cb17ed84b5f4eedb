/*
 * Binds the live video layout, a RelativeLayout root holding one SVGA view. inflate builds the
 * tree without attaching it, adds it to the parent when asked, and passes it to bind. bind finds
 * the SVGA view by id or throws, naming that id.
 */
package com.daltavia.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitSVGAImageView;

import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

public final class UikitViewLiveVideoSvgBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final UiKitSVGAImageView svgaView;

    public UikitViewLiveVideoSvgBinding(@NonNull RelativeLayout rootView,
            @NonNull UiKitSVGAImageView svgaView) {
        this.rootView = rootView;
        this.svgaView = svgaView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UikitViewLiveVideoSvgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that bind runs on the new root. With attachToParent true, parent
        // must be non-null.
        View root = inflater.inflate(LayoutIds.uikit_view_live_video_svg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UikitViewLiveVideoSvgBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        // There is only one lookup, so when the error is thrown id is always the SVGA view's id.
        missingId: {
            id = ViewIds.liveVideoSvgaView;
            UiKitSVGAImageView svgaView = ViewBindings.findChildViewById(rootView, id);
            if (svgaView == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after the child lookup succeeds. A root of
            // another type throws ClassCastException here.
            return new UikitViewLiveVideoSvgBinding((RelativeLayout) rootView, svgaView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
