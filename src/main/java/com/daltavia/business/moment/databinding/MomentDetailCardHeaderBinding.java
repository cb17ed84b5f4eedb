/*
 * Collects the views of layout LayoutIds.momentDetailCardHeader into final fields. inflate builds
 * the view tree without attaching it, adds it to the parent only when asked, and passes the root
 * to bind. bind looks up seventeen children by resource id in a fixed order and stops at the first
 * one that is absent, reporting it in a NullPointerException; otherwise it casts the root to
 * LinearLayout and calls the constructor. After that an instance only holds references, and
 * getRoot hands back the root for callers to show or attach.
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

import com.daltavia.business.moment.view.ExpandableEmojiTextView_2;
import com.daltavia.core.uikit.view.UiKitLiveVideoSvgView;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;
import com.daltavia.core.uikit.view.UiKitWaveView;

public final class MomentDetailCardHeaderBinding implements ViewBinding {
    /**
     * Root of the inflated tree; bind casts the given view to LinearLayout, so a layout with
     * another root type throws ClassCastException once every child has been found.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final UiKitWaveView waveView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView moreImage;

    @NonNull
    public final ImageView followImage;

    @NonNull
    public final RelativeLayout userInfoLayout;

    @NonNull
    public final ImageView badgeImage;

    /**
     * Filled by bind from the child whose id is ResourceIds.levelLayout.
     */
    @NonNull
    public final RelativeLayout tagLayout;

    @NonNull
    public final UiKitLiveVideoSvgView liveVideoView;

    @NonNull
    public final ImageView vipImage;

    /**
     * Same view class as liveVideoView but found under ResourceIds.svgView, a different id, so the
     * two fields refer to different children.
     */
    @NonNull
    public final UiKitLiveVideoSvgView svgView;

    @NonNull
    public final UiKitSVGAImageView svgaImage;

    @NonNull
    public final ExpandableEmojiTextView_2 contentText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView distanceText;

    /**
     * Typed as a plain View, so bind stores whatever view carries ResourceIds.divider without a
     * cast.
     */
    @NonNull
    public final View divider;

    /**
     * Assigns each argument as given and checks none of them; bind is the path that ensures every
     * reference is non-null and comes from one tree.
     */
    public MomentDetailCardHeaderBinding(@NonNull LinearLayout rootView, @NonNull UiKitWaveView waveView,
            @NonNull FrameLayout frameLayout, @NonNull ImageView avatarImage, @NonNull ImageView moreImage,
            @NonNull ImageView followImage, @NonNull RelativeLayout userInfoLayout, @NonNull ImageView badgeImage,
            @NonNull RelativeLayout tagLayout, @NonNull UiKitLiveVideoSvgView liveVideoView,
            @NonNull ImageView vipImage, @NonNull UiKitLiveVideoSvgView svgView, @NonNull UiKitSVGAImageView svgaImage,
            @NonNull ExpandableEmojiTextView_2 contentText, @NonNull TextView nameText, @NonNull TextView timeText,
            @NonNull TextView distanceText, @NonNull View divider) {
        this.rootView = rootView;
        this.waveView = waveView;
        this.frameLayout = frameLayout;
        this.avatarImage = avatarImage;
        this.moreImage = moreImage;
        this.followImage = followImage;
        this.userInfoLayout = userInfoLayout;
        this.badgeImage = badgeImage;
        this.tagLayout = tagLayout;
        this.liveVideoView = liveVideoView;
        this.vipImage = vipImage;
        this.svgView = svgView;
        this.svgaImage = svgaImage;
        this.contentText = contentText;
        this.nameText = nameText;
        this.timeText = timeText;
        this.distanceText = distanceText;
        this.divider = divider;
    }

    /**
     * Narrows the View return type declared by ViewBinding to LinearLayout, returning the field
     * set in the constructor.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentDetailCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build the root's LayoutParams
        // from parent while leaving attachment to the check below; attachToParent true needs a
        // non-null parent for addView.
        View root = inflater.inflate(LayoutIds.momentDetailCardHeader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a child id is absent the exception is thrown while
        // the root may already sit in parent.
        return bind(root);
    }

    @NonNull
    public static MomentDetailCardHeaderBinding bind(@NonNull View rootView) {
        // Set before each lookup and left unchanged by a break, so after the block it holds the id
        // of the first child not found.
        int id;
        // Leaving this block early means the view with the current id was not found.
        missingId: {
            id = ResourceIds.waveView;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself; when rootView is not a ViewGroup it returns null, so binding fails
            // at this first id.
            UiKitWaveView waveView = (UiKitWaveView)ViewBindings.findChildViewById(rootView, id);
            if (waveView == null) {
                break missingId;
            }

            id = ResourceIds.frameLayout;
            FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = ResourceIds.avatarImage;
            // Each cast assumes the found view has the expected class; a view of another class
            // under this id throws ClassCastException rather than the missing-view
            // NullPointerException.
            ImageView avatarImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = ResourceIds.moreImage;
            ImageView moreImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (moreImage == null) {
                break missingId;
            }

            id = ResourceIds.followImage;
            ImageView followImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (followImage == null) {
                break missingId;
            }

            id = ResourceIds.userInfoLayout;
            RelativeLayout userInfoLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
            if (userInfoLayout == null) {
                break missingId;
            }

            id = ResourceIds.badgeImage;
            ImageView badgeImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = ResourceIds.levelLayout;
            RelativeLayout tagLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
            if (tagLayout == null) {
                break missingId;
            }

            id = ResourceIds.liveVideoView;
            UiKitLiveVideoSvgView liveVideoView = (UiKitLiveVideoSvgView)ViewBindings.findChildViewById(rootView, id);
            if (liveVideoView == null) {
                break missingId;
            }

            id = ResourceIds.vipImage;
            ImageView vipImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (vipImage == null) {
                break missingId;
            }

            id = ResourceIds.svgView;
            UiKitLiveVideoSvgView svgView = (UiKitLiveVideoSvgView)ViewBindings.findChildViewById(rootView, id);
            if (svgView == null) {
                break missingId;
            }

            id = ResourceIds.svgaImage;
            UiKitSVGAImageView svgaImage = (UiKitSVGAImageView)ViewBindings.findChildViewById(rootView, id);
            if (svgaImage == null) {
                break missingId;
            }

            id = ResourceIds.contentText;
            ExpandableEmojiTextView_2 contentText = (ExpandableEmojiTextView_2)ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = ResourceIds.nameText;
            TextView nameText = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ResourceIds.timeText;
            TextView timeText = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = ResourceIds.distanceText;
            TextView distanceText = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (distanceText == null) {
                break missingId;
            }

            id = ResourceIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups return a view.
            return new MomentDetailCardHeaderBinding((LinearLayout) rootView, waveView, frameLayout, avatarImage,
                    moreImage, followImage, userInfoLayout, badgeImage, tagLayout, liveVideoView, vipImage, svgView,
                    svgaImage, contentText, nameText, timeText, distanceText, divider);
        }
        // Turns the stored id into its resource name for the message; e.g. with both timeText and
        // divider absent, the lookups stop at timeText and never reach divider, so the message
        // names timeText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
