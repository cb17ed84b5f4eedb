/*
 * View binding for a layout with a number view and three images. inflate inflates the layout
 * unattached, adds it to the parent only when asked, and passes the root to bind. bind looks the
 * four children up by ID in a fixed order and builds the binding; at the first lookup that fails
 * it throws a NullPointerException naming that view's resource. Three extra fields give other
 * names to the same image views.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.cydanix.dranolor.dranolor_api.view.baojun.BaoJunImageNumberView;

/**
 * BaoJun 图片数字视图
 */
public final class PublicLiveBaojunNumberViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final BaoJunImageNumberView numberView;

    @NonNull
    public final ImageView baojunFirstImage;

    @NonNull
    public final ImageView baojunSecondImage;

    @NonNull
    public final ImageView baojunThirdImage;

    /** Views under the names the screen reads (added; aliases point at the same view). */
    public final ImageView ivMount;
    public final ImageView firstImage;
    public final ImageView thirdImage;

    public PublicLiveBaojunNumberViewBinding(@NonNull LinearLayout rootView,
            @NonNull BaoJunImageNumberView numberView, @NonNull ImageView baojunFirstImage,
            @NonNull ImageView baojunSecondImage, @NonNull ImageView baojunThirdImage) {
        this.rootView = rootView;
        this.numberView = numberView;
        this.baojunFirstImage = baojunFirstImage;
        this.baojunSecondImage = baojunSecondImage;
        this.baojunThirdImage = baojunThirdImage;
        // ivMount is the same object as the second image, not the first or third, so a change made
        // through either name affects one view.
        this.ivMount = this.baojunSecondImage;
        this.firstImage = this.baojunFirstImage;
        this.thirdImage = this.baojunThirdImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PublicLiveBaojunNumberViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root, while false keeps it
        // detached until the explicit addView below.
        View root = inflater.inflate(ResourceIds2.baojunNumberViewLayoutId, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicLiveBaojunNumberViewBinding bind(@NonNull View rootView) {
        // Holds the ID of the most recent lookup, so the error path after the labelled block can
        // name the view that was not found.
        int id;
        missingId: {
            id = DranoLorApiConstants.baojunNumberViewId;
            // findChildViewById searches the root's children and their descendants but not the
            // root view itself.
            BaoJunImageNumberView numberView = ViewBindings.findChildViewById(rootView, id);
            if (numberView == null) {
                // Any failed lookup breaks out of the block; only a complete set of views reaches
                // the return.
                break missingId;
            }

            id = DranoLorApiConstants.baojunFirstImageId;
            ImageView baojunFirstImage = ViewBindings.findChildViewById(rootView, id);
            if (baojunFirstImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.baojunSecondImageId;
            ImageView baojunSecondImage = ViewBindings.findChildViewById(rootView, id);
            if (baojunSecondImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.baojunThirdImageId;
            ImageView baojunThirdImage = ViewBindings.findChildViewById(rootView, id);
            if (baojunThirdImage == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other root type throws a
            // ClassCastException here.
            return new PublicLiveBaojunNumberViewBinding((LinearLayout) rootView, numberView,
                    baojunFirstImage, baojunSecondImage, baojunThirdImage);
        }
        // getResourceName turns the failing ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
