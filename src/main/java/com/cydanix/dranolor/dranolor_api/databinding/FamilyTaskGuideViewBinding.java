/*
 * Holds typed references to the three Groups, six ImageViews and three StateTextViews of a
 * task-guide layout rooted in a ConstraintLayout. inflate creates the view tree from the layout
 * resource and passes it to bind. bind looks the twelve children up one after another in a fixed
 * order and constructs the binding only when every lookup succeeds. At the first child that is
 * absent it hands the id that failed to bindNoValue, which always throws. Every field is final and
 * set once in the constructor, so a binding is a fixed snapshot of one inflated tree.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class FamilyTaskGuideViewBinding implements ViewBinding {

    @NonNull
    public final Group firstGroup;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final StateTextView firstStateText;
    @NonNull
    public final ImageView fifthImage;
    @NonNull
    public final Group secondGroup;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final StateTextView secondStateText;
    @NonNull
    public final ImageView sixthImage;
    @NonNull
    public final Group thirdGroup;
    @NonNull
    public final ImageView thirdImage;
    @NonNull
    public final StateTextView thirdStateText;
    @NonNull
    public final ImageView fourthImage;
    /**
     * Same object as the rootView given to bind; getRoot returns it, so callers attach or show
     * this view rather than any child.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    public FamilyTaskGuideViewBinding(@NonNull ConstraintLayout rootLayout, @NonNull Group firstGroup,
                                        @NonNull Group secondGroup, @NonNull Group thirdGroup,
                                        @NonNull ImageView firstImage, @NonNull ImageView secondImage,
                                        @NonNull ImageView thirdImage, @NonNull ImageView fourthImage,
                                        @NonNull ImageView fifthImage, @NonNull ImageView sixthImage,
                                        @NonNull StateTextView firstStateText, @NonNull StateTextView secondStateText,
                                        @NonNull StateTextView thirdStateText
    ) {
        this.rootLayout = rootLayout;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.thirdGroup = thirdGroup;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.sixthImage = sixthImage;
        this.firstStateText = firstStateText;
        this.secondStateText = secondStateText;
        this.thirdStateText = thirdStateText;
    }

    @NonNull
    public static FamilyTaskGuideViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachParent) {
        // The parent is used only for layout params here; when attachParent is true, parent must
        // not be null, since addView is then called on it directly.
        View rootView = inflater.inflate(ResourceIds2.familyTaskGuideView, parent, false);
        if (attachParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static FamilyTaskGuideViewBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup and the nesting stops at the first null, so when
        // control falls through to bindNoValue, id names the view that was missing; for example,
        // with the three groups and the first image present but the second image absent, id ends
        // as familyTaskGuideSecondImage.
        int id;
        id = DranoLorApiConstants.familyTaskGuideFirstGroup;
        // ViewBindings.findChildViewById searches the children of rootView, not rootView itself,
        // and returns null when nothing matches; each cast assumes that the view found has the
        // expected class.
        Group firstGroup = (Group) ViewBindings.findChildViewById(rootView, id);
        if (firstGroup != null) {
            id = DranoLorApiConstants.familyTaskGuideSecondGroup;
            Group secondGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (secondGroup != null) {
                id = DranoLorApiConstants.familyTaskGuideThirdGroup;
                Group thirdGroup = (Group) ViewBindings.findChildViewById(rootView, id);
                if (thirdGroup != null) {
                    id = DranoLorApiConstants.familyTaskGuideFirstImage;
                    ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (firstImage != null) {
                        id = DranoLorApiConstants.familyTaskGuideSecondImage;
                        ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (secondImage != null) {
                            id = DranoLorApiConstants.familyTaskGuideThirdImage;
                            ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (thirdImage != null) {
                                id = DranoLorApiConstants.familyTaskGuideFourthImage;
                                ImageView fourthImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (fourthImage != null) {
                                    id = DranoLorApiConstants.familyTaskGuideFifthImage;
                                    ImageView fifthImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (fifthImage != null) {
                                        id = DranoLorApiConstants.familyTaskGuideSixthImage;
                                        ImageView sixthImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (sixthImage != null) {
                                            id = DranoLorApiConstants.familyTaskGuideFirstStateText;
                                            StateTextView firstStateText = (StateTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (firstStateText != null) {
                                                id = DranoLorApiConstants.familyTaskGuideSecondStateText;
                                                StateTextView secondStateText = (StateTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (secondStateText != null) {
                                                    id = DranoLorApiConstants.familyTaskGuideThirdStateText;
                                                    StateTextView thirdStateText = (StateTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (thirdStateText != null) {
                                                        // The arguments follow the constructor's order of
                                                        // groups, then images, then state texts; rootView
                                                        // must be a ConstraintLayout or the cast throws
                                                        // ClassCastException.
                                                        return new FamilyTaskGuideViewBinding((ConstraintLayout) rootView, firstGroup,
                                                                secondGroup, thirdGroup, firstImage, secondImage, thirdImage,
                                                                fourthImage, fifthImage, sixthImage, firstStateText, secondStateText,
                                                                thirdStateText);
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

        // Reached only after some lookup returned null; bindNoValue always throws, so this return
        // never completes normally and exists to satisfy the declared return type.
        return bindNoValue(rootView, id);
    }

    private static FamilyTaskGuideViewBinding bindNoValue(View rootView, int id) {
        // getResourceName turns the numeric id into its full resource name for the message, and
        // throws Resources.NotFoundException if the id is unknown to these resources.
        String errMsg = rootView
                .getResources()
                .getResourceName(id);

        // The failure is reported as a NullPointerException carrying the resource name, so the
        // missing view can be identified from the message alone.
        throw new NullPointerException("Missing required view with ID: ".concat(errMsg));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
