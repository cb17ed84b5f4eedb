/*
 * Binds the novice red-package withdraw dialog. inflate builds
 * ResourceIds2.dialog_novice_red_package_withdraw unattached, and bind resolves a button, an
 * image, an SVGA image view and a frame by their DranoLorApiConstants IDs, throwing on the first
 * one missing. The constructor then fills three alias fields with the same references, so callers
 * may use either name.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;

public final class DialogNoviceRedPackageWithdrawBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final Button withdrawButton;
    /**
     * Always the same object as rootView, set from the cast root inside bind.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView dialogCommonImage;
    @NonNull
    public final UiKitSVGAImageView withdrawSvga;
    @NonNull
    public final FrameLayout withdrawFrame;

    /** Views under the names the screen reads (added; aliases point at the same view). */
    public final UiKitSVGAImageView svgaImage;
    public final ImageView imageView;
    public final Button confirmButton;

    /**
     * The alias assignments read fields set just above them, so they must stay after those lines;
     * each alias then holds the identical view reference, not a copy.
     */
    public DialogNoviceRedPackageWithdrawBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Button button, @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imageView, @NonNull UiKitSVGAImageView uiKitSVGAImageView, @NonNull FrameLayout frameLayout) {
        this.rootView = constraintLayout;
        this.withdrawButton = button;
        this.rootLayout = constraintLayout2;
        this.dialogCommonImage = imageView;
        this.withdrawSvga = uiKitSVGAImageView;
        this.withdrawFrame = frameLayout;
        this.svgaImage = this.withdrawSvga;
        this.imageView = this.dialogCommonImage;
        this.confirmButton = this.withdrawButton;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogNoviceRedPackageWithdrawBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root for bind, and viewGroup must
        // be non-null when attachToParent is true.
        View inflate = layoutInflater.inflate(ResourceIds2.dialog_novice_red_package_withdraw, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static DialogNoviceRedPackageWithdrawBinding bind(@NonNull View view) {
        // i11 tracks the ID being searched, so the throw can name the one that was absent.
        int i11 = DranoLorApiConstants.withdraw_button;
        Button button = (Button) ViewBindings.findChildViewById(view, i11);
        if (button != null) {
            // The root layout is also exposed as its own field
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            i11 = DranoLorApiConstants.dialog_common_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i11);
            if (imageView != null) {
                i11 = DranoLorApiConstants.withdraw_svga;
                UiKitSVGAImageView uiKitSVGAImageView = (UiKitSVGAImageView) ViewBindings.findChildViewById(view, i11);
                if (uiKitSVGAImageView != null) {
                    i11 = DranoLorApiConstants.withdraw_frame;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i11);
                    if (frameLayout != null) {
                        // constraintLayout is passed twice, filling both rootView and rootLayout,
                        // since findChildViewById never matches the root itself.
                        return new DialogNoviceRedPackageWithdrawBinding(constraintLayout, button, constraintLayout, imageView, uiKitSVGAImageView, frameLayout);
                    }
                }
            }
        }
        // Reached when any of the four lookups returns null; the IDs after it are left unchecked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i11)));
    }
}
