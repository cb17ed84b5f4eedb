/*
 * Collects the fifteen looked-up children of a title bar whose top-level view is a RelativeLayout,
 * resolving them by id once in bind so callers can use the fields directly. bind looks up each id
 * in a fixed order, breaks out at the first absent child and throws with that id's resource name.
 * On success it hands the views to the constructor, which stores them unchanged. The root view is
 * stored both as root and as layout3.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateLinearLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

import app.liveroom.ids.ResourceIds;

public final class MsgViewTitleBarBinding implements ViewBinding {

    @NonNull
    public final ImageView backIcon;
    
    @NonNull
    public final StateLinearLayout stateLayout;
    
    @NonNull
    public final TextView titleText;
    
    @NonNull
    public final ImageView icon1;
    
    @NonNull
    public final ImageView icon2;
    
    @NonNull
    public final ImageView icon3;
    
    @NonNull
    public final LinearLayout layout1;
    
    @NonNull
    public final LinearLayout layout2;
    
    /**
     * Not looked up by id: bind stores the root itself here, so layout3 and root are one object.
     */
    @NonNull
    public final RelativeLayout layout3;
    
    @NonNull
    public final ImageView icon4;
    
    @NonNull
    public final LinearLayout layout4;
    
    @NonNull
    public final TextView label1;
    
    @NonNull
    public final StateTextView actionText;
    
    @NonNull
    public final TextView label2;
    
    @NonNull
    public final TextView label3;
    
    @NonNull
    public final TextView label4;
    
    @NonNull
    public final RelativeLayout root;

    /**
     * Only stores its arguments. root and layout3 are separate parameters, so a direct caller
     * could pass different views, whereas bind always passes the same one.
     */
    public MsgViewTitleBarBinding(@NonNull RelativeLayout root, @NonNull ImageView backIcon,
            @NonNull StateLinearLayout stateLayout, @NonNull TextView titleText,
            @NonNull ImageView icon1, @NonNull ImageView icon2, @NonNull ImageView icon3,
            @NonNull LinearLayout layout1, @NonNull LinearLayout layout2,
            @NonNull RelativeLayout layout3, @NonNull ImageView icon4,
            @NonNull LinearLayout layout4, @NonNull TextView label1,
            @NonNull StateTextView actionText, @NonNull TextView label2, @NonNull TextView label3,
            @NonNull TextView label4) {
        this.root = root;
        this.backIcon = backIcon;
        this.stateLayout = stateLayout;
        this.titleText = titleText;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.icon4 = icon4;
        this.layout4 = layout4;
        this.label1 = label1;
        this.actionText = actionText;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
    }

    /**
     * Each lookup searches the descendants of view by id, and the result is cast to the local's
     * declared type. A child with the right id but another class therefore throws
     * ClassCastException rather than reaching the missing-view message.
     */
    @NonNull
    public static MsgViewTitleBarBinding bind(@NonNull View view) {
        // Leaving the block early keeps the id of the first view that is missing.
        int id;
missingId: {
            id = ResourceIds.backIconId;
            ImageView backIcon = ViewBindings.findChildViewById(view, id);
            if (backIcon == null) {
                break missingId;
            }

            id = ResourceIds.titleBarStateLayoutId;
            StateLinearLayout stateLayout = ViewBindings.findChildViewById(view, id);
            if (stateLayout == null) {
                break missingId;
            }

            id = ResourceIds.titleTextId;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            // The titleBarIcon1Id and titleBarIcon2Id lookups are shared with the relation title
            // bar binding, which reads them into its icon5 and icon6.
            id = ResourceIds.titleBarIcon1Id;
            ImageView icon1 = ViewBindings.findChildViewById(view, id);
            if (icon1 == null) {
                break missingId;
            }

            id = ResourceIds.titleBarIcon2Id;
            ImageView icon2 = ViewBindings.findChildViewById(view, id);
            if (icon2 == null) {
                break missingId;
            }

            id = ResourceIds.titleBarIcon3Id;
            ImageView icon3 = ViewBindings.findChildViewById(view, id);
            if (icon3 == null) {
                break missingId;
            }

            id = ResourceIds.titleBarLayout1Id;
            LinearLayout layout1 = ViewBindings.findChildViewById(view, id);
            if (layout1 == null) {
                break missingId;
            }

            id = ResourceIds.titleBarLayout2Id;
            LinearLayout layout2 = ViewBindings.findChildViewById(view, id);
            if (layout2 == null) {
                break missingId;
            }

            // The cast sits between the layout2 and icon4 lookups. If the root is not a
            // RelativeLayout, ClassCastException is thrown once the first eight children are
            // found, before icon4 and the rest are checked.
            RelativeLayout root = (RelativeLayout) view;

            id = ResourceIds.titleBarIcon4Id;
            ImageView icon4 = ViewBindings.findChildViewById(view, id);
            if (icon4 == null) {
                break missingId;
            }

            id = ResourceIds.titleBarLayout4Id;
            LinearLayout layout4 = ViewBindings.findChildViewById(view, id);
            if (layout4 == null) {
                break missingId;
            }

            id = ResourceIds.titleBarLabel1Id;
            TextView label1 = ViewBindings.findChildViewById(view, id);
            if (label1 == null) {
                break missingId;
            }

            // actionText is resolved with the same actionTextId as the relation title bar and must
            // be a StateTextView.
            id = ResourceIds.actionTextId;
            StateTextView actionText = ViewBindings.findChildViewById(view, id);
            if (actionText == null) {
                break missingId;
            }

            id = ResourceIds.titleBarLabel2Id;
            TextView label2 = ViewBindings.findChildViewById(view, id);
            if (label2 == null) {
                break missingId;
            }

            id = ResourceIds.titleBarLabel3Id;
            TextView label3 = ViewBindings.findChildViewById(view, id);
            if (label3 == null) {
                break missingId;
            }

            id = ResourceIds.titleBarLabel4Id;
            TextView label4 = ViewBindings.findChildViewById(view, id);
            if (label4 == null) {
                break missingId;
            }

            // root appears twice in the argument list, first as the root and again in the layout3
            // position.
            return new MsgViewTitleBarBinding(root, backIcon, stateLayout, titleText, icon1, icon2,
                    icon3, layout1, layout2, root, icon4, layout4, label1, actionText, label2,
                    label3, label4);
        }
        // Reached only through a break. For example, if the first eleven lookups succeed and
        // actionText is missing, id is actionTextId and the message names that resource.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the RelativeLayout passed to bind, the same instance as layout3.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

}
