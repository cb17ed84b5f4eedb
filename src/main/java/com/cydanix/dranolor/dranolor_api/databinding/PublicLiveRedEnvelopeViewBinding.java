/*
 * Binds a layout whose root is a FrameLayout holding one UiKitSVGAImageView. inflate creates the
 * view tree and optionally attaches it to a parent. bind looks up that single child and throws a
 * NullPointerException naming its id when it is absent.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;

public final class PublicLiveRedEnvelopeViewBinding implements ViewBinding {
    /**
     * 红包SVGA容器根布局。
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * 红包SVGA播放控件。
     */
    @NonNull
    public final UiKitSVGAImageView envelopeAnimation;

    public PublicLiveRedEnvelopeViewBinding(
            @NonNull FrameLayout rootView,
            @NonNull UiKitSVGAImageView envelopeAnimation) {
        this.rootView = rootView;
        this.envelopeAnimation = envelopeAnimation;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PublicLiveRedEnvelopeViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root; the parent, if any, only
        // supplies layout params.
        View root = inflater.inflate(ResourceIds2.publicLiveRedEnvelopeViewLayout, parent, false);
        // Attaching with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicLiveRedEnvelopeViewBinding bind(@NonNull View rootView) {
        // With a single lookup, id can only be envelopeAnimationId when the error path runs.
        int id;
        missingId:
        {
            id = DranoLorApiConstants.envelopeAnimationId;
            UiKitSVGAImageView envelopeAnimation = ViewBindings.findChildViewById(rootView, id);
            if (envelopeAnimation != null) {
                // The root is cast to FrameLayout; a root of any other type throws
                // ClassCastException.
                return new PublicLiveRedEnvelopeViewBinding((FrameLayout) rootView, envelopeAnimation);
            }
        }
        // Converts the int id into its resource name so the exception message is readable.
        String missingView = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingView);
    }
}
