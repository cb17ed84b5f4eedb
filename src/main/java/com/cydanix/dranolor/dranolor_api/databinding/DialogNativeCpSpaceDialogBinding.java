/*
 * Binds the CP space dialog layout. inflate builds ResourceIds2.dialog_native_cp_space_dialog
 * without attaching it and passes the root to bind. bind resolves twelve required children by
 * DranoLorApiConstants IDs and stores them through the constructor: ten image views, a
 * LinearLayout and a nested ConstraintLayout. The first missing ID aborts binding with an
 * exception that names it, and getRoot returns the top ConstraintLayout, which is a different view
 * from contentLayout.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

/**
 * Field names drift from their IDs after the fourth image. topLeftImage, topRightImage and
 * rightBadgeImage hold cp_space_image_1 to 3, and bottomImage holds dialog_common_image.
 * backgroundImage, decorImage, spineImage, leftBadgeImage and iconImage hold cp_space_image_4 to
 * 8, and cpSpaceImage9 holds cp_space_image_9.
 */
public final class DialogNativeCpSpaceDialogBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView topLeftImage;
    @NonNull
    public final ImageView topRightImage;
    @NonNull
    public final ImageView rightBadgeImage;
    @NonNull
    public final ImageView bottomImage;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final ImageView decorImage;
    @NonNull
    public final ImageView spineImage;
    @NonNull
    public final ImageView leftBadgeImage;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ImageView cpSpaceImage9;
    @NonNull
    public final LinearLayout cpSpaceLinearLayout;
    /**
     * Found by content_layout among the root's descendants. findChildViewById skips the view it
     * starts from, so this is never the same object as rootView.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Ten ImageView arguments in a row: order must match the field list, where the dialog_common_image view (bottomImage)
     * sits fourth, not at the end.
     */
    public DialogNativeCpSpaceDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ImageView imageView7, @NonNull ImageView imageView8, @NonNull ImageView imageView9, @NonNull ImageView imageView10, @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.topLeftImage = imageView;
        this.topRightImage = imageView2;
        this.rightBadgeImage = imageView3;
        this.bottomImage = imageView4;
        this.backgroundImage = imageView5;
        this.decorImage = imageView6;
        this.spineImage = imageView7;
        this.leftBadgeImage = imageView8;
        this.iconImage = imageView9;
        this.cpSpaceImage9 = imageView10;
        this.cpSpaceLinearLayout = linearLayout;
        this.contentLayout = constraintLayout2;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogNativeCpSpaceDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false makes inflate return this layout's own root for bind to cast; when
        // attaching is requested it is done by hand and needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(ResourceIds2.dialog_native_cp_space_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static DialogNativeCpSpaceDialogBinding bind(@NonNull View view) {
        // Each step overwrites i11 before its lookup, so at the throw i11 names the first ID that
        // came back null. For example, if cp_space_image_5 is absent, cp_space_image_6 onward are
        // never searched.
        int i11 = DranoLorApiConstants.cp_space_image_1;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i11);
        if (imageView != null) {
            i11 = DranoLorApiConstants.cp_space_image_2;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i11);
            if (imageView2 != null) {
                i11 = DranoLorApiConstants.cp_space_image_3;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i11);
                if (imageView3 != null) {
                    // The shared dialog_common_image lookup comes fourth, matching the fourth
                    // image slot in the constructor call.
                    i11 = DranoLorApiConstants.dialog_common_image;
                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, i11);
                    if (imageView4 != null) {
                        i11 = DranoLorApiConstants.cp_space_image_4;
                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, i11);
                        if (imageView5 != null) {
                            i11 = DranoLorApiConstants.cp_space_image_5;
                            ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, i11);
                            if (imageView6 != null) {
                                i11 = DranoLorApiConstants.cp_space_image_6;
                                ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, i11);
                                if (imageView7 != null) {
                                    i11 = DranoLorApiConstants.cp_space_image_7;
                                    ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(view, i11);
                                    if (imageView8 != null) {
                                        i11 = DranoLorApiConstants.cp_space_image_8;
                                        ImageView imageView9 = (ImageView) ViewBindings.findChildViewById(view, i11);
                                        if (imageView9 != null) {
                                            i11 = DranoLorApiConstants.cp_space_image_9;
                                            ImageView imageView10 = (ImageView) ViewBindings.findChildViewById(view, i11);
                                            if (imageView10 != null) {
                                                i11 = DranoLorApiConstants.cp_space_linear_layout;
                                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i11);
                                                if (linearLayout != null) {
                                                    i11 = DranoLorApiConstants.content_layout;
                                                    // The last required view; if the view under
                                                    // content_layout is not a ConstraintLayout, this
                                                    // cast throws ClassCastException instead of failing
                                                    // the null check.
                                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i11);
                                                    if (constraintLayout != null) {
                                                        // The ten image views go in lookup order. The root
                                                        // is cast to ConstraintLayout, so a layout with
                                                        // another root type throws ClassCastException here.
                                                        return new DialogNativeCpSpaceDialogBinding((ConstraintLayout) view, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, imageView9, imageView10, linearLayout, constraintLayout);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into package:id/entry form for the message. Any
        // null lookup above falls through to this line.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i11)));
    }
}
