/*
 * Gives typed access to the views of the cp recover dialog layout, so callers can reach its
 * frames, icon images, rows, list and texts without searching the tree. A binding comes from
 * inflate, which creates the tree and passes it to bind, or from bind called directly on a tree
 * inflated elsewhere. bind resolves the children by id in a fixed order and either builds the
 * binding or throws with the name of the first id it cannot find. All fields are final and
 * assigned once in the constructor, and getRoot returns the root view of the tree.
 */
package com.cydanix.msg.msg_api.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.liveroom.ids.LayoutIds;
import app.liveroom.ids.ResourceIds;

public final class MsgDialogCpRecoverBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; bind casts the view it receives to
     * ConstraintLayout, so a layout with another root type fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout topFrame;

    @NonNull
    public final FrameLayout bottomFrame;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final ImageView thirdIcon;

    /**
     * Filled from ResourceIds.iconImage rather than an id named for this dialog; the notification
     * remind binding looks up the same id, so renaming it in one layout means checking the other
     * too.
     */
    @NonNull
    public final ImageView fourthIcon;

    @NonNull
    public final ImageView fifthIcon;

    @NonNull
    public final ImageView sixthIcon;

    @NonNull
    public final ImageView seventhIcon;

    @NonNull
    public final ImageView eighthIcon;

    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final FrameLayout footerFrame;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Refers to the same object as rootView: bind fills it by casting the root view instead of
     * looking up a child, so it is never a nested view.
     */
    @NonNull
    public final ConstraintLayout recoverLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final View dividerView;

    /**
     * Only stores the given views and checks none of them; bind is the path that guarantees every
     * argument is a non-null view from one inflated tree.
     */
    public MsgDialogCpRecoverBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout topFrame, @NonNull FrameLayout bottomFrame,
            @NonNull ImageView firstIcon, @NonNull ImageView secondIcon,
            @NonNull ImageView thirdIcon, @NonNull ImageView fourthIcon,
            @NonNull ImageView fifthIcon, @NonNull ImageView sixthIcon,
            @NonNull ImageView seventhIcon, @NonNull ImageView eighthIcon,
            @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow,
            @NonNull FrameLayout footerFrame, @NonNull ConstraintLayout contentLayout,
            @NonNull ConstraintLayout recoverLayout, @NonNull RecyclerView recyclerView,
            @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull TextView messageText, @NonNull TextView confirmText,
            @NonNull TextView cancelText, @NonNull TextView hintText, @NonNull TextView countText,
            @NonNull View dividerView) {
        this.rootView = rootView;
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
        this.sixthIcon = sixthIcon;
        this.seventhIcon = seventhIcon;
        this.eighthIcon = eighthIcon;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.footerFrame = footerFrame;
        this.contentLayout = contentLayout;
        this.recoverLayout = recoverLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.messageText = messageText;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.hintText = hintText;
        this.countText = countText;
        this.dividerView = dividerView;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root without a
     * cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachment off, so parent only supplies layout parameters, then adds the root
     * to parent itself when attachToParent is true; parent must then be non-null because addView
     * is called on it. The new tree goes through bind, so a layout missing a required id fails
     * here as well.
     */
    @NonNull
    public static MsgDialogCpRecoverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.msgDialogCpRecover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs the lookups inside the block labeled missingId; the first one that finds nothing breaks
     * out of the block, skipping the constructor, and control falls through to the throw at the
     * end.
     */
    @NonNull
    public static MsgDialogCpRecoverBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id of the
        // lookup that failed; each step assigns it before searching, which keeps the error message
        // pointing at the right view.
        int id;
        missingId: {
            id = ResourceIds.cpRecoverTopFrame;
            // findChildViewById returns null when no view under the root has this id, which
            // triggers the break; a view with the id but of another class fails instead with
            // ClassCastException at this assignment.
            FrameLayout topFrame = ViewBindings.findChildViewById(rootView, id);
            if (topFrame == null) {
                break missingId;
            }

            id = ResourceIds.cpRecoverBottomFrame;
            FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
            if (bottomFrame == null) {
                break missingId;
            }

            id = ResourceIds.cpRecoverFirstIcon;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = ResourceIds.cpRecoverSecondIcon;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = ResourceIds.cpRecoverThirdIcon;
            ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
            if (thirdIcon == null) {
                break missingId;
            }

            id = ResourceIds.iconImage;
            ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
            if (fourthIcon == null) {
                break missingId;
            }

            id = ResourceIds.cpRecoverFifthIcon;
            ImageView fifthIcon = ViewBindings.findChildViewById(rootView, id);
            if (fifthIcon == null) {
                break missingId;
            }

            id = ResourceIds.sixthIcon;
            ImageView sixthIcon = ViewBindings.findChildViewById(rootView, id);
            if (sixthIcon == null) {
                break missingId;
            }

            id = ResourceIds.cpRecoverSeventhIcon;
            ImageView seventhIcon = ViewBindings.findChildViewById(rootView, id);
            if (seventhIcon == null) {
                break missingId;
            }

            id = ResourceIds.cpRecoverEighthIcon;
            ImageView eighthIcon = ViewBindings.findChildViewById(rootView, id);
            if (eighthIcon == null) {
                break missingId;
            }

            id = ResourceIds.cpRecoverFirstRow;
            LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
            if (firstRow == null) {
                break missingId;
            }

            id = ResourceIds.cpRecoverSecondRow;
            LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
            if (secondRow == null) {
                break missingId;
            }

            id = ResourceIds.cpRecoverFooterFrame;
            FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
            if (footerFrame == null) {
                break missingId;
            }

            id = ResourceIds.cpRecoverContentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // No lookup happens here, so this step can never break out of the block; the root
            // itself becomes recoverLayout.
            ConstraintLayout recoverLayout = (ConstraintLayout) rootView;

            id = ResourceIds.cpRecoverRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ResourceIds.cpRecoverTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.cpRecoverSubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.cpRecoverMessageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = ResourceIds.cpRecoverConfirmText;
            TextView confirmText = ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
                break missingId;
            }

            id = ResourceIds.cpRecoverCancelText;
            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = ResourceIds.cpRecoverHintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = ResourceIds.cpRecoverCountText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = ResourceIds.cpRecoverDividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded; the same root is cast again for rootView,
            // making rootView and recoverLayout one object.
            return new MsgDialogCpRecoverBinding((ConstraintLayout) rootView, topFrame,
                    bottomFrame, firstIcon, secondIcon, thirdIcon, fourthIcon, fifthIcon, sixthIcon, seventhIcon, eighthIcon, firstRow, secondRow, footerFrame, contentLayout, recoverLayout, recyclerView, titleText, subtitleText, messageText, confirmText, cancelText, hintText, countText, dividerView);
        }
        // Reached only through a break; for example, if both titleText and countText were absent,
        // the title lookup runs first and breaks, so the message names the title id and the count
        // id is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        // The resource name from getResourceName is appended to the fixed message, so the failure
        // shows which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
