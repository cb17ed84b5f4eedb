/*
 * Collects fourteen views from an inflated ConstraintLayout root: the root, an avatar, two images,
 * three nested ConstraintLayouts, two plain Views and five texts. bind resolves the thirteen
 * children one by one through ResourceIds constants, each step nested inside the previous success,
 * and passes them to the constructor in that lookup order. A single missing id aborts the whole
 * bind with an exception naming that id, so every listed view must exist in any layout bound here.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitAvatarView;

import app.liveroom.ids.ResourceIds;

public final class MsgItemHolderInviteJoinFamilyLeftBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout actionLayout;
    @NonNull
    public final UiKitAvatarView avatarView;
    /**
     * Comes from familyBadgeImageId. The generic badgeImageId fills iconImage instead, so the two
     * ImageView fields do not line up with the id names.
     */
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final TextView countText;
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * Typed as plain View and looked up without a cast, so any view class under dividerViewId is
     * accepted. The same holds for lineView.
     */
    @NonNull
    public final View dividerView;
    @NonNull
    public final ConstraintLayout familyLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final View lineView;
    /**
     * Read from familyNameTextId, just as timeText is read from familyTimeTextId rather than the
     * shared time ids.
     */
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView titleText;

    /**
     * The fourteen parameters come in lookup order. Three ConstraintLayouts, two ImageViews, two
     * Views and five TextViews share types, so a reordered argument list compiles and assigns the
     * wrong views.
     */
    public MsgItemHolderInviteJoinFamilyLeftBinding(@NonNull ConstraintLayout rootView2, @NonNull UiKitAvatarView avatarView2, @NonNull ImageView badgeImage2, @NonNull ImageView iconImage2, @NonNull ConstraintLayout familyLayout2, @NonNull ConstraintLayout contentLayout2, @NonNull ConstraintLayout actionLayout2, @NonNull View dividerView2, @NonNull View lineView2, @NonNull TextView titleText2, @NonNull TextView subtitleText2, @NonNull TextView nameText2, @NonNull TextView timeText2, @NonNull TextView countText2) {
        this.rootView = rootView2;
        this.avatarView = avatarView2;
        this.badgeImage = badgeImage2;
        this.iconImage = iconImage2;
        this.familyLayout = familyLayout2;
        this.contentLayout = contentLayout2;
        this.actionLayout = actionLayout2;
        this.dividerView = dividerView2;
        this.lineView = lineView2;
        this.titleText = titleText2;
        this.subtitleText = subtitleText2;
        this.nameText = nameText2;
        this.timeText = timeText2;
        this.countText = countText2;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MsgItemHolderInviteJoinFamilyLeftBinding bind(@NonNull View rootView2) {
        // id always holds the last looked-up view, so the error names the missing one
        int id = ResourceIds.avatarId;
        UiKitAvatarView avatarView2 = (UiKitAvatarView) ViewBindings.findChildViewById(rootView2, id);
        if (avatarView2 != null) {
            id = ResourceIds.familyBadgeImageId;
            ImageView badgeImage2 = (ImageView) ViewBindings.findChildViewById(rootView2, id);
            if (badgeImage2 != null) {
                id = ResourceIds.badgeImageId;
                ImageView iconImage2 = (ImageView) ViewBindings.findChildViewById(rootView2, id);
                if (iconImage2 != null) {
                    id = ResourceIds.familyLayoutId;
                    ConstraintLayout familyLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView2, id);
                    if (familyLayout2 != null) {
                        id = ResourceIds.contentLayoutId;
                        ConstraintLayout contentLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView2, id);
                        if (contentLayout2 != null) {
                            id = ResourceIds.actionLayoutId;
                            ConstraintLayout actionLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView2, id);
                            if (actionLayout2 != null) {
                                id = ResourceIds.dividerViewId;
                                // With no cast on this step, it can fail only by being absent.
                                View dividerView2 = ViewBindings.findChildViewById(rootView2, id);
                                if (dividerView2 != null) {
                                    id = ResourceIds.lineViewId;
                                    View lineView2 = ViewBindings.findChildViewById(rootView2, id);
                                    if (lineView2 != null) {
                                        id = ResourceIds.titleTextId;
                                        TextView titleText2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
                                        if (titleText2 != null) {
                                            id = ResourceIds.subtitleTextId;
                                            TextView subtitleText2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
                                            if (subtitleText2 != null) {
                                                id = ResourceIds.familyNameTextId;
                                                TextView nameText2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
                                                if (nameText2 != null) {
                                                    id = ResourceIds.familyTimeTextId;
                                                    TextView timeText2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
                                                    if (timeText2 != null) {
                                                        id = ResourceIds.countTextId;
                                                        TextView countText2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
                                                        if (countText2 != null) {
                                                            // The root cast happens only now, after all thirteen
                                                            // children were found. A root that is not a
                                                            // ConstraintLayout, even with every child present,
                                                            // still fails with ClassCastException.
                                                            return new MsgItemHolderInviteJoinFamilyLeftBinding((ConstraintLayout) rootView2, avatarView2, badgeImage2, iconImage2, familyLayout2, contentLayout2, actionLayout2, dividerView2, lineView2, titleText2, subtitleText2, nameText2, timeText2, countText2);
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
            }
        }
        // The id variable holds the last id tried, which is the one that came back null, so the
        // message names exactly that view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
