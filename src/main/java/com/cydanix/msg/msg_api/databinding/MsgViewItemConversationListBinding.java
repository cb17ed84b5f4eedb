/*
 * Binds one conversation list item whose root is a UikitSwipeMenuLayout. inflate builds the view
 * tree from LayoutIds.itemConversationList and hands it to bind, which resolves forty-two child
 * views by id one after another and builds a holder of forty-four final references. Two of those
 * references, root and swipeLayout, are the root itself rather than looked-up children. The
 * lookups stop at the first null, which bind reports as a NullPointerException carrying the
 * missing id's resource name, and every field is set once in the constructor.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.emoji.view.UiKitEmojiconTextView;
import com.daltavia.core.uikit.view.UiKitAvatarView;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;
import com.daltavia.core.uikit.view.swipemenulayout.UikitSwipeMenuLayout;

import app.liveroom.ids.LayoutIds;
import app.liveroom.ids.ResourceIds;

/**
 * 会话列表项
 */
public final class MsgViewItemConversationListBinding implements ViewBinding {
    /**
     * The view given to bind, or produced by inflate; getRoot returns it, and swipeLayout holds
     * the same reference.
     */
    @NonNull
    public final UikitSwipeMenuLayout root;

    /**
     * Filled by the first lookup in bind, so a layout lacking this id fails before any other child
     * is searched.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ImageView muteIcon;

    @NonNull
    public final RelativeLayout unreadLayout;

    @NonNull
    public final ConstraintLayout itemLayout;

    /**
     * A StateLinearLayout from the uikit package; the view under this id must be that class, or
     * the typed assignment in bind throws ClassCastException.
     */
    @NonNull
    public final StateLinearLayout actionLayout;

    @NonNull
    public final ImageView onlineIcon;

    @NonNull
    public final ImageView vipIcon;

    /**
     * The view under ResourceIds.conversationAvatarView, typed as UiKitAvatarView by the
     * assignment in bind rather than by a runtime check.
     */
    @NonNull
    public final UiKitAvatarView avatarView;

    @NonNull
    public final RelativeLayout messageLayout;

    @NonNull
    public final ImageView sendStatusIcon;

    @NonNull
    public final ImageView giftIcon;

    @NonNull
    public final ImageView levelIcon;

    @NonNull
    public final ImageView deleteIcon;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final StateLinearLayout bottomLayout;

    @NonNull
    public final LinearLayout extraLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final TextView nicknameText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Holds the view under ResourceIds.conversationMessageText. bind assigns it straight to
     * UiKitEmojiconTextView, so that id must name a view of that class.
     */
    @NonNull
    public final UiKitEmojiconTextView messageText;

    @NonNull
    public final TextView ageText;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final TextView distanceText;

    @NonNull
    public final ConstraintLayout cardLayout;

    /**
     * Found by the last lookup that runs before bind casts the root to fill swipeLayout.
     */
    @NonNull
    public final UiKitSVGAImageView svgaImage;

    /**
     * Alias of root: bind fills it by casting rootView, not by an id lookup, so both fields act on
     * one view.
     */
    @NonNull
    public final UikitSwipeMenuLayout swipeLayout;

    @NonNull
    public final StateTextView actionButton;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView badgeText;

    @NonNull
    public final TextView cityText;

    @NonNull
    public final TextView genderText;

    @NonNull
    public final TextView heightText;

    @NonNull
    public final TextView jobText;

    @NonNull
    public final TextView incomeText;

    @NonNull
    public final TextView signText;

    @NonNull
    public final TextView pinText;

    /**
     * Filled by the final lookup in bind; once it succeeds, all forty-two children have been
     * found.
     */
    @NonNull
    public final TextView dateText;

