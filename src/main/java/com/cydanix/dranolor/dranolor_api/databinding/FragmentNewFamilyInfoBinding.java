/*
 * Binds one inflated fragment layout, whose root must be a CoordinatorLayout, to typed public
 * fields so screen code can reach each view without doing its own lookups. inflate builds the view
 * tree and passes its root to bind. bind looks up forty-five required descendants one at a time
 * and throws on the first one that is absent. Only when every lookup succeeds does it call the
 * constructor, which stores those views and then runs seven more lookups that are allowed to come
 * back null. The binding holds no state beyond these view references, each assigned once.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.family.view.FamilyTaskGuideView;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

/**
 * As a ViewBinding, getRoot is the only method the interface requires. Every other view is exposed
 * as a public final field, set once in the constructor and never reassigned.
 */
public final class FragmentNewFamilyInfoBinding implements ViewBinding {
    @NonNull
    public final TextView websiteText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final ImageView iconImage;

    /**
     * Declared as plain View, so bind accepts any view class carrying this id; only its absence
     * fails the lookup.
     */
    @NonNull
    public final View separatorView;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final StateTextView footerStateText;

    @NonNull
    public final RelativeLayout emptyLayout;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final FamilyTaskGuideView taskGuideView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView scoreText;

    /**
     * This is the object getRoot returns. It is the view handed to bind, cast to CoordinatorLayout
     * just before construction.
     */
    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final StateConstraintLayout stateLayoutRank;

    @NonNull
    public final ConstraintLayout bodyLayout;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final StateTextView titleStateText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final TextView emailText;

    @NonNull
    public final StateConstraintLayout stateLayoutInfo;

    @NonNull
    public final StateConstraintLayout stateLayoutNotice;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final StateConstraintLayout stateLayoutMembers;

    @NonNull
    public final StateTextView actionStateText;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final TextView rankText;

    @NonNull
    public final ShapeableImageView coverImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final StateConstraintLayout stateLayoutBottom;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView phoneText;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final StateConstraintLayout stateLayoutHeader;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ImageView shareIcon;

    /** Views under the names the screen reads (added; aliases point at the same view). */
    public final View liveStatusView;
    public final TextView weekRankTitleText;
    public final TextView assetsTitleText;
    public final ImageView gradeImage;
    public final TextView curEmpiricalText;
    public final TextView upEmpiricalText;
    /**
     * The lookup result is cast to the field's declared type at assignment. A view with this id
     * that is not a ProgressBar makes the constructor throw ClassCastException rather than store
     * null.
     */
    public final ProgressBar gradeProgressBar;

