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
 * Typed view references for the CP space dialog layout; all thirteen views must be present or
 * binding fails.
 */
public final class DialogNativeCpSpaceDialogBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView cpSpaceImage1;
    @NonNull
    public final ImageView cpSpaceImage2;
    @NonNull
    public final ImageView cpSpaceImage3;
    @NonNull
    public final ImageView dialogCommonImage;
    @NonNull
    public final ImageView cpSpaceImage4;
    @NonNull
    public final ImageView cpSpaceImage5;
    @NonNull
    public final ImageView cpSpaceImage6;
    @NonNull
    public final ImageView cpSpaceImage7;
    @NonNull
    public final ImageView cpSpaceImage8;
    @NonNull
    public final ImageView cpSpaceImage9;
    @NonNull
    public final LinearLayout cpSpaceLinearLayout;
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Ten ImageView arguments in a row: order must match the field list, where dialogCommonImage
     * sits fourth between cpSpaceImage3 and cpSpaceImage4, not at the end.
     */
    public DialogNativeCpSpaceDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ImageView imageView7, @NonNull ImageView imageView8, @NonNull ImageView imageView9, @NonNull ImageView imageView10, @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.cpSpaceImage1 = imageView;
        this.cpSpaceImage2 = imageView2;
        this.cpSpaceImage3 = imageView3;
        this.dialogCommonImage = imageView4;
        this.cpSpaceImage4 = imageView5;
        this.cpSpaceImage5 = imageView6;
        this.cpSpaceImage6 = imageView7;
        this.cpSpaceImage7 = imageView8;
        this.cpSpaceImage8 = imageView9;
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
        // Inflated without attaching so that the root can be attached explicitly below, only when
        // the caller asks.
        View inflate = layoutInflater.inflate(ResourceIds2.dialog_native_cp_space_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static DialogNativeCpSpaceDialogBinding bind(@NonNull View view) {
        int i11 = DranoLorApiConstants.cp_space_image_1;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i11);
        if (imageView != null) {
            i11 = DranoLorApiConstants.cp_space_image_2;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i11);
            if (imageView2 != null) {
                i11 = DranoLorApiConstants.cp_space_image_3;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i11);
                if (imageView3 != null) {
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
                                                    // This inner content_layout is a child of the root,
                                                    // distinct from rootView, even though both are
                                                    // ConstraintLayouts.
                                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i11);
                                                    if (constraintLayout != null) {
                                                        // The root itself must be a ConstraintLayout or the
                                                        // cast throws before any missing-view message.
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
        // Thrown with the resource name of the first view not found, reporting a mismatch between
        // this class and the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i11)));
    }
}
