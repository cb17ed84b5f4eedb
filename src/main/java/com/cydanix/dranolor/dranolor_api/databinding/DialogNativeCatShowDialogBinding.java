/*
 * Binds the views of the cat-show dialog layout to typed fields, so callers reach each child
 * without repeated lookups. inflate builds ResourceIds2.dialog_native_cat_show_dialog and hands
 * the new root to bind. bind looks up ten children by DranoLorApiConstants IDs in a fixed order
 * and fails on the first one that is absent. The constructor only stores what bind found, and
 * getRoot returns the layout's top ConstraintLayout.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UikitSpineView;

/**
 * Several field names do not echo their IDs: iconImage holds cat_show_image_1, bottomImage holds
 * dialog_common_image, backgroundImage holds cat_show_image_2 and decorImage holds
 * cat_show_image_3. tvCatShowSave holds cat_show_text_1 and tvCatShowRefresh holds
 * cat_show_text_2.
 */
public final class DialogNativeCatShowDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout catShowContainer;
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ImageView bottomImage;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final ImageView decorImage;
    @NonNull
    public final ImageView catShowImage4;
    @NonNull
    public final UikitSpineView spineView;
    @NonNull
    public final TextView tvCatShowSave;
    @NonNull
    public final TextView tvCatShowRefresh;

    /**
     * Arguments are positional and six of them are image views, so swapping two still compiles but
     * binds the wrong view; bind passes them in the same order as its lookups.
     */
    public DialogNativeCatShowDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout, @NonNull ShapeableImageView shapeableImageView, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull UikitSpineView uikitSpineView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.catShowContainer = frameLayout;
        this.avatarImage = shapeableImageView;
        this.iconImage = imageView;
        this.bottomImage = imageView2;
        this.backgroundImage = imageView3;
        this.decorImage = imageView4;
        this.catShowImage4 = imageView5;
        this.spineView = uikitSpineView;
        this.tvCatShowSave = textView;
        this.tvCatShowRefresh = textView2;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogNativeCatShowDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return this layout's own root, which
        // bind casts to ConstraintLayout; with true it would return viewGroup instead. Passing
        // viewGroup still lets it supply layout parameters.
        View inflate = layoutInflater.inflate(ResourceIds2.dialog_native_cat_show_dialog, viewGroup, false);
        if (attachToParent) {
            // Attaching is done by hand after inflation, so viewGroup must be non-null whenever
            // attachToParent is true.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static DialogNativeCatShowDialogBinding bind(@NonNull View view) {
        // i11 always holds the ID of the lookup in progress, so when a lookup yields null the
        // throw below names exactly that ID.
        int i11 = DranoLorApiConstants.cat_show_container;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i11);
        if (frameLayout != null) {
            i11 = DranoLorApiConstants.cat_show_avatar;
            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, i11);
            if (shapeableImageView != null) {
                i11 = DranoLorApiConstants.cat_show_image_1;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i11);
                if (imageView != null) {
                    i11 = DranoLorApiConstants.dialog_common_image;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i11);
                    if (imageView2 != null) {
                        i11 = DranoLorApiConstants.cat_show_image_2;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i11);
                        if (imageView3 != null) {
                            i11 = DranoLorApiConstants.cat_show_image_3;
                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, i11);
                            if (imageView4 != null) {
                                i11 = DranoLorApiConstants.cat_show_image_4;
                                ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, i11);
                                if (imageView5 != null) {
                                    i11 = DranoLorApiConstants.cat_show_spine;
                                    UikitSpineView uikitSpineView = (UikitSpineView) ViewBindings.findChildViewById(view, i11);
                                    if (uikitSpineView != null) {
                                        i11 = DranoLorApiConstants.cat_show_text_1;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i11);
                                        if (textView != null) {
                                            i11 = DranoLorApiConstants.cat_show_text_2;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i11);
                                            if (textView2 != null) {
                                                // The root must itself be a ConstraintLayout; any
                                                // other root type fails this cast with
                                                // ClassCastException rather than reaching the throw
                                                // below.
                                                return new DialogNativeCatShowDialogBinding((ConstraintLayout) view, frameLayout, shapeableImageView, imageView, imageView2, imageView3, imageView4, imageView5, uikitSpineView, textView, textView2);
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
        // Reached only when some lookup returned null, and the nesting means later IDs were never
        // checked. getResourceName renders the ID as package:id/entry, so a missing avatar reports
        // the cat_show_avatar entry.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i11)));
    }
}