    /**
     * The parameter order does not follow the field order, and bind passes its arguments by
     * position. Because many parameters share the type TextView or ImageView, swapping two of them
     * still compiles but binds the wrong views. Any change here must be matched in the call inside
     * bind.
     */
    public FragmentNewFamilyInfoBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull StateConstraintLayout stateLayoutRank, @NonNull StateConstraintLayout stateLayoutInfo, @NonNull StateConstraintLayout stateLayoutNotice, @NonNull StateConstraintLayout stateLayoutMembers, @NonNull StateConstraintLayout stateLayoutBottom, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull FamilyTaskGuideView taskGuideView, @NonNull RelativeLayout contentLayout, @NonNull ImageView iconImage, @NonNull ImageView rightIcon, @NonNull ShapeableImageView coverImage, @NonNull ImageView backIcon, @NonNull ImageView leftIcon, @NonNull ImageView avatarImage, @NonNull ImageView badgeImage, @NonNull ImageView shareIcon, @NonNull StateConstraintLayout stateLayoutHeader, @NonNull ConstraintLayout bodyLayout, @NonNull ProgressBar progressBar, @NonNull RelativeLayout emptyLayout, @NonNull RecyclerView recyclerView, @NonNull View separatorView, @NonNull View dividerView, @NonNull Toolbar toolbar, @NonNull StateTextView footerStateText, @NonNull TextView websiteText, @NonNull StateTextView titleStateText, @NonNull TextView countText, @NonNull TextView statusText, @NonNull TextView nameText, @NonNull TextView descriptionText, @NonNull TextView scoreText, @NonNull TextView addressText, @NonNull TextView amountText, @NonNull TextView subtitleText, @NonNull TextView levelText, @NonNull TextView emailText, @NonNull TextView rankText, @NonNull TextView priceText, @NonNull TextView phoneText, @NonNull TextView tagText, @NonNull TextView dateText, @NonNull StateTextView actionStateText, @NonNull ViewPager viewPager) {
        // The root is stored under a different name than the parameter. getRoot reads this field,
        // so the root must not be reassigned anywhere else.
        this.rootLayout = rootView;
        this.websiteText = websiteText;
        this.countText = countText;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.separatorView = separatorView;
        this.statusText = statusText;
        this.footerStateText = footerStateText;
        this.emptyLayout = emptyLayout;
        this.rightIcon = rightIcon;
        this.taskGuideView = taskGuideView;
        this.nameText = nameText;
        this.backIcon = backIcon;
        this.descriptionText = descriptionText;
        this.scoreText = scoreText;
        this.addressText = addressText;
        this.stateLayoutRank = stateLayoutRank;
        this.bodyLayout = bodyLayout;
        this.dividerView = dividerView;
        this.amountText = amountText;
        this.titleStateText = titleStateText;
        this.subtitleText = subtitleText;
        this.levelText = levelText;
        this.emailText = emailText;
        this.stateLayoutInfo = stateLayoutInfo;
        this.stateLayoutNotice = stateLayoutNotice;
        this.toolbar = toolbar;
        this.stateLayoutMembers = stateLayoutMembers;
        this.actionStateText = actionStateText;
        this.appBarLayout = appBarLayout;
        this.rankText = rankText;
        this.coverImage = coverImage;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.collapsingToolbar = collapsingToolbar;
        this.stateLayoutBottom = stateLayoutBottom;
        this.priceText = priceText;
        this.leftIcon = leftIcon;
        this.viewPager = viewPager;
        this.avatarImage = avatarImage;
        this.phoneText = phoneText;
        this.tagText = tagText;
        this.stateLayoutHeader = stateLayoutHeader;
        this.dateText = dateText;
        this.badgeImage = badgeImage;
        this.shareIcon = shareIcon;
        // These lookups run inside the constructor, so they happen on every construction, through
        // bind or directly. They search only below rootView. Unlike the checks in bind, an absent
        // id here yields null instead of an exception. Their ids come from a second R class rather
        // than the constants bind uses.
        this.liveStatusView = ViewBindings.findChildViewById(rootView, com.fennevik.R.id.live_status_view);
        this.weekRankTitleText = ViewBindings.findChildViewById(rootView, com.fennevik.R.id.week_rank_title_text);
        this.assetsTitleText = ViewBindings.findChildViewById(rootView, com.fennevik.R.id.assets_title_text);
        // findChildViewById is generic, so its result is cast to ImageView here. A view with this
        // id of another class throws ClassCastException during construction.
        this.gradeImage = ViewBindings.findChildViewById(rootView, com.fennevik.R.id.grade_image);
        this.curEmpiricalText = ViewBindings.findChildViewById(rootView, com.fennevik.R.id.cur_empirical_text);
        this.upEmpiricalText = ViewBindings.findChildViewById(rootView, com.fennevik.R.id.up_empirical_text);
        this.gradeProgressBar = ViewBindings.findChildViewById(rootView, com.fennevik.R.id.grade_progress_bar);
    }

    /**
     * The return type is narrowed to CoordinatorLayout, which holds because bind casts the root
     * before constructing.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    /**
     * parent may be null only when attachToParent is false. With a null parent and attachToParent
     * true, the call to parent.addView throws NullPointerException before bind runs.
     */
    @NonNull
    public static FragmentNewFamilyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false for attaching. It can still use parent to build the
        // root's layout params, and the explicit addView below does the attaching. Either way,
        // bind receives the layout's own root rather than the parent.
        View root = inflater.inflate(ResourceIds2.fragment_new_family_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Attaching happens before binding. So if a required view is missing, the exception is
        // thrown after the root has already been added to parent.
        return bind(root);
    }

    /**
     * rootView must be the root of this layout. Each lookup searches its descendants, and a single
     * missing required view makes the whole call fail rather than return a partial binding.
     */
    @NonNull
    public static FragmentNewFamilyInfoBinding bind(@NonNull View rootView) {
        // id is written before every lookup, so after a break it still holds the id that was not
        // found. For example, if state_layout_rank is absent, the break on the second check leaves
        // id at that constant, and the message below names it.
        int id;
        // Any break from this labelled block skips the return and falls through to the throw after
        // it. Only a full pass through every check reaches the constructor call.
        missingId: {
            // The lookups run in a fixed order. When several required views are missing, only the
            // first one in this sequence is reported.
            id = DranoLorApiConstants.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                // Breaking here means the app bar was the first view not found. The lookups after
                // it do not run.
                break missingId;
            }

            id = DranoLorApiConstants.state_layout_rank;
            StateConstraintLayout stateLayoutRank = ViewBindings.findChildViewById(rootView, id);
            if (stateLayoutRank == null) {
                break missingId;
            }

            id = DranoLorApiConstants.state_layout_info;
            StateConstraintLayout stateLayoutInfo = ViewBindings.findChildViewById(rootView, id);
            if (stateLayoutInfo == null) {
                break missingId;
            }

            id = DranoLorApiConstants.state_layout_notice;
            StateConstraintLayout stateLayoutNotice = ViewBindings.findChildViewById(rootView, id);
            if (stateLayoutNotice == null) {
                break missingId;
            }

            id = DranoLorApiConstants.state_layout_members;
            StateConstraintLayout stateLayoutMembers = ViewBindings.findChildViewById(rootView, id);
            if (stateLayoutMembers == null) {
                break missingId;
            }

            id = DranoLorApiConstants.state_layout_bottom;
            StateConstraintLayout stateLayoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (stateLayoutBottom == null) {
                break missingId;
            }

            id = DranoLorApiConstants.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = DranoLorApiConstants.task_guide_view;
            FamilyTaskGuideView taskGuideView = ViewBindings.findChildViewById(rootView, id);
            if (taskGuideView == null) {
                break missingId;
            }

            id = DranoLorApiConstants.content_layout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = DranoLorApiConstants.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.right_icon;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = DranoLorApiConstants.cover_image;
            // The result is cast to ShapeableImageView on assignment. A plain ImageView with this
            // id throws ClassCastException here rather than taking the missing-view path.
            ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.back_icon;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = DranoLorApiConstants.left_icon;
            ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = DranoLorApiConstants.avatar_image;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.badge_image;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.share_icon;
            ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
            if (shareIcon == null) {
                break missingId;
            }

            id = DranoLorApiConstants.state_layout_header;
            StateConstraintLayout stateLayoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (stateLayoutHeader == null) {
                break missingId;
            }

            id = DranoLorApiConstants.body_layout;
            ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = DranoLorApiConstants.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = DranoLorApiConstants.empty_layout;
            RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = DranoLorApiConstants.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // separatorView and dividerView are typed as View, so their checks fail only on
            // absence, never on the view's class.
            id = DranoLorApiConstants.separator_view;
            View separatorView = ViewBindings.findChildViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }

            id = DranoLorApiConstants.divider_view;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // The assignment expects the androidx Toolbar class. A platform android.widget.Toolbar
            // with the same id would fail the cast.
            id = DranoLorApiConstants.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = DranoLorApiConstants.footer_state_text;
            StateTextView footerStateText = ViewBindings.findChildViewById(rootView, id);
            if (footerStateText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.website_text;
            TextView websiteText = ViewBindings.findChildViewById(rootView, id);
            if (websiteText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.title_state_text;
            StateTextView titleStateText = ViewBindings.findChildViewById(rootView, id);
            if (titleStateText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.count_text;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.description_text;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.score_text;
            TextView scoreText = ViewBindings.findChildViewById(rootView, id);
            if (scoreText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.address_text;
            TextView addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.amount_text;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.level_text;
            TextView levelText = ViewBindings.findChildViewById(rootView, id);
            if (levelText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.email_text;
            TextView emailText = ViewBindings.findChildViewById(rootView, id);
            if (emailText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.rank_text;
            TextView rankText = ViewBindings.findChildViewById(rootView, id);
            if (rankText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.price_text;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.phone_text;
            TextView phoneText = ViewBindings.findChildViewById(rootView, id);
            if (phoneText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.tag_text;
            TextView tagText = ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.date_text;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.action_state_text;
            StateTextView actionStateText = ViewBindings.findChildViewById(rootView, id);
            if (actionStateText == null) {
                break missingId;
            }

            // The view pager is the last required lookup. Getting past this check means every
            // local in the block is non-null.
            id = DranoLorApiConstants.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast to CoordinatorLayout only here, after every lookup has passed. A
            // root of another type clears all the checks and then throws ClassCastException. The
            // arguments must keep the constructor's positional order exactly.
            return new FragmentNewFamilyInfoBinding((CoordinatorLayout) rootView, appBarLayout,
                    stateLayoutRank, stateLayoutInfo, stateLayoutNotice, stateLayoutMembers,
                    stateLayoutBottom, collapsingToolbar, taskGuideView, contentLayout, iconImage,
                    rightIcon, coverImage, backIcon, leftIcon, avatarImage, badgeImage, shareIcon,
                    stateLayoutHeader, bodyLayout, progressBar, emptyLayout, recyclerView,
                    separatorView, dividerView, toolbar, footerStateText, websiteText,
                    titleStateText, countText, statusText, nameText, descriptionText, scoreText,
                    addressText, amountText, subtitleText, levelText, emailText, rankText,
                    priceText, phoneText, tagText, dateText, actionStateText, viewPager);
        }
        // getResourceName turns the numeric id left by the break into its package:type/entry form
        // for the message. If the number is not a known resource, it throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views are reported as NullPointerException carrying the resource name, so the
        // caller sees which id the layout lacks rather than a bare null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
