/*
 * Gives typed access to the views of the layout ResourceIds2.fragmentGmMemberMatch. inflate
 * creates the view tree and passes its root to bind. bind casts the root to ConstraintLayout,
 * looks up eleven child views by id in a fixed order, and builds the binding only if all of them
 * are found. The root view is stored twice, as rootLayout and as mainLayout, so both fields refer
 * to the same object.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitTitleBar;

public final class FragmentGmMemberMatchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * When built by bind this is the same instance as rootLayout, so changes made through either
     * field affect the one root view.
     */
    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView shareImage;

    @NonNull
    public final ImageView moreImage;

    @NonNull
    public final ImageView searchImage;

    @NonNull
    public final UiKitTitleBar titleBar;

    @NonNull
    public final TextView memberCountText;

    @NonNull
    public final TextView onlineText;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final ImageView ivGameMatchingAnim;

    /**
     * Assigns the arguments as given with no checks; the non-null guarantee comes from bind, which
     * constructs only after every lookup succeeds.
     */
    public FragmentGmMemberMatchBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout mainLayout,
            @NonNull ImageView backImage,
            @NonNull ImageView shareImage,
            @NonNull ImageView moreImage,
            @NonNull ImageView searchImage,
            @NonNull UiKitTitleBar titleBar,
            @NonNull TextView memberCountText,
            @NonNull TextView onlineText,
            @NonNull TextView emptyText,
            @NonNull View topDivider,
            @NonNull View bottomDivider,
            @NonNull ImageView ivGameMatchingAnim) {
        this.rootLayout = rootLayout;
        this.mainLayout = mainLayout;
        this.backImage = backImage;
        this.shareImage = shareImage;
        this.moreImage = moreImage;
        this.searchImage = searchImage;
        this.titleBar = titleBar;
        this.memberCountText = memberCountText;
        this.onlineText = onlineText;
        this.emptyText = emptyText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.ivGameMatchingAnim = ivGameMatchingAnim;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * The inflater is told not to attach, so the parent only shapes the root's layout params. The
     * root is added here when attachToParent is true, which requires a non-null parent.
     */
    @NonNull
    public static FragmentGmMemberMatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.fragmentGmMemberMatch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGmMemberMatchBinding bind(@NonNull View rootView) {
        int id;
        // The cast runs before any lookup, so a root of another type fails at once with
        // ClassCastException. The root can't be reached through findChildViewById, which searches
        // only children, so it is taken directly from rootView.
        ConstraintLayout mainLayout = (ConstraintLayout) rootView;
        missingId: {
            // Each step sets id before its lookup, so on a break id names the view that was
            // missing.
            id = DranoLorApiConstants.gmMemberBackImage;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.gmMemberShareImage;
            ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
            if (shareImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.gmMemberMoreImage;
            ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
            if (moreImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.gmMemberSearchImage;
            ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
            if (searchImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.gmMemberTitleBar;
            UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = DranoLorApiConstants.gmMemberCountText;
            TextView memberCountText = ViewBindings.findChildViewById(rootView, id);
            if (memberCountText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.gmMemberOnlineText;
            TextView onlineText = ViewBindings.findChildViewById(rootView, id);
            if (onlineText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.gmMemberEmptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.gmMemberTopDivider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            id = DranoLorApiConstants.gmMemberBottomDivider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = DranoLorApiConstants.ivGameMatchingAnim;
            ImageView ivGameMatchingAnim = ViewBindings.findChildViewById(rootView, id);
            if (ivGameMatchingAnim == null) {
                break missingId;
            }

            // mainLayout fills both the rootLayout and mainLayout parameters.
            return new FragmentGmMemberMatchBinding(mainLayout, mainLayout, backImage, shareImage, moreImage, searchImage, titleBar, memberCountText, onlineText, emptyText, topDivider, bottomDivider, ivGameMatchingAnim);
        }
        // Example: with the four image views present but titleBar absent, id is
        // DranoLorApiConstants.gmMemberTitleBar when control leaves the block. The message
        // therefore ends with that resource's name, and no later view is checked.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
