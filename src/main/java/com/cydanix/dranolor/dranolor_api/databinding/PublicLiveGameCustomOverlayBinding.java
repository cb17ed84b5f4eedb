/*
 * Binds the game overlay layout: a message view, a game top view, left and right images and rows,
 * and a family game operation view, all under a RelativeLayout root. inflate builds it from
 * ResourceIds2.public_live_game_custom_overlay without attaching it and hands it to bind. bind
 * looks up the seven children beneath the root in a fixed order. It returns a binding only when
 * all of them exist, and otherwise throws a NullPointerException naming the first id not found.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.cydanix.dranolor.dranolor_api.pk.view.PKFamilyGameOperationView;
import com.cydanix.dranolor.dranolor_api.view.PublicLiveGameTopView;
import com.cydanix.dranolor.dranolor_api.view.PublicLiveMessageView;

public final class PublicLiveGameCustomOverlayBinding implements ViewBinding {
    @NonNull
    public final PublicLiveMessageView messageView;
    @NonNull
    public final PublicLiveGameTopView topView;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final LinearLayout rightLayout;
    @NonNull
    public final PKFamilyGameOperationView operationView;
    @NonNull
    public final RelativeLayout root;

    /**
     * The constructor order matches the lookups in bind. The two ImageViews and the two
     * LinearLayouts each share a type, so swapping the left and right arguments would compile but
     * mix up the sides.
     */
    public PublicLiveGameCustomOverlayBinding(@NonNull RelativeLayout relativeLayout, @NonNull PublicLiveMessageView publicLiveMessageView, @NonNull PublicLiveGameTopView publicLiveGameTopView, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull PKFamilyGameOperationView pKFamilyGameOperationView) {
        this.root = relativeLayout;
        this.messageView = publicLiveMessageView;
        this.topView = publicLiveGameTopView;
        this.leftImage = imageView;
        this.rightImage = imageView2;
        this.leftLayout = linearLayout;
        this.rightLayout = linearLayout2;
        this.operationView = pKFamilyGameOperationView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static PublicLiveGameCustomOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // Inflation does not attach, so the view passed to bind is the layout's own
        // RelativeLayout. A true attachToParent requires a non-null container for addView.
        View root = inflater.inflate(ResourceIds2.public_live_game_custom_overlay, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicLiveGameCustomOverlayBinding bind(@NonNull View rootView) {
        // findChildViewById checks only the descendants of rootView, not rootView itself. id2 is
        // overwritten before each lookup, so it names the view that failed.
        int id2 = DranoLorApiConstants.message_view;
        PublicLiveMessageView publicLiveMessageView = (PublicLiveMessageView) ViewBindings.findChildViewById(rootView, id2);
        if (publicLiveMessageView != null) {
            id2 = DranoLorApiConstants.game_top_view;
            PublicLiveGameTopView publicLiveGameTopView = (PublicLiveGameTopView) ViewBindings.findChildViewById(rootView, id2);
            if (publicLiveGameTopView != null) {
                // iv_left and iv_right fill leftImage and rightImage. ll_left and ll_right, looked
                // up next, fill leftLayout and rightLayout.
                id2 = DranoLorApiConstants.iv_left;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id2);
                if (imageView != null) {
                    id2 = DranoLorApiConstants.iv_right;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id2);
                    if (imageView2 != null) {
                        id2 = DranoLorApiConstants.ll_left;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id2);
                        if (linearLayout != null) {
                            id2 = DranoLorApiConstants.ll_right;
                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id2);
                            if (linearLayout2 != null) {
                                id2 = DranoLorApiConstants.operation_view;
                                PKFamilyGameOperationView pKFamilyGameOperationView = (PKFamilyGameOperationView) ViewBindings.findChildViewById(rootView, id2);
                                if (pKFamilyGameOperationView != null) {
                                    // The root is cast to RelativeLayout only here, after all
                                    // seven children are found, so a wrong root type fails with a
                                    // ClassCastException rather than a missing-view message.
                                    return new PublicLiveGameCustomOverlayBinding((RelativeLayout) rootView, publicLiveMessageView, publicLiveGameTopView, imageView, imageView2, linearLayout, linearLayout2, pKFamilyGameOperationView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, with message_view and game_top_view present but iv_left missing, the
        // remaining four lookups are skipped and the message carries the resource name of iv_left.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));
    }
}
