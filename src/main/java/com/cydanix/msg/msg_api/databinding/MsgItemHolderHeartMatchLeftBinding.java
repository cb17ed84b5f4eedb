/*
 * Binds a heart-match chat-item layout, rooted in a ConstraintLayout, to typed references for two
 * avatars, an icon, a match container, a state text view, three plain text views and two SVGA
 * animation views. bind resolves the ten children by resource id in a fixed sequence. It calls the
 * constructor only after every one is found. At the first null it stops and throws a
 * NullPointerException naming that id. getRoot returns the root given to bind, and the constructor
 * merely stores the views.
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

public final class MsgItemHolderHeartMatchLeftBinding implements ViewBinding {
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
     * Takes eleven views, the root plus ten children, already resolved, and assigns them without
     * checking. bind is where their existence is enforced.
     */
    public MsgItemHolderHeartMatchLeftBinding(@NonNull ConstraintLayout rootView,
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
    public static MsgItemHolderHeartMatchLeftBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The labeled block holds all ten lookups. Any null breaks out past the return, so the
        // lines after the block run only when a required view is missing.
        missingId: {
            id = ResourceIds.avatarView;
            UiKitAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            // The iconImage field comes from the heartImage id, and contentLayout comes from the
            // matchLayout id. Field names do not match the layout ids, so renaming an id must be
            // mirrored in these lookups.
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

            // contentText is filled from the nameText id. The nameText field is filled further
            // down from titleText, and timeText from descText, so each text field points at a
            // differently named id.
            id = ResourceIds.nameText;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            // A second UiKitAvatarView is resolved here, separate from avatarView above. Both must
            // be present for the binding to be built.
            id = ResourceIds.partnerAvatarView;
            UiKitAvatarView partnerAvatarView = ViewBindings.findChildViewById(rootView, id);
            if (partnerAvatarView == null) {
                break missingId;
            }

            // heartAnimView comes from the svgaImageView id. effectAnimView, looked up last, comes
            // from effectSVGAImageView, so two distinct SVGA views are bound.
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

            // The cast requires the root itself to be a ConstraintLayout. Any other root type
            // throws ClassCastException here after all ten lookups have passed.
            return new MsgItemHolderHeartMatchLeftBinding((ConstraintLayout) rootView, avatarView,
                    iconImage, contentLayout, statusText, contentText, partnerAvatarView,
                    heartAnimView, nameText, timeText, effectAnimView);
        }
        // id holds the value set just before the failing lookup. For example, if both statusText
        // and the effect view are absent, statusText is reported, because it is checked fourth and
        // the search stops there.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
