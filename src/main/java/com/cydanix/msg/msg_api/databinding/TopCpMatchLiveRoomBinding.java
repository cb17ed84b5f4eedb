/*
 * Binds a layout whose root is a FrameLayout to typed references for eleven descendant views plus
 * the root. bind looks up ids one after another, throws naming the first missing one, and hands
 * the results to the constructor. The root is stored twice, once as rootView and once as
 * cpAnimLayout. Several fields are found under ids whose names differ from the field names, so the
 * id used in bind, not the field name, decides which view a field holds.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitSVGAImageView;

import app.liveroom.ids.ResourceIds;

public final class TopCpMatchLiveRoomBinding implements ViewBinding {
    /**
     * Holds the view with id iv_avatar, as the lookup in bind shows.
     */
    @NonNull
    public final ImageView bgImgBottom;
    @NonNull
    public final ImageView bgImgRight;
    /**
     * Never looked up by id. bind passes the root FrameLayout in this parameter's slot, so
     * cpAnimLayout and rootView are the same object, and a change made through one shows through
     * the other.
     */
    @NonNull
    public final FrameLayout cpAnimLayout;
    @NonNull
    public final ImageView ivCpCoverBg;
    @NonNull
    public final ImageView leftAvatar;
    @NonNull
    public final ConstraintLayout llInfo;
    @NonNull
    public final FrameLayout rootView;
    /**
     * Holds the view with id ivIcon.
     */
    @NonNull
    public final ImageView rotateParticleImg;
    /**
     * bind casts the view under svgaImg directly to UiKitSVGAImageView, so a plain ImageView under
     * that id makes bind throw ClassCastException.
     */
    @NonNull
    public final UiKitSVGAImageView svgaImg;
    @NonNull
    public final ImageView topBgImg;
    @NonNull
    public final TextView tvCpSchedule;
    @NonNull
    public final TextView tvCpTips;
    @NonNull
    public final TextView tvCpTitle;

    /**
     * Stores references only. bind fills both rootView and cpAnimLayout with the same argument.
     */
    public TopCpMatchLiveRoomBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout llInfo, @NonNull ImageView bgImgBottom, @NonNull ImageView bgImgRight, @NonNull ImageView leftAvatar, @NonNull ImageView rotateParticleImg, @NonNull ImageView ivCpCoverBg, @NonNull ImageView topBgImg, @NonNull FrameLayout cpAnimLayout, @NonNull UiKitSVGAImageView svgaImg, @NonNull TextView tvCpSchedule, @NonNull TextView tvCpTips, @NonNull TextView tvCpTitle) {
        this.rootView = rootView;
        this.llInfo = llInfo;
        this.bgImgBottom = bgImgBottom;
        this.bgImgRight = bgImgRight;
        this.leftAvatar = leftAvatar;
        this.rotateParticleImg = rotateParticleImg;
        this.ivCpCoverBg = ivCpCoverBg;
        this.topBgImg = topBgImg;
        this.cpAnimLayout = cpAnimLayout;
        this.svgaImg = svgaImg;
        this.tvCpSchedule = tvCpSchedule;
        this.tvCpTips = tvCpTips;
        this.tvCpTitle = tvCpTitle;
    }

    @NonNull
    public static TopCpMatchLiveRoomBinding bind(@NonNull View view) {
        // Each step sets id before searching, so a failed branch leaves the missing view's id in
        // place for the message at the end of bind.
        int id = ResourceIds.ll_info;
        ConstraintLayout llInfo = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (llInfo != null) {
            id = ResourceIds.iv_avatar;
            ImageView bgImgBottom = (ImageView) ViewBindings.findChildViewById(view, id);
            if (bgImgBottom != null) {
                id = ResourceIds.bgImgRight;
                ImageView bgImgRight = (ImageView) ViewBindings.findChildViewById(view, id);
                if (bgImgRight != null) {
                    id = ResourceIds.leftAvatar;
                    ImageView leftAvatar = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (leftAvatar != null) {
                        id = ResourceIds.ivIcon;
                        ImageView rotateParticleImg = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (rotateParticleImg != null) {
                            id = ResourceIds.iv_cp_cover_bg;
                            ImageView ivCpCoverBg = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (ivCpCoverBg != null) {
                                id = ResourceIds.topBgImg;
                                ImageView topBgImg = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (topBgImg != null) {
                                    // The root is cast partway through the chain, after seven
                                    // lookups have succeeded. A root that is not a FrameLayout
                                    // throws ClassCastException here, and the remaining four
                                    // lookups never run.
                                    FrameLayout rootView = (FrameLayout) view;
                                    id = ResourceIds.svgaImg;
                                    UiKitSVGAImageView svgaImg = (UiKitSVGAImageView) ViewBindings.findChildViewById(view, id);
                                    if (svgaImg != null) {
                                        id = ResourceIds.tv_cp_schedule;
                                        TextView tvCpSchedule = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (tvCpSchedule != null) {
                                            id = ResourceIds.tv_cp_tips;
                                            TextView tvCpTips = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (tvCpTips != null) {
                                                id = ResourceIds.tv_cp_title;
                                                TextView tvCpTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (tvCpTitle != null) {
                                                    // rootView is passed twice, as the root and again in
                                                    // the cpAnimLayout slot. The other arguments are
                                                    // positional and must match the constructor's
                                                    // parameter order.
                                                    return new TopCpMatchLiveRoomBinding(rootView, llInfo, bgImgBottom, bgImgRight, leftAvatar, rotateParticleImg, ivCpCoverBg, topBgImg, rootView, svgaImg, tvCpSchedule, tvCpTips, tvCpTitle);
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
        // Any null lookup falls through the nested ifs to this line. The message carries the
        // resource name of whichever id was last assigned, which is the first one that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        // Returns the view given to bind, which is also the object stored in cpAnimLayout.
        return this.rootView;
    }
}
