/*
 * Collects the views of layout LayoutIds.momentDetailUserTitle. inflate builds the tree, attaches
 * it to the parent only on request and hands the root to bind, which looks up eleven children by
 * id in a fixed order, stops at the first one that is absent and reports its resource name in a
 * NullPointerException. Many fields are filled from ids with different names, so the id each field
 * comes from is noted on it, and titleLayout is the root itself rather than a looked-up child.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitLiveVideoSvgView;

public final class MomentDetailUserTitleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Bound from ResourceIds.userAvatarImage.
     */
    @NonNull
    public final ImageView avatarImage;

    /**
     * Bound from ResourceIds.avatarImage.
     */
    @NonNull
    public final ImageView badgeImage;

    /**
     * Bound from ResourceIds.badgeImage.
     */
    @NonNull
    public final ImageView genderImage;

    @NonNull
    public final RelativeLayout levelLayout;

    /**
     * Bound from ResourceIds.vipImage.
     */
    @NonNull
    public final ImageView followImage;

    /**
     * Bound from ResourceIds.svgView.
     */
    @NonNull
    public final UiKitLiveVideoSvgView liveVideoView;

    @NonNull
    public final TextView nameText;

    /**
     * Bound from ResourceIds.subtitleText.
     */
    @NonNull
    public final TextView timeText;

    @NonNull
    public final FrameLayout tagLayout;

    /**
     * Not a looked-up child: bind stores the cast root here, so it is the same object as rootView.
     */
    @NonNull
    public final LinearLayout titleLayout;

    /**
     * Bound from ResourceIds.timeText, while the timeText field uses subtitleText.
     */
    @NonNull
    public final TextView distanceText;

    @NonNull
    public final RelativeLayout moreLayout;

    /**
     * Assigns each argument as given without checks; when built by bind, rootView and titleLayout
     * refer to one view.
     */
    public MomentDetailUserTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarImage,
            @NonNull ImageView badgeImage, @NonNull ImageView genderImage, @NonNull RelativeLayout levelLayout,
            @NonNull ImageView followImage, @NonNull UiKitLiveVideoSvgView liveVideoView, @NonNull TextView nameText,
            @NonNull TextView timeText, @NonNull FrameLayout tagLayout, @NonNull LinearLayout titleLayout,
            @NonNull TextView distanceText, @NonNull RelativeLayout moreLayout) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.genderImage = genderImage;
        this.levelLayout = levelLayout;
        this.followImage = followImage;
        this.liveVideoView = liveVideoView;
        this.nameText = nameText;
        this.timeText = timeText;
        this.tagLayout = tagLayout;
        this.titleLayout = titleLayout;
        this.distanceText = distanceText;
        this.moreLayout = moreLayout;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentDetailUserTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for LayoutParams but attaches only below; attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(LayoutIds.momentDetailUserTitle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentDetailUserTitleBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so the code after the block can name the first
        // missing child.
        int id;
        // Leaving this block early means the view with the current id was not found.
        missingId: {
            // Order matters for error reporting: if several ids are absent, only the first in this
            // sequence is named.
            id = ResourceIds.userAvatarImage;
            ImageView avatarImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = ResourceIds.avatarImage;
            ImageView badgeImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = ResourceIds.badgeImage;
            ImageView genderImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (genderImage == null) {
                break missingId;
            }

            id = ResourceIds.levelLayout;
            RelativeLayout levelLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
            if (levelLayout == null) {
                break missingId;
            }

            id = ResourceIds.vipImage;
            ImageView followImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (followImage == null) {
                break missingId;
            }

            id = ResourceIds.svgView;
            UiKitLiveVideoSvgView liveVideoView = (UiKitLiveVideoSvgView)ViewBindings.findChildViewById(rootView, id);
            if (liveVideoView == null) {
                break missingId;
            }

            id = ResourceIds.nameText;
            TextView nameText = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ResourceIds.subtitleText;
            TextView timeText = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = ResourceIds.tagLayout;
            FrameLayout tagLayout = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
            if (tagLayout == null) {
                break missingId;
            }

            // findChildViewById never matches rootView itself, so the root is reused by cast; id
            // is not reassigned here, and a root that is not a LinearLayout throws
            // ClassCastException at this step before the remaining lookups run.
            LinearLayout titleLayout = (LinearLayout) rootView;

            id = ResourceIds.timeText;
            TextView distanceText = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (distanceText == null) {
                break missingId;
            }

            id = ResourceIds.moreLayout;
            RelativeLayout moreLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
            if (moreLayout == null) {
                break missingId;
            }

            // Reached only after all eleven lookups return views; the same root is passed again as
            // rootView.
            return new MomentDetailUserTitleBinding((LinearLayout) rootView, avatarImage,
                    badgeImage, genderImage, levelLayout, followImage, liveVideoView, nameText,
                    timeText, tagLayout, titleLayout, distanceText, moreLayout);
        }
        // Reached only by a break, with id still holding the failed lookup; e.g. a missing
        // moreLayout is reported only after every earlier lookup has succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
