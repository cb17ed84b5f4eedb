/*
 * Gives typed access to six required child views of one layout whose root is a ConstraintLayout.
 * inflate creates the view tree and passes its root to bind. bind searches for two images, a frame
 * layout and three texts in that order, and the constructor only stores what bind found. A missing
 * view stops the search at once and ends in a NullPointerException that names that view's
 * resource.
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

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class CpSpaceViewDressItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    /**
     * Assigns the fields as given, without checks, so callers other than bind must supply non-null
     * views themselves.
     */
    public CpSpaceViewDressItemBinding(@NonNull ConstraintLayout root,
            @NonNull ImageView firstImage, @NonNull ImageView secondImage,
            @NonNull FrameLayout frameLayout, @NonNull TextView firstText,
            @NonNull TextView secondText, @NonNull TextView thirdText) {
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.frameLayout = frameLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CpSpaceViewDressItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root rather than the parent, which
        // bind relies on for its cast.
        View root = inflater.inflate(ResourceIds2.cpSpaceViewDressItem, parent, false);
        // Adds the root by hand when asked, which needs parent to be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CpSpaceViewDressItemBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below.
        int id;
        // id is overwritten before each lookup, so after a failure it holds the first id not
        // found; if both images are found but the frame layout is not, the three texts are skipped
        // and the message names the resource behind cpSpaceDressFrameLayout.
        missingId: {
            id = DranoLorApiConstants.cpSpaceDressFirstImage;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage != null) {
                id = DranoLorApiConstants.cpSpaceDressSecondImage;
                ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
                if (secondImage != null) {
                    id = DranoLorApiConstants.cpSpaceDressFrameLayout;
                    FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
                    if (frameLayout != null) {
                        id = DranoLorApiConstants.cpSpaceDressFirstText;
                        TextView firstText = ViewBindings.findChildViewById(rootView, id);
                        if (firstText != null) {
                            id = DranoLorApiConstants.cpSpaceDressSecondText;
                            TextView secondText = ViewBindings.findChildViewById(rootView, id);
                            if (secondText != null) {
                                id = DranoLorApiConstants.cpSpaceDressThirdText;
                                TextView thirdText = ViewBindings.findChildViewById(rootView, id);
                                if (thirdText != null) {
                                    // Reached only with all six views found; the root cast fails
                                    // with ClassCastException if rootView is not a
                                    // ConstraintLayout.
                                    return new CpSpaceViewDressItemBinding((ConstraintLayout) rootView, firstImage, secondImage, frameLayout, firstText, secondText, thirdText);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Resolves the numeric id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