    public MsgViewItemConversationListBinding(@NonNull UikitSwipeMenuLayout root,
            @NonNull TextView titleText, @NonNull ImageView avatarImage,
            @NonNull ImageView badgeImage, @NonNull ImageView muteIcon,
            @NonNull RelativeLayout unreadLayout, @NonNull ConstraintLayout itemLayout,
            @NonNull StateLinearLayout actionLayout, @NonNull ImageView onlineIcon,
            @NonNull ImageView vipIcon, @NonNull UiKitAvatarView avatarView,
            @NonNull RelativeLayout messageLayout, @NonNull ImageView sendStatusIcon,
            @NonNull ImageView giftIcon, @NonNull ImageView levelIcon, @NonNull ImageView deleteIcon,
            @NonNull ImageView arrowIcon, @NonNull LinearLayout topLayout,
            @NonNull StateLinearLayout bottomLayout, @NonNull LinearLayout extraLayout,
            @NonNull ConstraintLayout contentLayout, @NonNull ImageView statusIcon,
            @NonNull TextView nicknameText, @NonNull TextView timeText, @NonNull TextView countText,
            @NonNull TextView subtitleText, @NonNull UiKitEmojiconTextView messageText,
            @NonNull TextView ageText, @NonNull TextView tagText, @NonNull TextView distanceText,
            @NonNull ConstraintLayout cardLayout, @NonNull UiKitSVGAImageView svgaImage,
            @NonNull UikitSwipeMenuLayout swipeLayout, @NonNull StateTextView actionButton,
            @NonNull TextView hintText, @NonNull TextView badgeText, @NonNull TextView cityText,
            @NonNull TextView genderText, @NonNull TextView heightText, @NonNull TextView jobText,
            @NonNull TextView incomeText, @NonNull TextView signText, @NonNull TextView pinText,
            @NonNull TextView dateText) {
        this.root = root;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.muteIcon = muteIcon;
        this.unreadLayout = unreadLayout;
        this.itemLayout = itemLayout;
        this.actionLayout = actionLayout;
        this.onlineIcon = onlineIcon;
        this.vipIcon = vipIcon;
        this.avatarView = avatarView;
        this.messageLayout = messageLayout;
        this.sendStatusIcon = sendStatusIcon;
        this.giftIcon = giftIcon;
        this.levelIcon = levelIcon;
        this.deleteIcon = deleteIcon;
        this.arrowIcon = arrowIcon;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.extraLayout = extraLayout;
        this.contentLayout = contentLayout;
        this.statusIcon = statusIcon;
        this.nicknameText = nicknameText;
        this.timeText = timeText;
        this.countText = countText;
        this.subtitleText = subtitleText;
        this.messageText = messageText;
        this.ageText = ageText;
        this.tagText = tagText;
        this.distanceText = distanceText;
        this.cardLayout = cardLayout;
        this.svgaImage = svgaImage;
        this.swipeLayout = swipeLayout;
        this.actionButton = actionButton;
        this.hintText = hintText;
        this.badgeText = badgeText;
        this.cityText = cityText;
        this.genderText = genderText;
        this.heightText = heightText;
        this.jobText = jobText;
        this.incomeText = incomeText;
        this.signText = signText;
        this.pinText = pinText;
        this.dateText = dateText;
    }

    /**
     * Returns the same object as swipeLayout.
     */
    @Override
    @NonNull
    public UikitSwipeMenuLayout getRoot() {
        return root;
    }

    /**
     * Needs a root that is a UikitSwipeMenuLayout and has all forty-two ids among its descendants.
     * findChildViewById searches the root's children and their subtrees, so an id set only on the
     * root itself is not found.
     */
    @NonNull
    public static MsgViewItemConversationListBinding bind(@NonNull View rootView) {
        // When a lookup fails, id still holds the id of the missing view.
        int id;
        // Every break jumps past the return to the throw below. The label and the String local
        // share one name without clashing, because Java keeps labels and variables apart.
        missingId: {
            // Lookups run top to bottom and stop at the first miss, so only the earliest missing
            // id in this sequence is ever reported. For example, if both muteIcon and dateText are
            // absent, the message names conversationMuteIcon.
            id = ResourceIds.conversationTitleText;
            // The generic return type is inferred from this declaration, so a view of the wrong
            // class under this id throws ClassCastException here, before the null check.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.conversationAvatarImage;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = ResourceIds.conversationBadgeImage;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = ResourceIds.conversationMuteIcon;
            ImageView muteIcon = ViewBindings.findChildViewById(rootView, id);
            if (muteIcon == null) {
                break missingId;
            }

            id = ResourceIds.conversationUnreadLayout;
            RelativeLayout unreadLayout = ViewBindings.findChildViewById(rootView, id);
            if (unreadLayout == null) {
                break missingId;
            }

            id = ResourceIds.conversationItemLayout;
            ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemLayout == null) {
                break missingId;
            }

            id = ResourceIds.conversationActionLayout;
            StateLinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }

            id = ResourceIds.conversationOnlineIcon;
            ImageView onlineIcon = ViewBindings.findChildViewById(rootView, id);
            if (onlineIcon == null) {
                break missingId;
            }

            id = ResourceIds.conversationVipIcon;
            ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
            if (vipIcon == null) {
                break missingId;
            }

            id = ResourceIds.conversationAvatarView;
            // The lookup is typed as UiKitAvatarView, so the layout must place that class under
            // this id.
            UiKitAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = ResourceIds.conversationMessageLayout;
            RelativeLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
            if (messageLayout == null) {
                break missingId;
            }

            id = ResourceIds.conversationSendStatusIcon;
            ImageView sendStatusIcon = ViewBindings.findChildViewById(rootView, id);
            if (sendStatusIcon == null) {
                break missingId;
            }

            id = ResourceIds.conversationGiftIcon;
            ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
            if (giftIcon == null) {
                break missingId;
            }

            id = ResourceIds.conversationLevelIcon;
            ImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
            if (levelIcon == null) {
                break missingId;
            }

            id = ResourceIds.conversationDeleteIcon;
            ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
            if (deleteIcon == null) {
                break missingId;
            }

            id = ResourceIds.conversationArrowIcon;
            ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
            if (arrowIcon == null) {
                break missingId;
            }

