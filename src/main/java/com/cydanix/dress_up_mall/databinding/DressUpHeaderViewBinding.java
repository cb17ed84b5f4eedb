/*
 * Binds the avatar-frame header. bind finds five views under the root and needs all of them: the
 * avatar, the expiry text, the mount effect background, the mount icon and the video view. The
 * root is stored three times, as rootView, container and headerContainer, so all three return the
 * same layout. Callers pass an already inflated view. A missing child ends in a
 * NullPointerException that names it.
 */
package com.cydanix.dress_up_mall.databinding;

import res.ViewIds;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitAvatarView;
import com.daltavia.core.uikit.view.gtv.GiftTransparentVideoViewV2;

/**
 * The avatar-frame page's header (layout dress_up_header_view, included by
 * dress_up_recycler_fragment as header_view): the user's avatar wearing the frame
 * or mount, the item's expiry, and (mount page) the mount's effect background, icon and video.
 */
public final class DressUpHeaderViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final UiKitAvatarView avatar;
    @NonNull
    public final TextView expireText;
    @NonNull
    public final ConstraintLayout headerContainer;
    @NonNull
    public final ImageView effectBg;
    @NonNull
    public final ImageView mountIcon;
    @NonNull
    public final GiftTransparentVideoViewV2 videoView;

    private DressUpHeaderViewBinding(@NonNull ConstraintLayout rootView, @NonNull UiKitAvatarView avatar,
            @NonNull TextView expireText, @NonNull ImageView effectBg, @NonNull ImageView mountIcon,
            @NonNull GiftTransparentVideoViewV2 videoView) {
        // headerContainer, container and rootView all point at the root ConstraintLayout; nothing
        // here gives them different views.
        this.headerContainer = rootView;
        this.effectBg = effectBg;
        this.mountIcon = mountIcon;
        this.videoView = videoView;
        this.rootView = rootView;
        this.container = rootView;
        this.avatar = avatar;
        this.expireText = expireText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DressUpHeaderViewBinding bind(@NonNull View view) {
        // The avatar and the expiry text are checked with nested ifs; if either is null, control
        // falls straight to the throw with id still on that view.
        int id = ViewIds.avatar;
        UiKitAvatarView avatar = ViewBindings.findChildViewById(view, id);
        if (avatar != null) {
            id = ViewIds.header_expire_text;
            TextView expireText = ViewBindings.findChildViewById(view, id);
            if (expireText != null) {
                id = ViewIds.mount_effect_bg;
                ImageView effectBg = ViewBindings.findChildViewById(view, id);
                // The ternaries keep id on the first null view. If mount_effect_bg is missing, id
                // stays on it and the later lookups are skipped, so mountIcon and videoView are
                // null and the throw names mount_effect_bg.
                id = effectBg == null ? id : ViewIds.mount_icon;
                ImageView mountIcon = effectBg == null ? null : ViewBindings.findChildViewById(view, id);
                id = mountIcon == null ? id : ViewIds.mount_video_view;
                GiftTransparentVideoViewV2 videoView = mountIcon == null ? null : ViewBindings.findChildViewById(view, id);
                // Only videoView is tested, because it can be non-null only when effectBg and
                // mountIcon were found too.
                if (videoView != null) {
                    return new DressUpHeaderViewBinding((ConstraintLayout) view, avatar, expireText, effectBg,
                            mountIcon, videoView);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
