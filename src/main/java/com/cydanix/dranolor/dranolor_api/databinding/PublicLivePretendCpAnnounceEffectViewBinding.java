/*
 * Binds an announce-effect layout. inflate builds it and optionally attaches it to a parent; bind
 * then finds eight child views by id in a fixed order, among them an EffectView and a
 * GiftTransparentVideoViewV2. It builds the binding with the root cast to ConstraintLayout. If any
 * child is absent, binding stops at that child and throws a NullPointerException naming its
 * resource id, so a returned instance has every field set. All fields are final and assigned once
 * in the constructor.
 */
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.effect.EffectView;
import com.daltavia.core.uikit.view.gtv.GiftTransparentVideoViewV2;

/**
 * CP公告动效控件的视图绑定。
 */
public final class PublicLivePretendCpAnnounceEffectViewBinding implements ViewBinding {
    /**
     * 公告动效控件根布局。
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * Declared as EffectView, so the view found under effectViewId must be that class or a
     * subclass.
     */
    @NonNull
    public final EffectView effectView;

    @NonNull
    public final GiftTransparentVideoViewV2 giftVideoView;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final LinearLayout nameLayout;

    @NonNull
    public final TextView firstNameText;

    @NonNull
    public final TextView secondNameText;

    @NonNull
    public final TextView descText;

    /**
     * Assigns the references without checks; they are guaranteed non-null only when built through
     * bind.
     */
    public PublicLivePretendCpAnnounceEffectViewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout frameLayout,
            @NonNull EffectView effectView,
            @NonNull GiftTransparentVideoViewV2 giftVideoView,
            @NonNull ImageView avatarImage,
            @NonNull LinearLayout nameLayout,
            @NonNull TextView firstNameText,
            @NonNull TextView secondNameText,
            @NonNull TextView descText) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.effectView = effectView;
        this.giftVideoView = giftVideoView;
        this.avatarImage = avatarImage;
        this.nameLayout = nameLayout;
        this.firstNameText = firstNameText;
        this.secondNameText = secondNameText;
        this.descText = descText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Narrows the View return of ViewBinding.getRoot to ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static PublicLivePretendCpAnnounceEffectViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params and the returned view
        // is the layout root that bind expects.
        View root = inflater.inflate(ResourceIds2.publicLivePretendCpAnnounceEffectViewLayout, parent, false);
        // Attaching needs a non-null parent; otherwise addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicLivePretendCpAnnounceEffectViewBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup, so the error path after the block can report which
        // view was missing.
        int id;
        missingId:
        {
            id = DranoLorApiConstants.frameLayoutId;
            // findChildViewById searches below the root and returns null when nothing carries the
            // id; a null at any step drops control out of the block.
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout != null) {
                id = DranoLorApiConstants.effectViewId;
                EffectView effectView = ViewBindings.findChildViewById(rootView, id);
                if (effectView != null) {
                    id = DranoLorApiConstants.giftVideoViewId;
                    // A view under giftVideoViewId that is not a GiftTransparentVideoViewV2 fails
                    // the implied cast with ClassCastException rather than being treated as
                    // missing.
                    GiftTransparentVideoViewV2 giftVideoView = ViewBindings.findChildViewById(rootView, id);
                    if (giftVideoView != null) {
                        id = DranoLorApiConstants.avatarImageId;
                        ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
                        if (avatarImage != null) {
                            id = DranoLorApiConstants.nameLayoutId;
                            LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
                            if (nameLayout != null) {
                                id = DranoLorApiConstants.firstNameTextId;
                                TextView firstNameText = ViewBindings.findChildViewById(rootView, id);
                                if (firstNameText != null) {
                                    id = DranoLorApiConstants.secondNameTextId;
                                    TextView secondNameText = ViewBindings.findChildViewById(rootView, id);
                                    if (secondNameText != null) {
                                        id = DranoLorApiConstants.descTextId;
                                        TextView descText = ViewBindings.findChildViewById(rootView, id);
                                        if (descText != null) {
                                            // Reached only when all eight lookups succeed; a root
                                            // of another type makes the ConstraintLayout cast
                                            // throw ClassCastException.
                                            return new PublicLivePretendCpAnnounceEffectViewBinding(
                                                    (ConstraintLayout) rootView,
                                                    frameLayout,
                                                    effectView,
                                                    giftVideoView,
                                                    avatarImage,
                                                    nameLayout,
                                                    firstNameText,
                                                    secondNameText,
                                                    descText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if frameLayout, effectView and giftVideoView are found but avatarImage is not,
        // id is left at avatarImageId and the message names that resource; the four later ids are
        // never looked up.
        String missingView = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingView);
    }
}
