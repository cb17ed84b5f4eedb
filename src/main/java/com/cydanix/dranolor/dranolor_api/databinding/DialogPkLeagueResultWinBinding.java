/*
 * Holds typed references to the views of the dialog_pk_league_result_win layout, so callers can
 * reach them without searching the tree again. inflate builds the view tree from ResourceIds2 and
 * passes its root to bind. bind finds each required child by an id from DranoLorApiConstants and
 * hands them all to the constructor. A binding is created only when every lookup succeeds; the
 * first missing view stops bind with a NullPointerException that names that id. Every field is
 * final, so a binding stays tied to the one view tree it was built from.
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
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;

/**
 * Implements ViewBinding so generic code can reach the tree through getRoot. The typed views are
 * public final fields that callers read directly, with no getters.
 */
public final class DialogPkLeagueResultWinBinding implements ViewBinding {
    /**
     * Top of the bound tree. bind obtains it by casting the view it was given, not by an id
     * lookup, so it is the one field that never goes through findChildViewById.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout bottomInfoLayout;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ImageView crownImage;

    @NonNull
    public final ImageView leftAvatarImage;

    @NonNull
    public final ImageView rightAvatarImage;

    @NonNull
    public final ImageView leftBadgeImage;

    @NonNull
    public final ImageView rightBadgeImage;

    @NonNull
    public final ImageView leftFrameImage;

    @NonNull
    public final ImageView rightFrameImage;

    @NonNull
    public final ImageView leftStarImage;

    @NonNull
    public final ImageView rightStarImage;

    @NonNull
    public final ImageView leftDecorImage;

    @NonNull
    public final ImageView rightDecorImage;

    @NonNull
    public final ImageView trophyImage;

    @NonNull
    public final ImageView sparkleImage;

    /**
     * StateConstraintLayout comes from the uikit library. bind finds these three panels by id the
     * same way as the plain layouts, with no extra setup in this class.
     */
    @NonNull
    public final StateConstraintLayout leftPanelLayout;

    @NonNull
    public final StateConstraintLayout rightPanelLayout;

    @NonNull
    public final StateConstraintLayout centerPanelLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout topInfoLayout;

    @NonNull
    public final ConstraintLayout rankLayout;

    @NonNull
    public final ConstraintLayout scoreLayout;

    @NonNull
    public final TextView leftNameText;

    @NonNull
    public final TextView rightNameText;

    @NonNull
    public final TextView leftScoreText;

    @NonNull
    public final TextView rightScoreText;

    @NonNull
    public final TextView bonusText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView rankText;

    @NonNull
    public final TextView rewardText;

    @NonNull
    public final TextView leftTeamText;

    @NonNull
    public final TextView rightTeamText;

    @NonNull
    public final TextView scoreValueText;

    @NonNull
    public final TextView closeText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView leftRankText;

    @NonNull
    public final TextView rightRankText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final TextView countdownText;

    public DialogPkLeagueResultWinBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout bottomInfoLayout, @NonNull ImageView backgroundImage, @NonNull ImageView crownImage, @NonNull ImageView leftAvatarImage, @NonNull ImageView rightAvatarImage, @NonNull ImageView leftBadgeImage, @NonNull ImageView rightBadgeImage, @NonNull ImageView leftFrameImage, @NonNull ImageView rightFrameImage, @NonNull ImageView leftStarImage, @NonNull ImageView rightStarImage, @NonNull ImageView leftDecorImage, @NonNull ImageView rightDecorImage, @NonNull ImageView trophyImage, @NonNull ImageView sparkleImage, @NonNull StateConstraintLayout leftPanelLayout, @NonNull StateConstraintLayout rightPanelLayout, @NonNull StateConstraintLayout centerPanelLayout, @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout topInfoLayout, @NonNull ConstraintLayout rankLayout, @NonNull ConstraintLayout scoreLayout, @NonNull TextView leftNameText, @NonNull TextView rightNameText, @NonNull TextView leftScoreText, @NonNull TextView rightScoreText, @NonNull TextView bonusText, @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull TextView rankText, @NonNull TextView rewardText, @NonNull TextView leftTeamText, @NonNull TextView rightTeamText, @NonNull TextView scoreValueText, @NonNull TextView closeText, @NonNull TextView hintText, @NonNull TextView leftRankText, @NonNull TextView rightRankText, @NonNull TextView timeText, @NonNull TextView confirmText, @NonNull TextView countdownText) {
        this.root = root;
        this.bottomInfoLayout = bottomInfoLayout;
        this.backgroundImage = backgroundImage;
        this.crownImage = crownImage;
        this.leftAvatarImage = leftAvatarImage;
        this.rightAvatarImage = rightAvatarImage;
        this.leftBadgeImage = leftBadgeImage;
        this.rightBadgeImage = rightBadgeImage;
        this.leftFrameImage = leftFrameImage;
        this.rightFrameImage = rightFrameImage;
        this.leftStarImage = leftStarImage;
        this.rightStarImage = rightStarImage;
        this.leftDecorImage = leftDecorImage;
        this.rightDecorImage = rightDecorImage;
        this.trophyImage = trophyImage;
        this.sparkleImage = sparkleImage;
        this.leftPanelLayout = leftPanelLayout;
        this.rightPanelLayout = rightPanelLayout;
        this.centerPanelLayout = centerPanelLayout;
        this.contentLayout = contentLayout;
        this.topInfoLayout = topInfoLayout;
        this.rankLayout = rankLayout;
        this.scoreLayout = scoreLayout;
        this.leftNameText = leftNameText;
        this.rightNameText = rightNameText;
        this.leftScoreText = leftScoreText;
        this.rightScoreText = rightScoreText;
        this.bonusText = bonusText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.rankText = rankText;
        this.rewardText = rewardText;
        this.leftTeamText = leftTeamText;
        this.rightTeamText = rightTeamText;
        this.scoreValueText = scoreValueText;
        this.closeText = closeText;
        this.hintText = hintText;
        this.leftRankText = leftRankText;
        this.rightRankText = rightRankText;
        this.timeText = timeText;
        this.confirmText = confirmText;
        this.countdownText = countdownText;
    }

    /**
     * Declared with the narrower ConstraintLayout return type in place of the View that
     * ViewBinding declares, so callers get layout-specific methods without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates without attaching, so parent only supplies layout params for the root. The root is
     * added by hand afterwards when attachToParent is true. In that case parent must be non-null,
     * because addView is called on it directly.
     */
    @NonNull
    public static DialogPkLeagueResultWinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.dialog_pk_league_result_win, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach. If a required view is missing, the exception is thrown after
        // the root has already been added to parent.
        return bind(root);
    }

    /**
     * Works on any tree already inflated from this layout, whether by inflate or elsewhere.
     * rootView must be a ConstraintLayout, because the return statement casts it. If it is not, a
     * ClassCastException follows, but only after every child lookup has passed.
     */
    @NonNull
    public static DialogPkLeagueResultWinBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // A failed lookup breaks out of this labeled block. That skips the return and falls
        // through to the throw below, with id still holding the id that failed. Checks run in a
        // fixed order, so when several views are absent only the first is reported. For example,
        // with both crown_image and trophy_image missing, the crown_image check runs first and the
        // message names crown_image.
        missingId: {
            // The bottomInfoLayout field is filled from the container id, not from an id named
            // after the field. Renaming either side means changing this line.
            id = DranoLorApiConstants.container;
            // findChildViewById searches the children of rootView, not rootView itself, and
            // returns null when no descendant carries the id.
            ConstraintLayout bottomInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomInfoLayout == null) {
                break missingId;
            }

            id = DranoLorApiConstants.background_image;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.crown_image;
            ImageView crownImage = ViewBindings.findChildViewById(rootView, id);
            if (crownImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.left_avatar_image;
            ImageView leftAvatarImage = ViewBindings.findChildViewById(rootView, id);
            if (leftAvatarImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.right_avatar_image;
            ImageView rightAvatarImage = ViewBindings.findChildViewById(rootView, id);
            if (rightAvatarImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.left_badge_image;
            ImageView leftBadgeImage = ViewBindings.findChildViewById(rootView, id);
            if (leftBadgeImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.right_badge_image;
            ImageView rightBadgeImage = ViewBindings.findChildViewById(rootView, id);
            if (rightBadgeImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.left_frame_image;
            ImageView leftFrameImage = ViewBindings.findChildViewById(rootView, id);
            if (leftFrameImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.right_frame_image;
            ImageView rightFrameImage = ViewBindings.findChildViewById(rootView, id);
            if (rightFrameImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.left_star_image;
            ImageView leftStarImage = ViewBindings.findChildViewById(rootView, id);
            if (leftStarImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.right_star_image;
            ImageView rightStarImage = ViewBindings.findChildViewById(rootView, id);
            if (rightStarImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.left_decor_image;
            ImageView leftDecorImage = ViewBindings.findChildViewById(rootView, id);
            if (leftDecorImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.right_decor_image;
            ImageView rightDecorImage = ViewBindings.findChildViewById(rootView, id);
            if (rightDecorImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.trophy_image;
            ImageView trophyImage = ViewBindings.findChildViewById(rootView, id);
            if (trophyImage == null) {
                break missingId;
            }

            // The sparkleImage field is filled from the icon_image id, so the field name and the
            // id name differ here.
            id = DranoLorApiConstants.icon_image;
            ImageView sparkleImage = ViewBindings.findChildViewById(rootView, id);
            if (sparkleImage == null) {
                break missingId;
            }

            // The panels are assigned as StateConstraintLayout. A view that has this id but is of
            // another class makes the assignment fail with ClassCastException, not with the
            // missing-view exception.
            id = DranoLorApiConstants.left_panel_layout;
            StateConstraintLayout leftPanelLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftPanelLayout == null) {
                break missingId;
            }

            id = DranoLorApiConstants.right_panel_layout;
            StateConstraintLayout rightPanelLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightPanelLayout == null) {
                break missingId;
            }

            id = DranoLorApiConstants.center_panel_layout;
            StateConstraintLayout centerPanelLayout = ViewBindings.findChildViewById(rootView, id);
            if (centerPanelLayout == null) {
                break missingId;
            }

            id = DranoLorApiConstants.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = DranoLorApiConstants.top_info_layout;
            ConstraintLayout topInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (topInfoLayout == null) {
                break missingId;
            }

            id = DranoLorApiConstants.rank_layout;
            ConstraintLayout rankLayout = ViewBindings.findChildViewById(rootView, id);
            if (rankLayout == null) {
                break missingId;
            }

            id = DranoLorApiConstants.score_layout;
            ConstraintLayout scoreLayout = ViewBindings.findChildViewById(rootView, id);
            if (scoreLayout == null) {
                break missingId;
            }

            // From here on, the name, score, team and rank texts are looked up one id each, in the
            // same order as the constructor parameters.
            id = DranoLorApiConstants.left_name_text;
            TextView leftNameText = ViewBindings.findChildViewById(rootView, id);
            if (leftNameText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.right_name_text;
            TextView rightNameText = ViewBindings.findChildViewById(rootView, id);
            if (rightNameText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.left_score_text;
            TextView leftScoreText = ViewBindings.findChildViewById(rootView, id);
            if (leftScoreText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.right_score_text;
            TextView rightScoreText = ViewBindings.findChildViewById(rootView, id);
            if (rightScoreText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.bonus_text;
            TextView bonusText = ViewBindings.findChildViewById(rootView, id);
            if (bonusText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.rank_text;
            TextView rankText = ViewBindings.findChildViewById(rootView, id);
            if (rankText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.reward_text;
            TextView rewardText = ViewBindings.findChildViewById(rootView, id);
            if (rewardText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.left_team_text;
            TextView leftTeamText = ViewBindings.findChildViewById(rootView, id);
            if (leftTeamText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.right_team_text;
            TextView rightTeamText = ViewBindings.findChildViewById(rootView, id);
            if (rightTeamText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.score_value_text;
            TextView scoreValueText = ViewBindings.findChildViewById(rootView, id);
            if (scoreValueText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.close_text;
            TextView closeText = ViewBindings.findChildViewById(rootView, id);
            if (closeText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.left_rank_text;
            TextView leftRankText = ViewBindings.findChildViewById(rootView, id);
            if (leftRankText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.right_rank_text;
            TextView rightRankText = ViewBindings.findChildViewById(rootView, id);
            if (rightRankText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.time_text;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.confirm_text;
            TextView confirmText = ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.countdown_text;
            TextView countdownText = ViewBindings.findChildViewById(rootView, id);
            if (countdownText == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null, so each argument meets the
            // constructor's @NonNull marks.
            return new DialogPkLeagueResultWinBinding((ConstraintLayout) rootView, bottomInfoLayout,
                    backgroundImage, crownImage, leftAvatarImage, rightAvatarImage, leftBadgeImage,
                    rightBadgeImage, leftFrameImage, rightFrameImage, leftStarImage, rightStarImage,
                    leftDecorImage, rightDecorImage, trophyImage, sparkleImage, leftPanelLayout,
                    rightPanelLayout, centerPanelLayout, contentLayout, topInfoLayout, rankLayout,
                    scoreLayout, leftNameText, rightNameText, leftScoreText, rightScoreText,
                    bonusText, subtitleText, titleText, rankText, rewardText, leftTeamText,
                    rightTeamText, scoreValueText, closeText, hintText, leftRankText, rightRankText,
                    timeText, confirmText, countdownText);
        }
        // The resource name is looked up only on failure, so a successful bind does no Resources
        // access. The id always comes from DranoLorApiConstants, so it is expected to resolve.
        // An id with no resource entry would make this call throw Resources.NotFoundException in
        // place of the NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException. Code that wants to catch a failed
        // bind must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
