/*
 * Binds the dialog_recruit_extra_times layout to a ViewBinding of eleven required children: a
 * frame, a nested ConstraintLayout, two guidelines, four images, a LinearLayout, a ScrollView and
 * a title text. inflate builds the layout from ResourceIds2 and passes its root to bind. bind
 * finds each child by DranoLorApiConstants id in a fixed order and constructs the binding only
 * once all are found. The first absent child stops the lookup and raises an exception naming its
 * id. Two of the ids, shared_invite_image and shared_card_image, are the same constants that other
 * dialog bindings use.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class DialogRecruitExtraTimesBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frame;

    /**
     * A second ConstraintLayout, separate from rootView; it is found by its own id, while rootView
     * is the view passed to bind.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final Guideline firstGuideline;

    @NonNull
    public final Guideline secondGuideline;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final ImageView thirdImage;

    @NonNull
    public final ImageView fourthImage;

    /**
     * Found directly by id under the root, independently of scrollView; bind does not check how
     * the two are nested.
     */
    @NonNull
    public final LinearLayout listLayout;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView titleText;

    public DialogRecruitExtraTimesBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout frame, @NonNull ConstraintLayout contentLayout,
            @NonNull Guideline firstGuideline, @NonNull Guideline secondGuideline,
            @NonNull ImageView firstImage, @NonNull ImageView secondImage,
            @NonNull ImageView thirdImage, @NonNull ImageView fourthImage,
            @NonNull LinearLayout listLayout, @NonNull ScrollView scrollView,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.frame = frame;
        this.contentLayout = contentLayout;
        this.firstGuideline = firstGuideline;
        this.secondGuideline = secondGuideline;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.listLayout = listLayout;
        this.scrollView = scrollView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * A true attachToParent requires a non-null parent, because addView is called on it. Inflating
     * detached keeps the layout root, not parent, as the view that gets bound.
     */
    @NonNull
    public static DialogRecruitExtraTimesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.dialog_recruit_extra_times, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRecruitExtraTimesBinding bind(@NonNull View rootView) {
        // Updated before each of the eleven lookups, so on a break it holds the id of the missing
        // child.
        int id;
        missingId: {
            id = DranoLorApiConstants.recruit_extra_times_frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = DranoLorApiConstants.recruit_extra_times_content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = DranoLorApiConstants.recruit_extra_times_guideline_first;
            Guideline firstGuideline = ViewBindings.findChildViewById(rootView, id);
            if (firstGuideline == null) {
                break missingId;
            }

            id = DranoLorApiConstants.recruit_extra_times_guideline_second;
            Guideline secondGuideline = ViewBindings.findChildViewById(rootView, id);
            if (secondGuideline == null) {
                break missingId;
            }

            // The first image comes from shared_invite_image, the id the cp-pk-invite binding uses
            // for its second image; lookups are confined to this rootView.
            id = DranoLorApiConstants.shared_invite_image;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.recruit_extra_times_image_second;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            // The third image uses shared_card_image, which is also the confession-card binding's
            // second image.
            id = DranoLorApiConstants.shared_card_image;
            ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
            if (thirdImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.recruit_extra_times_image_fourth;
            ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
            if (fourthImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.recruit_extra_times_list_layout;
            LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
            if (listLayout == null) {
                break missingId;
            }

            // Example: if only the scroll view is absent, nine lookups succeed, this one returns
            // null, and the exception names recruit_extra_times_scroll_view.
            id = DranoLorApiConstants.recruit_extra_times_scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = DranoLorApiConstants.recruit_extra_times_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all eleven views were found; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new DialogRecruitExtraTimesBinding((ConstraintLayout) rootView, frame,
                    contentLayout, firstGuideline, secondGuideline, firstImage, secondImage,
                    thirdImage, fourthImage, listLayout, scrollView, titleText);
        }
        // Turns the failed id into its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
