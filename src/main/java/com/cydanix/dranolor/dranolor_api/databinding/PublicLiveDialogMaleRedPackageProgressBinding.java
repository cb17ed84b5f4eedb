/*
 * Binds the views of a red-package progress dialog rooted in a ConstraintLayout: three images, a
 * state layout, a scroll view, a progress bar and seven text views. inflate creates the layout and
 * hands the root to bind. bind looks up all thirteen children by id in a fixed order, then either
 * builds the binding or throws naming the first missing id. The constructor stores each view under
 * its full name, then copies ten of them into short alias fields. Because all of these fields are
 * final, an alias and its full-name field always hold the same view.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;

/**
 * View Binding数据绑定类
 */
public final class PublicLiveDialogMaleRedPackageProgressBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind passes its argument cast to ConstraintLayout, so any other root
     * type fails there.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView redPackageFirstImage;

    /**
     * Looked up with the imageViewId constant, the same one the password dialog binding uses.
     * Lookups search only under the given root, so each binding finds the view in its own layout.
     */
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView redPackageThirdImage;

    /**
     * No alias refers to this view or to the scroll view below, so callers reach them only through
     * these full names.
     */
    @NonNull
    public final StateConstraintLayout redPackageStateLayout;

    @NonNull
    public final ScrollView redPackageScrollView;

    @NonNull
    public final ProgressBar redPackageProgressBar;

    @NonNull
    public final TextView redPackageFirstText;

    @NonNull
    public final TextView redPackageSecondText;

    @NonNull
    public final TextView redPackageThirdText;

    @NonNull
    public final TextView redPackageFourthText;

    @NonNull
    public final TextView redPackageFifthText;

    @NonNull
    public final TextView redPackageSixthText;

    @NonNull
    public final TextView redPackageSeventhText;

    /** Views under the names the screen reads (added; aliases point at the same view). */
    public final ImageView firstImage;
    /**
     * Aliases imageView, which is the second image that bind looks up.
     */
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final ProgressBar progressBar;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    /**
     * Follows fourthText directly; there is no fifthText alias, so redPackageFifthText is the only
     * field for that view.
     */
    public final TextView sixthText;
    public final TextView seventhText;

    /**
     * Takes the thirteen children in the same order bind finds them, with the root first.
     */
    public PublicLiveDialogMaleRedPackageProgressBinding(@NonNull ConstraintLayout rootView,
              @NonNull ImageView redPackageFirstImage, @NonNull ImageView imageView,
              @NonNull ImageView redPackageThirdImage,
              @NonNull StateConstraintLayout redPackageStateLayout,
              @NonNull ScrollView redPackageScrollView,
              @NonNull ProgressBar redPackageProgressBar, @NonNull TextView redPackageFirstText,
              @NonNull TextView redPackageSecondText, @NonNull TextView redPackageThirdText,
              @NonNull TextView redPackageFourthText, @NonNull TextView redPackageFifthText,
              @NonNull TextView redPackageSixthText, @NonNull TextView redPackageSeventhText) {
        this.rootView = rootView;
        this.redPackageFirstImage = redPackageFirstImage;
        this.imageView = imageView;
        this.redPackageThirdImage = redPackageThirdImage;
        this.redPackageStateLayout = redPackageStateLayout;
        this.redPackageScrollView = redPackageScrollView;
        this.redPackageProgressBar = redPackageProgressBar;
        this.redPackageFirstText = redPackageFirstText;
        this.redPackageSecondText = redPackageSecondText;
        this.redPackageThirdText = redPackageThirdText;
        this.redPackageFourthText = redPackageFourthText;
        this.redPackageFifthText = redPackageFifthText;
        this.redPackageSixthText = redPackageSixthText;
        this.redPackageSeventhText = redPackageSeventhText;
        // These alias assignments copy the fields set just above and must stay after them. Each
        // alias is final, so it cannot drift from its source field.
        this.firstImage = this.redPackageFirstImage;
        this.secondImage = this.imageView;
        this.thirdImage = this.redPackageThirdImage;
        this.progressBar = this.redPackageProgressBar;
        this.firstText = this.redPackageFirstText;
        this.secondText = this.redPackageSecondText;
        this.thirdText = this.redPackageThirdText;
        this.fourthText = this.redPackageFourthText;
        this.sixthText = this.redPackageSixthText;
        this.seventhText = this.redPackageSeventhText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false, since addView is called on it
     * otherwise.
     */
    @NonNull
    public static PublicLiveDialogMaleRedPackageProgressBinding inflate(
          @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent with attach set to false, so layout parameters come from the
        // parent. The root is then attached by hand below.
        View root = inflater.inflate(ResourceIds2.maleRedPackageProgressLayoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step sets id before its lookup, so a break leaves id naming the child that failed. When
     * several children are missing, the order of the steps decides which id is reported.
     */
    @NonNull
    public static PublicLiveDialogMaleRedPackageProgressBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = DranoLorApiConstants.redPackageFirstImageId;
            ImageView redPackageFirstImage = ViewBindings.findChildViewById(rootView, id);
            if (redPackageFirstImage == null) {
                break missingId;
            }

            // Example: if the first image is found but no view with imageViewId exists under the
            // root, id holds imageViewId when the block is left, and the message names that
            // resource.
            id = DranoLorApiConstants.imageViewId;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = DranoLorApiConstants.redPackageThirdImageId;
            ImageView redPackageThirdImage = ViewBindings.findChildViewById(rootView, id);
            if (redPackageThirdImage == null) {
                break missingId;
            }

            // findChildViewById returns the view as the declared type. A view with this id but a
            // different class therefore fails with ClassCastException, not with the missing-view
            // message.
            id = DranoLorApiConstants.redPackageStateLayoutId;
            StateConstraintLayout redPackageStateLayout = ViewBindings.findChildViewById(rootView, id);
            if (redPackageStateLayout == null) {
                break missingId;
            }

            id = DranoLorApiConstants.redPackageScrollViewId;
            ScrollView redPackageScrollView = ViewBindings.findChildViewById(rootView, id);
            if (redPackageScrollView == null) {
                break missingId;
            }

            id = DranoLorApiConstants.redPackageProgressBarId;
            ProgressBar redPackageProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (redPackageProgressBar == null) {
                break missingId;
            }

            id = DranoLorApiConstants.redPackageFirstTextId;
            TextView redPackageFirstText = ViewBindings.findChildViewById(rootView, id);
            if (redPackageFirstText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.redPackageSecondTextId;
            TextView redPackageSecondText = ViewBindings.findChildViewById(rootView, id);
            if (redPackageSecondText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.redPackageThirdTextId;
            TextView redPackageThirdText = ViewBindings.findChildViewById(rootView, id);
            if (redPackageThirdText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.redPackageFourthTextId;
            TextView redPackageFourthText = ViewBindings.findChildViewById(rootView, id);
            if (redPackageFourthText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.redPackageFifthTextId;
            TextView redPackageFifthText = ViewBindings.findChildViewById(rootView, id);
            if (redPackageFifthText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.redPackageSixthTextId;
            TextView redPackageSixthText = ViewBindings.findChildViewById(rootView, id);
            if (redPackageSixthText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.redPackageSeventhTextId;
            TextView redPackageSeventhText = ViewBindings.findChildViewById(rootView, id);
            if (redPackageSeventhText == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded, so every constructor argument is
            // non-null.
            return new PublicLiveDialogMaleRedPackageProgressBinding((ConstraintLayout) rootView,
                    redPackageFirstImage, imageView, redPackageThirdImage, redPackageStateLayout,
                    redPackageScrollView, redPackageProgressBar, redPackageFirstText,
                    redPackageSecondText, redPackageThirdText, redPackageFourthText,
                    redPackageFifthText, redPackageSixthText, redPackageSeventhText);
        }
        // The label and this local both use the name missingId, but they live in different
        // namespaces, so they do not clash. getResourceName renders the failing id for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
