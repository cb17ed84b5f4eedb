/*
 * View binding for a countdown progress bar layout with a ConstraintLayout root. It holds ten
 * child views: four images, a progress layout, three text views and confirm and cancel buttons.
 * inflate inflates the layout unattached, adds it to the parent only when asked, and passes it to
 * bind. bind looks up each child by ID in field order and throws a NullPointerException naming the
 * first one it cannot find; if all are present it passes them to the constructor in that same
 * order.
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
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

/**
 * 倒计时进度条视图
 */
public final class PublicLiveCountDownProgressBarViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The four images are found by four separate IDs and kept as separate fields.
     */
    @NonNull
    public final ImageView countDownFirstImage;

    @NonNull
    public final ImageView countDownSecondImage;

    @NonNull
    public final ImageView countDownThirdImage;

    @NonNull
    public final ImageView countDownFourthImage;

    /**
     * A StateLinearLayout, so the view under its ID must be of that type or a subclass.
     */
    @NonNull
    public final StateLinearLayout progressLayout;

    @NonNull
    public final TextView countDownTitleText;

    @NonNull
    public final TextView countDownCountText;

    @NonNull
    public final TextView countDownTipText;

    /**
     * The confirm and cancel buttons are StateTextViews, not plain TextViews.
     */
    @NonNull
    public final StateTextView countDownConfirmButton;

    @NonNull
    public final StateTextView countDownCancelButton;

    /**
     * The parameter order matches the call at the end of bind; because most parameters share a
     * type, swapping two of them still compiles but binds the wrong view.
     */
    public PublicLiveCountDownProgressBarViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView countDownFirstImage, @NonNull ImageView countDownSecondImage,
            @NonNull ImageView countDownThirdImage, @NonNull ImageView countDownFourthImage,
            @NonNull StateLinearLayout progressLayout, @NonNull TextView countDownTitleText,
            @NonNull TextView countDownCountText, @NonNull TextView countDownTipText,
            @NonNull StateTextView countDownConfirmButton,
            @NonNull StateTextView countDownCancelButton) {
        this.rootView = rootView;
        this.countDownFirstImage = countDownFirstImage;
        this.countDownSecondImage = countDownSecondImage;
        this.countDownThirdImage = countDownThirdImage;
        this.countDownFourthImage = countDownFourthImage;
        this.progressLayout = progressLayout;
        this.countDownTitleText = countDownTitleText;
        this.countDownCountText = countDownCountText;
        this.countDownTipText = countDownTipText;
        this.countDownConfirmButton = countDownConfirmButton;
        this.countDownCancelButton = countDownCancelButton;
    }

    @NonNull
    public static PublicLiveCountDownProgressBarViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only; false leaves attaching to the addView below.
        View root = inflater.inflate(ResourceIds2.countDownProgressBarLayoutId, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicLiveCountDownProgressBarViewBinding bind(@NonNull View rootView) {
        // Keeps the ID of the current lookup so the failure path can report which view was
        // missing.
        int id;
        missingId: {
            // The lookups run in the order of the fields; for example, if the fourth image and the
            // cancel button are both missing, only countDownFourthImageId is reported, because it
            // is checked first.
            id = DranoLorApiConstants.countDownFirstImageId;
            ImageView countDownFirstImage = ViewBindings.findChildViewById(rootView, id);
            if (countDownFirstImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.countDownSecondImageId;
            ImageView countDownSecondImage = ViewBindings.findChildViewById(rootView, id);
            if (countDownSecondImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.countDownThirdImageId;
            ImageView countDownThirdImage = ViewBindings.findChildViewById(rootView, id);
            if (countDownThirdImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.countDownFourthImageId;
            ImageView countDownFourthImage = ViewBindings.findChildViewById(rootView, id);
            if (countDownFourthImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.countDownProgressLayoutId;
            // findChildViewById is generic, so a view of the wrong type under this ID fails with a
            // ClassCastException at this assignment rather than being treated as missing.
            StateLinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = DranoLorApiConstants.countDownTitleTextId;
            TextView countDownTitleText = ViewBindings.findChildViewById(rootView, id);
            if (countDownTitleText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.countDownCountTextId;
            TextView countDownCountText = ViewBindings.findChildViewById(rootView, id);
            if (countDownCountText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.countDownTipTextId;
            TextView countDownTipText = ViewBindings.findChildViewById(rootView, id);
            if (countDownTipText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.countDownConfirmButtonId;
            // The same rule applies here: a plain TextView under this ID throws a
            // ClassCastException, not the missing-view error.
            StateTextView countDownConfirmButton = ViewBindings.findChildViewById(rootView, id);
            if (countDownConfirmButton == null) {
                break missingId;
            }

            id = DranoLorApiConstants.countDownCancelButtonId;
            StateTextView countDownCancelButton = ViewBindings.findChildViewById(rootView, id);
            if (countDownCancelButton == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; any other root type throws a
            // ClassCastException.
            return new PublicLiveCountDownProgressBarViewBinding((ConstraintLayout) rootView,
                    countDownFirstImage, countDownSecondImage, countDownThirdImage,
                    countDownFourthImage, progressLayout, countDownTitleText, countDownCountText,
                    countDownTipText, countDownConfirmButton, countDownCancelButton);
        }
        // Reached only through a break; getResourceName converts the failing ID into a resource
        // name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root that bind cast to ConstraintLayout.
        return rootView;
    }
}
