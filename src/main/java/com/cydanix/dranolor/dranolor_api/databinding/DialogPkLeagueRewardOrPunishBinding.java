/*
 * Binds the views of the dialog_pk_league_reward_or_punish layout into final typed fields. It
 * follows the same inflate-then-bind path as DialogPkLeagueResultWinBinding. inflate builds the
 * tree and calls bind, which looks up twelve children by id and stops at the first absent one with
 * a NullPointerException naming its resource. The root comes from casting the given view rather
 * than from a lookup.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class DialogPkLeagueRewardOrPunishBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView rewardText;

    @NonNull
    public final TextView punishText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView confirmText;

    /**
     * Parameter order must match the call in bind. The six TextView parameters sit side by side,
     * so a swap still compiles and silently puts the wrong text into a field.
     */
    public DialogPkLeagueRewardOrPunishBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout frameLayout, @NonNull ImageView backgroundImage, @NonNull ImageView iconImage, @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout buttonLayout, @NonNull ConstraintLayout footerLayout, @NonNull TextView cancelText, @NonNull TextView rewardText, @NonNull TextView punishText, @NonNull TextView messageText, @NonNull TextView titleText, @NonNull TextView confirmText) {
        this.root = root;
        this.frameLayout = frameLayout;
        this.backgroundImage = backgroundImage;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.buttonLayout = buttonLayout;
        this.footerLayout = footerLayout;
        this.cancelText = cancelText;
        this.rewardText = rewardText;
        this.punishText = punishText;
        this.messageText = messageText;
        this.titleText = titleText;
        this.confirmText = confirmText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Same attach rule as in the result dialog: inflate without attaching, then addView by hand. A
     * true attachToParent requires a non-null parent.
     */
    @NonNull
    public static DialogPkLeagueRewardOrPunishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.dialog_pk_league_reward_or_punish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Shares some ids with DialogPkLeagueResultWinBinding, such as container and content_layout,
     * but expects its own types for them. Here container is read as a FrameLayout, while that
     * class reads it as a ConstraintLayout. Each layout must therefore give the id the type its
     * own binding expects.
     */
    @NonNull
    public static DialogPkLeagueRewardOrPunishBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // Same labeled-block scheme: a null lookup breaks out with id set, and only the first
        // absent view in order is named.
        missingId: {
            id = DranoLorApiConstants.container;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = DranoLorApiConstants.background_image;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = DranoLorApiConstants.button_layout;
            LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = DranoLorApiConstants.footer_layout;
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            // Field names and id names differ for these text views. cancelText comes from
            // left_name_text, rewardText from bonus_text, punishText from reward_text and
            // messageText from right_rank_text. Renaming an id in the layout means changing these
            // lines, not the fields.
            id = DranoLorApiConstants.left_name_text;
            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.bonus_text;
            TextView rewardText = ViewBindings.findChildViewById(rootView, id);
            if (rewardText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.reward_text;
            TextView punishText = ViewBindings.findChildViewById(rootView, id);
            if (punishText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.right_rank_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // Title and confirm use dialog_-prefixed ids, not the title_text and confirm_text ids
            // the result dialog binds.
            id = DranoLorApiConstants.dialog_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.dialog_confirm_text;
            TextView confirmText = ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or this cast throws ClassCastException even
            // though every lookup has passed.
            return new DialogPkLeagueRewardOrPunishBinding((ConstraintLayout) rootView,
                    frameLayout, backgroundImage, iconImage, contentLayout, buttonLayout,
                    footerLayout, cancelText, rewardText, punishText, messageText, titleText,
                    confirmText);
        }
        // The resource name is resolved only on the failure path, so a successful bind does no
        // Resources access.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
