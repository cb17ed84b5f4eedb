/*
 * Binds a layout with a ConstraintLayout root to ten typed descendant views, among them a Button
 * and a LinearLayout. bind searches beneath the root for each id in a fixed order, stops at the
 * first missing one and throws with its resource name. Otherwise it builds the binding from the
 * root and all ten views. getRoot returns that root.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.liveroom.ids.ResourceIds;

public final class TopFloatBossLingBinding implements ViewBinding {
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ImageView ivIconFollowMe;
    /**
     * Found under ll_info_container, and bind casts that view to LinearLayout, so the layout must
     * put a LinearLayout under that id.
     */
    @NonNull
    public final LinearLayout llInfo;
    @NonNull
    public final Button sureBtn;
    @NonNull
    public final TextView tvCardTime;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvOtherTips;
    @NonNull
    public final TextView tvTitle;
    /**
     * Declared last but passed first to the constructor. It is the view given to bind, not a
     * looked-up child.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Positional: bind passes sureBtn second, then the four ImageViews in the order avatar,
     * background, icon, follow-me icon. Swapping two same-typed arguments still compiles and mixes
     * up the views.
     */
    public TopFloatBossLingBinding(@NonNull ConstraintLayout rootView, @NonNull Button sureBtn, @NonNull ImageView ivAvatar, @NonNull ImageView ivBg, @NonNull ImageView ivIcon, @NonNull ImageView ivIconFollowMe, @NonNull LinearLayout llInfo, @NonNull TextView tvCardTime, @NonNull TextView tvContent, @NonNull TextView tvOtherTips, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.sureBtn = sureBtn;
        this.ivAvatar = ivAvatar;
        this.ivBg = ivBg;
        this.ivIcon = ivIcon;
        this.ivIconFollowMe = ivIconFollowMe;
        this.llInfo = llInfo;
        this.tvCardTime = tvCardTime;
        this.tvContent = tvContent;
        this.tvOtherTips = tvOtherTips;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static TopFloatBossLingBinding bind(@NonNull View view) {
        // The button is the first id checked. When several ids are missing, the one reported is
        // the first missing one in this lookup order.
        int id = ResourceIds.sure_btn;
        Button sureBtn = (Button) ViewBindings.findChildViewById(view, id);
        if (sureBtn != null) {
            id = ResourceIds.iv_avatar;
            ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivAvatar != null) {
                id = ResourceIds.ivBg;
                ImageView ivBg = (ImageView) ViewBindings.findChildViewById(view, id);
                if (ivBg != null) {
                    id = ResourceIds.ivIcon;
                    ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (ivIcon != null) {
                        id = ResourceIds.ivIconFollowMe;
                        ImageView ivIconFollowMe = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (ivIconFollowMe != null) {
                            id = ResourceIds.ll_info_container;
                            // A view of another class under ll_info_container throws
                            // ClassCastException here instead of returning null.
                            LinearLayout llInfo = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (llInfo != null) {
                                id = ResourceIds.tv_card_time;
                                TextView tvCardTime = (TextView) ViewBindings.findChildViewById(view, id);
                                if (tvCardTime != null) {
                                    id = ResourceIds.tv_content;
                                    TextView tvContent = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (tvContent != null) {
                                        id = ResourceIds.tv_other_tips;
                                        TextView tvOtherTips = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (tvOtherTips != null) {
                                            id = ResourceIds.tv_title;
                                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (tvTitle != null) {
                                                // The root is cast to ConstraintLayout only after
                                                // all ten lookups succeed, so a wrong root type is
                                                // reported as ClassCastException here, not as a
                                                // missing view.
                                                return new TopFloatBossLingBinding((ConstraintLayout) view, sureBtn, ivAvatar, ivBg, ivIcon, ivIconFollowMe, llInfo, tvCardTime, tvContent, tvOtherTips, tvTitle);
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
        // Reached whenever any lookup returned null. id then holds the failing id, and
        // getResourceName turns it into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the exact view bind was given.
        return this.rootView;
    }
}