            id = ResourceIds.conversationTopLayout;
            LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = ResourceIds.conversationBottomLayout;
            StateLinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = ResourceIds.conversationExtraLayout;
            LinearLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
            if (extraLayout == null) {
                break missingId;
            }

            id = ResourceIds.conversationContentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ResourceIds.conversationStatusIcon;
            ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            id = ResourceIds.conversationNicknameText;
            TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
            if (nicknameText == null) {
                break missingId;
            }

            id = ResourceIds.conversationTimeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = ResourceIds.conversationCountText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = ResourceIds.conversationSubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.conversationMessageText;
            // Same rule for UiKitEmojiconTextView: a plain TextView under this id fails with
            // ClassCastException.
            UiKitEmojiconTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = ResourceIds.conversationAgeText;
            TextView ageText = ViewBindings.findChildViewById(rootView, id);
            if (ageText == null) {
                break missingId;
            }

            id = ResourceIds.conversationTagText;
            TextView tagText = ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            id = ResourceIds.conversationDistanceText;
            TextView distanceText = ViewBindings.findChildViewById(rootView, id);
            if (distanceText == null) {
                break missingId;
            }

            id = ResourceIds.conversationCardLayout;
            ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardLayout == null) {
                break missingId;
            }

            id = ResourceIds.conversationSvgaImage;
            UiKitSVGAImageView svgaImage = ViewBindings.findChildViewById(rootView, id);
            if (svgaImage == null) {
                break missingId;
            }

            // Not a lookup: the root itself is cast, so id keeps its value from the svgaImage
            // step. A root of another type throws ClassCastException here, after thirty-one
            // successful lookups and before the remaining eleven run.
            UikitSwipeMenuLayout swipeLayout = (UikitSwipeMenuLayout) rootView;

            // Lookups resume on the same root for the eleven views that remain.
            id = ResourceIds.conversationActionButton;
            StateTextView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ResourceIds.conversationHintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = ResourceIds.conversationBadgeText;
            TextView badgeText = ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missingId;
            }

            id = ResourceIds.conversationCityText;
            TextView cityText = ViewBindings.findChildViewById(rootView, id);
            if (cityText == null) {
                break missingId;
            }

            id = ResourceIds.conversationGenderText;
            TextView genderText = ViewBindings.findChildViewById(rootView, id);
            if (genderText == null) {
                break missingId;
            }

            id = ResourceIds.conversationHeightText;
            TextView heightText = ViewBindings.findChildViewById(rootView, id);
            if (heightText == null) {
                break missingId;
            }

            id = ResourceIds.conversationJobText;
            TextView jobText = ViewBindings.findChildViewById(rootView, id);
            if (jobText == null) {
                break missingId;
            }

            id = ResourceIds.conversationIncomeText;
            TextView incomeText = ViewBindings.findChildViewById(rootView, id);
            if (incomeText == null) {
                break missingId;
            }

            id = ResourceIds.conversationSignText;
            TextView signText = ViewBindings.findChildViewById(rootView, id);
            if (signText == null) {
                break missingId;
            }

            id = ResourceIds.conversationPinText;
            TextView pinText = ViewBindings.findChildViewById(rootView, id);
            if (pinText == null) {
                break missingId;
            }

            id = ResourceIds.conversationDateText;
            // Last id searched; a break here leaves id equal to ResourceIds.conversationDateText.
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            // root and swipeLayout are passed as two arguments holding the same view. The argument
            // order must match the constructor exactly, because many adjacent parameters share a
            // type, so a swap would still compile.
            return new MsgViewItemConversationListBinding((UikitSwipeMenuLayout) rootView, titleText,
                    avatarImage, badgeImage, muteIcon, unreadLayout, itemLayout, actionLayout,
                    onlineIcon, vipIcon, avatarView, messageLayout, sendStatusIcon, giftIcon,
                    levelIcon, deleteIcon, arrowIcon, topLayout, bottomLayout, extraLayout,
                    contentLayout, statusIcon, nicknameText, timeText, countText, subtitleText,
                    messageText, ageText, tagText, distanceText, cardLayout, svgaImage, swipeLayout,
                    actionButton, hintText, badgeText, cityText, genderText, heightText, jobText,
                    incomeText, signText, pinText, dateText);
        }
        // Reached only after a break. getResourceName maps the saved id to its package:type/entry
        // name, and throws Resources.NotFoundException instead if the id is not a valid resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates LayoutIds.itemConversationList and returns its binding. parent may be null only
     * when attachToParent is false, because attaching calls parent.addView.
     */
    @NonNull
    public static MsgViewItemConversationListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout's own root rather than parent, which
        // bind needs. A non-null parent still lets the inflater build layout params for that root.
        View root = inflater.inflate(LayoutIds.itemConversationList, parent, false);
        // Attaching happens before bind, so if a child id is missing, the exception is thrown
        // after the root has already been added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // The freshly inflated root goes through the same lookups and failure rules as any root
        // given to bind directly.
        return bind(root);
    }
}
