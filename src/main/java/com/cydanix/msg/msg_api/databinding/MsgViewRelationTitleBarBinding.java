/*
 * Collects the fifteen child views of a relation title bar whose top-level view is a
 * ConstraintLayout, resolving them by resource id once inside bind. bind walks the ids in a fixed
 * order, stops at the first child that is absent and throws with that id's resource name. When all
 * are present it passes them to the constructor, which only stores them. The root view is stored
 * twice, as root and as contentLayout, so both fields point to the same object.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitWaveView;
import com.daltavia.core.uikit.view.stateview.StateTextView;

import app.liveroom.ids.ResourceIds;

public final class MsgViewRelationTitleBarBinding implements ViewBinding {
    
    @NonNull
    public final UiKitWaveView waveView;
    
    @NonNull
    public final ImageView backIcon;
    
    @NonNull
    public final ImageView icon1;
    
    @NonNull
    public final ImageView icon2;
    
    @NonNull
    public final ImageView icon3;
    
    @NonNull
    public final ImageView icon4;
    
    @NonNull
    public final ImageView icon5;
    
    @NonNull
    public final ImageView icon6;
    
    /**
     * Same object as root, because bind passes the top-level view for both parameters; changes
     * made through either field affect one layout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    
    @NonNull
    public final TextView titleText;
    
    @NonNull
    public final TextView subtitleText;
    
    @NonNull
    public final StateTextView actionText;
    
    @NonNull
    public final TextView label1;
    
    @NonNull
    public final TextView label2;
    
    @NonNull
    public final TextView label3;
    
    @NonNull
    public final TextView label4;
    
    @NonNull
    public final ConstraintLayout root;

    /**
     * Assigns each argument to its field without checks, so a caller other than bind must supply
     * every view itself.
     */
    public MsgViewRelationTitleBarBinding(@NonNull ConstraintLayout root,
            @NonNull UiKitWaveView waveView, @NonNull ImageView backIcon, @NonNull ImageView icon1,
            @NonNull ImageView icon2, @NonNull ImageView icon3, @NonNull ImageView icon4,
            @NonNull ImageView icon5, @NonNull ImageView icon6,
            @NonNull ConstraintLayout contentLayout, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull StateTextView actionText,
            @NonNull TextView label1, @NonNull TextView label2, @NonNull TextView label3,
            @NonNull TextView label4) {
        this.root = root;
        this.waveView = waveView;
        this.backIcon = backIcon;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
    }

    /**
     * Each findChildViewById call searches the descendants of view for the id, and its generic
     * result is cast to the local's declared type. A view with the right id but another class
     * therefore throws ClassCastException instead of taking the missing-view path.
     */
    @NonNull
    public static MsgViewRelationTitleBarBinding bind(@NonNull View view) {
        // Leaving the block early keeps the id of the first view that is missing.
        int id;
missingId: {
            id = ResourceIds.waveViewId;
            UiKitWaveView waveView = ViewBindings.findChildViewById(view, id);
            if (waveView == null) {
                break missingId;
            }

            id = ResourceIds.relationBackIconId;
            ImageView backIcon = ViewBindings.findChildViewById(view, id);
            if (backIcon == null) {
                break missingId;
            }

            id = ResourceIds.relationIcon1Id;
            ImageView icon1 = ViewBindings.findChildViewById(view, id);
            if (icon1 == null) {
                break missingId;
            }

            id = ResourceIds.relationIcon2Id;
            ImageView icon2 = ViewBindings.findChildViewById(view, id);
            if (icon2 == null) {
                break missingId;
            }

            id = ResourceIds.relationIcon3Id;
            ImageView icon3 = ViewBindings.findChildViewById(view, id);
            if (icon3 == null) {
                break missingId;
            }

            id = ResourceIds.relationIcon4Id;
            ImageView icon4 = ViewBindings.findChildViewById(view, id);
            if (icon4 == null) {
                break missingId;
            }

            // icon5 and icon6 are found with the title-bar icon ids rather than relation-specific
            // ones, so this layout needs children with those ids.
            id = ResourceIds.titleBarIcon1Id;
            ImageView icon5 = ViewBindings.findChildViewById(view, id);
            if (icon5 == null) {
                break missingId;
            }

            id = ResourceIds.titleBarIcon2Id;
            ImageView icon6 = ViewBindings.findChildViewById(view, id);
            if (icon6 == null) {
                break missingId;
            }

            // The cast comes after the eight image lookups and before the text lookups. A root
            // that is not a ConstraintLayout therefore fails with ClassCastException once those
            // eight children are found, even if a later text child is missing.
            ConstraintLayout contentLayout = (ConstraintLayout) view;

            id = ResourceIds.relationTitleTextId;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.relationSubtitleTextId;
            TextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The action text must be a StateTextView, not a plain TextView, or the cast on
            // assignment fails.
            id = ResourceIds.actionTextId;
            StateTextView actionText = ViewBindings.findChildViewById(view, id);
            if (actionText == null) {
                break missingId;
            }

            id = ResourceIds.relationLabel1Id;
            TextView label1 = ViewBindings.findChildViewById(view, id);
            if (label1 == null) {
                break missingId;
            }

            id = ResourceIds.relationLabel2Id;
            TextView label2 = ViewBindings.findChildViewById(view, id);
            if (label2 == null) {
                break missingId;
            }

            id = ResourceIds.relationLabel3Id;
            TextView label3 = ViewBindings.findChildViewById(view, id);
            if (label3 == null) {
                break missingId;
            }

            id = ResourceIds.relationLabel4Id;
            TextView label4 = ViewBindings.findChildViewById(view, id);
            if (label4 == null) {
                break missingId;
            }

            // contentLayout fills both the root slot and the contentLayout slot, which is why the
            // constructor receives it twice.
            return new MsgViewRelationTitleBarBinding(contentLayout, waveView, backIcon,
                    icon1, icon2, icon3, icon4, icon5, icon6, contentLayout, titleText,
                    subtitleText, actionText, label1, label2, label3, label4);
        }
        // Reached only through a break. For example, if waveView and backIcon exist but icon1 does
        // not, id still holds relationIcon1Id and that resource's name goes into the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the ConstraintLayout given to bind, the same instance held in contentLayout.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

}
