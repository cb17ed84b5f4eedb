/*
 * Binds the close-friend invite layout, whose root is a CoordinatorLayout, to twenty-two typed
 * child-view fields. inflate creates the root without attaching it, optionally adds it to a
 * parent, and passes it to bind. bind looks up every required descendant by resource ID in a fixed
 * order, then builds the holder or throws for the first one not found. After that, callers read
 * the public final fields instead of searching the tree again.
 */
package com.daltavia.feature.moment.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.daltavia.core.uikit.view.UiKitTabLayout;
import com.daltavia.core.uikit.view.UiKitTitleBar;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;

import resources2.LayoutRes2;
import resources2.WidgetRes;

/**
 * MomentFragmentCloseFriendInviteBinding - 密友邀请Fragment
 */
public final class MomentFragmentCloseFriendInviteBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same view that bind received, cast to CoordinatorLayout.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView shareImage;

    @NonNull
    public final ImageView searchImage;

    @NonNull
    public final ImageView addImage;

    @NonNull
    public final ImageView moreImage;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout tabContainer;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final StateConstraintLayout stateLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * Resolved from WidgetRes.invite_content_layout, not a plain content_layout ID, so renaming
     * that ID in the layout breaks bind.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final UiKitTabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final UiKitTitleBar titleBar;

    /**
     * Resolved from WidgetRes.invite_title_text, while the other text fields mostly use unprefixed
     * IDs.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Resolved from WidgetRes.invite_count_text.
     */
    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView footerText;

    /**
     * Stores each argument as given, with no lookups or null checks of its own. Only bind
     * guarantees that every view was actually found, so a direct caller must supply non-null views
     * itself.
     */
    public MomentFragmentCloseFriendInviteBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull ImageView backImage,
            @NonNull ImageView shareImage,
            @NonNull ImageView searchImage,
            @NonNull ImageView addImage,
            @NonNull ImageView moreImage,
            @NonNull LinearLayout headerLayout,
            @NonNull LinearLayout tabContainer,
            @NonNull LinearLayout emptyLayout,
            @NonNull StateConstraintLayout stateLayout,
            @NonNull LinearLayout bottomLayout,
            @NonNull RelativeLayout contentLayout,
            @NonNull UiKitTabLayout tabLayout,
            @NonNull ViewPager viewPager,
            @NonNull UiKitTitleBar titleBar,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView countText,
            @NonNull TextView hintText,
            @NonNull TextView actionText,
            @NonNull TextView descText,
            @NonNull TextView footerText) {
        this.rootView = rootView;
        this.collapsingToolbar = collapsingToolbar;
        this.backImage = backImage;
        this.shareImage = shareImage;
        this.searchImage = searchImage;
        this.addImage = addImage;
        this.moreImage = moreImage;
        this.headerLayout = headerLayout;
        this.tabContainer = tabContainer;
        this.emptyLayout = emptyLayout;
        this.stateLayout = stateLayout;
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.titleBar = titleBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.hintText = hintText;
        this.actionText = actionText;
        this.descText = descText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentFragmentCloseFriendInviteBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false stops the inflater from attaching the root, although a non-null parent still
        // supplies its layout parameters. The manual addView then attaches only on request, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutRes2.moment_fragment_close_friend_invite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentFragmentCloseFriendInviteBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that its last assigned value survives the
        // break and can be reported.
        int id;
        // Each step assigns id before the lookup and breaks out on null, so control jumps straight
        // to the throw. For example, if collapsing_toolbar and back_image resolve but share_image
        // does not, id still holds WidgetRes.share_image. Only the first missing view is reported,
        // even when several are absent.
        missingId: {
            id = WidgetRes.collapsing_toolbar;
            // findChildViewById searches the descendants of rootView, so the root itself is never
            // matched against these IDs.
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) break missingId;
            id = WidgetRes.back_image;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) break missingId;
            id = WidgetRes.share_image;
            ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
            if (shareImage == null) break missingId;
            id = WidgetRes.search_image;
            ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
            if (searchImage == null) break missingId;
            id = WidgetRes.add_image;
            ImageView addImage = ViewBindings.findChildViewById(rootView, id);
            if (addImage == null) break missingId;
            id = WidgetRes.more_image;
            ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
            if (moreImage == null) break missingId;
            id = WidgetRes.header_layout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) break missingId;
            id = WidgetRes.tab_container;
            LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
            if (tabContainer == null) break missingId;
            id = WidgetRes.empty_layout;
            LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) break missingId;
            id = WidgetRes.state_layout;
            StateConstraintLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateLayout == null) break missingId;
            id = WidgetRes.bottom_layout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) break missingId;
            id = WidgetRes.invite_content_layout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) break missingId;
            id = WidgetRes.tab_layout;
            UiKitTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) break missingId;
            id = WidgetRes.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) break missingId;
            id = WidgetRes.title_bar;
            UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) break missingId;
            id = WidgetRes.invite_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missingId;
            id = WidgetRes.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) break missingId;
            id = WidgetRes.invite_count_text;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) break missingId;
            id = WidgetRes.hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) break missingId;
            id = WidgetRes.action_text;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) break missingId;
            id = WidgetRes.desc_text;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) break missingId;
            id = WidgetRes.footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) break missingId;
            // Reached only when all twenty-two lookups succeed. The root is cast here, so a root
            // of another type fails with ClassCastException rather than the missing-view message.
            // Arguments follow the constructor's parameter order, which matches the lookup order
            // above.
            return new MomentFragmentCloseFriendInviteBinding((CoordinatorLayout)rootView, collapsingToolbar, backImage, shareImage, searchImage, addImage, moreImage, headerLayout, tabContainer, emptyLayout, stateLayout, bottomLayout, contentLayout, tabLayout, viewPager, titleBar, titleText, subtitleText, countText, hintText, actionText, descText, footerText);
        }
        // Reached only through a break. The resource name of the last assigned id goes into the
        // message, so it identifies exactly which required view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
