/*
 * Binds the tourist moment tab screen: a ConstraintLayout root with back, close, search, more and
 * add images, two tab layouts, two view pagers, two guide views and a divider. inflate builds the
 * tree and passes it to bind. bind looks up the twelve children in a fixed order and constructs
 * the binding only when every one is found. If any is missing, bind stops at the first one and
 * throws a NullPointerException whose message is that id's resource name. The root is held in
 * rootLayout and returned by getRoot.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.daltavia.business.moment.view.MomentPublishMoodGuideView;
import com.daltavia.core.uikit.view.UiKitTabLayout;
import com.daltavia.feature.moment.common.view.MomentPublishEnterGuideView;

public final class TouristMomentTabFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final ImageView searchImage;

    @NonNull
    public final ImageView moreImage;

    @NonNull
    public final MomentPublishMoodGuideView moodGuideView;

    /**
     * tabLayout and secondTabLayout share a type and are told apart only by their ids,
     * touristTabLayout and touristSecondTabLayout.
     */
    @NonNull
    public final UiKitTabLayout tabLayout;

    @NonNull
    public final UiKitTabLayout secondTabLayout;

    @NonNull
    public final ImageView addImage;

    /**
     * pager and secondPager are both ViewPager. bind fills them from touristPager and
     * touristSecondPager respectively, so swapping the ids would swap the fields.
     */
    @NonNull
    public final ViewPager pager;

    @NonNull
    public final ViewPager secondPager;

    @NonNull
    public final MomentPublishEnterGuideView enterGuideView;

    /**
     * Typed as a plain View, so any view class with the touristDivider id satisfies bind.
     */
    @NonNull
    public final View divider;

    /**
     * Takes the root followed by twelve views, in the same order bind finds them; the arguments
     * are stored as given, without checks.
     */
    public TouristMomentTabFragmentBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView backImage, @NonNull ImageView closeImage,
            @NonNull ImageView searchImage, @NonNull ImageView moreImage,
            @NonNull MomentPublishMoodGuideView moodGuideView, @NonNull UiKitTabLayout tabLayout,
            @NonNull UiKitTabLayout secondTabLayout, @NonNull ImageView addImage,
            @NonNull ViewPager pager, @NonNull ViewPager secondPager,
            @NonNull MomentPublishEnterGuideView enterGuideView, @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.backImage = backImage;
        this.closeImage = closeImage;
        this.searchImage = searchImage;
        this.moreImage = moreImage;
        this.moodGuideView = moodGuideView;
        this.tabLayout = tabLayout;
        this.secondTabLayout = secondTabLayout;
        this.addImage = addImage;
        this.pager = pager;
        this.secondPager = secondPager;
        this.enterGuideView = enterGuideView;
        this.divider = divider;
    }

    @NonNull
    public static TouristMomentTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params. The view is attached below when attachToParent
        // is true, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.touristMomentTabFragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TouristMomentTabFragmentBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by name.
        int id;
        // id is reassigned before each of the twelve lookups, so a break leaves it on the one that
        // failed. For example, if the first seven are found and touristAddImage is not, the
        // message names touristAddImage, and later ids such as touristPager are never checked.
        missingId: {
            id = ResourceIds.touristBackImage;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = ResourceIds.touristCloseImage;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = ResourceIds.touristSearchImage;
            ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
            if (searchImage == null) {
                break missingId;
            }

            id = ResourceIds.touristMoreImage;
            ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
            if (moreImage == null) {
                break missingId;
            }

            id = ResourceIds.touristMoodGuideView;
            MomentPublishMoodGuideView moodGuideView = ViewBindings.findChildViewById(rootView, id);
            if (moodGuideView == null) {
                break missingId;
            }

            id = ResourceIds.touristTabLayout;
            UiKitTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = ResourceIds.touristSecondTabLayout;
            UiKitTabLayout secondTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondTabLayout == null) {
                break missingId;
            }

            id = ResourceIds.touristAddImage;
            ImageView addImage = ViewBindings.findChildViewById(rootView, id);
            if (addImage == null) {
                break missingId;
            }

            id = ResourceIds.touristPager;
            ViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = ResourceIds.touristSecondPager;
            ViewPager secondPager = ViewBindings.findChildViewById(rootView, id);
            if (secondPager == null) {
                break missingId;
            }

            id = ResourceIds.touristEnterGuideView;
            MomentPublishEnterGuideView enterGuideView = ViewBindings.findChildViewById(rootView, id);
            if (enterGuideView == null) {
                break missingId;
            }

            id = ResourceIds.touristDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeed. The cast throws ClassCastException if
            // the layout's root is not a ConstraintLayout.
            return new TouristMomentTabFragmentBinding((ConstraintLayout) rootView, backImage,
                    closeImage, searchImage, moreImage, moodGuideView, tabLayout, secondTabLayout,
                    addImage, pager, secondPager, enterGuideView, divider);
        }
        // Resolves the id through the root's resources into the name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same object bind received as rootView, now typed as ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
