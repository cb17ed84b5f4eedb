/*
 * Binds the heart-match chat-item layout rooted in a ConstraintLayout to typed references for two
 * avatars, an icon, a match container, a state text view, three text views and two SVGA animation
 * views. bind looks up the ten children by resource id in a fixed order. It builds the binding
 * only once all are found. The first missing one halts the search and causes a
 * NullPointerException with its resource name. getRoot hands back the root passed to bind.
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
import com.daltavia.core.uikit.view.UiKitSVGAImageView;
import com.daltavia.core.uikit.view.stateview.StateTextView;

import app.liveroom.ids.ResourceIds;

public final class MsgItemHolderHeartMatchRightBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final UiKitAvatarView avatarView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final StateTextView statusText;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final UiKitAvatarView partnerAvatarView;

    @NonNull
    public final UiKitSVGAImageView heartAnimView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final UiKitSVGAImageView effectAnimView;

    /**
     * Assigns the root and ten children exactly as given, with no null or type checks. Callers
     * rely on bind to have verified every view first.
     */
    public MsgItemHolderHeartMatchRightBinding(@NonNull ConstraintLayout rootView,
            @NonNull UiKitAvatarView avatarView, @NonNull ImageView iconImage,
            @NonNull ConstraintLayout contentLayout, @NonNull StateTextView statusText,
            @NonNull TextView contentText, @NonNull UiKitAvatarView partnerAvatarView,
            @NonNull UiKitSVGAImageView heartAnimView, @NonNull TextView nameText,
            @NonNull TextView timeText, @NonNull UiKitSVGAImageView effectAnimView) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.statusText = statusText;
        this.contentText = contentText;
        this.partnerAvatarView = partnerAvatarView;
        this.heartAnimView = heartAnimView;
        this.nameText = nameText;
        this.timeText = timeText;
        this.effectAnimView = effectAnimView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MsgItemHolderHeartMatchRightBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Every lookup sits inside this labeled block, and a null result breaks out of it. Falling
        // past the block therefore always means some view was not found, while success returns
        // from inside.
        missingId: {
            id = ResourceIds.avatarView;
            UiKitAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            // iconImage is looked up with the heartImage id, and contentLayout with the
            // matchLayout id. The names of the fields and of the layout ids differ, which matters
            // when editing either side.
            id = ResourceIds.heartImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ResourceIds.matchLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ResourceIds.statusText;
            StateTextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // contentText reads the nameText id. The later nameText and timeText fields read
            // titleText and descText, so the three text fields are each mapped to another id.
            id = ResourceIds.nameText;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            // This partner avatar is a separate UiKitAvatarView from avatarView, and it is
            // required in the same way as the first.
            id = ResourceIds.partnerAvatarView;
            UiKitAvatarView partnerAvatarView = ViewBindings.findChildViewById(rootView, id);
            if (partnerAvatarView == null) {
                break missingId;
            }

            // heartAnimView uses the svgaImageView id, and effectAnimView, the final lookup, uses
            // effectSVGAImageView. Two SVGA image views are therefore required.
            id = ResourceIds.svgaImageView;
            UiKitSVGAImageView heartAnimView = ViewBindings.findChildViewById(rootView, id);
            if (heartAnimView == null) {
                break missingId;
            }

            id = ResourceIds.titleText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ResourceIds.descText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = ResourceIds.effectSVGAImageView;
            UiKitSVGAImageView effectAnimView = ViewBindings.findChildViewById(rootView, id);
            if (effectAnimView == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout. Otherwise this cast throws
            // ClassCastException even though every child lookup succeeded.
            return new MsgItemHolderHeartMatchRightBinding((ConstraintLayout) rootView, avatarView,
                    iconImage, contentLayout, statusText, contentText, partnerAvatarView,
                    heartAnimView, nameText, timeText, effectAnimView);
        }
        // The reported id is whichever lookup failed first in the order above. For example, a
        // layout missing the match container and the title text reports only the matchLayout
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
