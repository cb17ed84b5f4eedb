package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

/**
 * 盲盒入口视图
 */
public final class PublicLiveBlindBoxEnterViewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView blindBoxCoverImage;

    @NonNull
    public final LinearLayout blindBoxFirstLayout;

    @NonNull
    public final LinearLayout blindBoxSecondLayout;

    /**
     * Same object as rootView. The layout root doubles as the entry layout.
     */
    @NonNull
    public final FrameLayout enterLayout;

    @NonNull
    public final TextView blindBoxTitleText;

    @NonNull
    public final TextView blindBoxSubtitleText;

    public PublicLiveBlindBoxEnterViewBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView blindBoxCoverImage, @NonNull LinearLayout blindBoxFirstLayout,
            @NonNull LinearLayout blindBoxSecondLayout, @NonNull FrameLayout enterLayout,
            @NonNull TextView blindBoxTitleText, @NonNull TextView blindBoxSubtitleText) {
        this.rootView = rootView;
        this.blindBoxCoverImage = blindBoxCoverImage;
        this.blindBoxFirstLayout = blindBoxFirstLayout;
        this.blindBoxSecondLayout = blindBoxSecondLayout;
        this.enterLayout = enterLayout;
        this.blindBoxTitleText = blindBoxTitleText;
        this.blindBoxSubtitleText = blindBoxSubtitleText;
    }

    @NonNull
    public static PublicLiveBlindBoxEnterViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached, then adds to parent only on request. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(ResourceIds2.blindBoxEnterLayoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up required children in order and reports the first one missing. The root must be a
     * FrameLayout, since both enterLayout and rootView are cast from it.
     */
    @NonNull
    public static PublicLiveBlindBoxEnterViewBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, so after a break it identifies the absent view.
        missingId: {
            id = DranoLorApiConstants.blindBoxCoverImageId;
            ImageView blindBoxCoverImage = ViewBindings.findChildViewById(rootView, id);
            if (blindBoxCoverImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.blindBoxFirstLayoutId;
            LinearLayout blindBoxFirstLayout = ViewBindings.findChildViewById(rootView, id);
            if (blindBoxFirstLayout == null) {
                break missingId;
            }

            id = DranoLorApiConstants.blindBoxSecondLayoutId;
            LinearLayout blindBoxSecondLayout = ViewBindings.findChildViewById(rootView, id);
            if (blindBoxSecondLayout == null) {
                break missingId;
            }

            // Not looked up by id. The root itself is the entry layout, so this cast fails with
            // ClassCastException rather than reporting a missing view.
            FrameLayout enterLayout = (FrameLayout) rootView;

            id = DranoLorApiConstants.blindBoxTitleTextId;
            TextView blindBoxTitleText = ViewBindings.findChildViewById(rootView, id);
            if (blindBoxTitleText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.blindBoxSubtitleTextId;
            TextView blindBoxSubtitleText = ViewBindings.findChildViewById(rootView, id);
            if (blindBoxSubtitleText == null) {
                break missingId;
            }

            return new PublicLiveBlindBoxEnterViewBinding((FrameLayout) rootView,
                    blindBoxCoverImage, blindBoxFirstLayout, blindBoxSecondLayout, enterLayout,
                    blindBoxTitleText, blindBoxSubtitleText);
        }
        // Resolves the numeric id to its resource name for the message. An id that is not a
        // resource makes getResourceName throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
