/*
 * Binds a loading dialog layout: a FrameLayout root holding a plain image and an animated SVGA
 * image view. inflate creates the layout and passes the root to bind. bind needs both children and
 * throws naming the missing one if either is absent.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;

/**
 * View Binding数据绑定类
 */
public final class PublicLiveDialogLoadingBinding implements ViewBinding {
    /**
     * Filled from the constructor argument named rootView and returned by getRoot.
     */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final UiKitSVGAImageView svgaImageView;

    public PublicLiveDialogLoadingBinding(@NonNull FrameLayout rootView,
              @NonNull ImageView imageView, @NonNull UiKitSVGAImageView svgaImageView) {
        this.rootLayout = rootView;
        this.imageView = imageView;
        this.svgaImageView = svgaImageView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    /**
     * With attachToParent true, parent must be non-null, because addView is called on it directly.
     */
    @NonNull
    public static PublicLiveDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.loadingLayoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the plain image first, then the SVGA view. When both are missing, the message names
     * only the first.
     */
    @NonNull
    public static PublicLiveDialogLoadingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = DranoLorApiConstants.loadingImageViewId;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = DranoLorApiConstants.loadingSvgaImageViewId;
            UiKitSVGAImageView svgaImageView = ViewBindings.findChildViewById(rootView, id);
            if (svgaImageView == null) {
                break missingId;
            }

            // The cast to FrameLayout throws ClassCastException if the layout root has another
            // type.
            return new PublicLiveDialogLoadingBinding((FrameLayout) rootView, imageView,
                    svgaImageView);
        }
        // getResourceName formats the failing id as a resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
