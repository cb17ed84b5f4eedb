/*
 * Binds the leader family-invite dialog layout, rooted in a ConstraintLayout, to image views, a
 * NumberView and text views. inflate builds the tree from its resource, optionally adds it to the
 * parent and passes the root to bind. bind resolves the required children by ID in a fixed order
 * and throws on the first one missing. The constructor itself looks up two more views, the
 * integral icon and the second description line, without checking them. The root doubles as the
 * content layout.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.cydanix.dranolor.dranolor_api.view.NumberView;

public final class DialogLeaderFamilyInviteBinding implements ViewBinding {
    @NonNull
    public final TextView actionText;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final NumberView countView;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final TextView titleText;
    /** The dialog's names for views: numberView is the count view; the integral icon and second description line of the reward row. */
    @NonNull
    public final NumberView numberView;
    /**
     * Unlike the other fields, these carry no NonNull annotation: the constructor stores whatever
     * the lookup returns, so they are null when the layout lacks those IDs.
     */
    public final ImageView ivIntegralIcon;
    public final TextView tvDesc2;

    /**
     * Arguments follow bind's order: imageView to imageView4 are close, avatar, left and right,
     * and textView to textView4 are name, title, description and action.
     */
    public DialogLeaderFamilyInviteBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull NumberView numberView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootLayout = rootView;
        this.contentLayout = constraintLayout;
        this.closeButton = imageView;
        this.avatarImage = imageView2;
        this.leftImage = imageView3;
        this.rightImage = imageView4;
        this.countView = numberView;
        // countView and numberView hold the same NumberView instance, so either name reaches the
        // one view.
        this.numberView = numberView;
        // findChildViewById's generic return type lets the result be assigned to ImageView here,
        // and to TextView below, without a cast.
        this.ivIntegralIcon = ViewBindings.findChildViewById(rootView, com.fennevik.R.id.iv_integral_icon);
        this.tvDesc2 = ViewBindings.findChildViewById(rootView, com.fennevik.R.id.tv_desc2);
        this.nameText = textView;
        this.titleText = textView2;
        this.descriptionText = textView3;
        this.actionText = textView4;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static DialogLeaderFamilyInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root; when attachToParent is true,
        // parent must be non-null for the addView call.
        View root = inflater.inflate(ResourceIds2.dialog_leader_family_invite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLeaderFamilyInviteBinding bind(@NonNull View rootView) {
        // The root is cast once before any lookup and passed as both rootView and contentLayout,
        // so getRoot and contentLayout return the same view. A root of another type throws
        // ClassCastException here.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        // id tracks the lookup in progress for the error below. The close button comes from the
        // iv_center ID and the avatar from iv_bottom_right.
        int id = DranoLorApiConstants.iv_center;
        ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
            id = DranoLorApiConstants.iv_bottom_right;
            ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage != null) {
                // The side images use the iv_family_left and iv_family_right IDs rather than the
                // ones used by the other dialogs.
                id = DranoLorApiConstants.iv_family_left;
                ImageView leftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (leftImage != null) {
                    id = DranoLorApiConstants.iv_family_right;
                    ImageView rightImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (rightImage != null) {
                        id = DranoLorApiConstants.number_view;
                        NumberView countView = (NumberView) ViewBindings.findChildViewById(rootView, id);
                        if (countView != null) {
                            id = DranoLorApiConstants.tv_name;
                            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (nameText != null) {
                                id = DranoLorApiConstants.tv_title;
                                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (titleText != null) {
                                    id = DranoLorApiConstants.tv_description;
                                    TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (descriptionText != null) {
                                        id = DranoLorApiConstants.tv_action;
                                        TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (actionText != null) {
                                            // Every required view was found at this point; the
                                            // root appears twice because it fills both the root
                                            // and the content slots.
                                            return new DialogLeaderFamilyInviteBinding(constraintLayout, constraintLayout, closeButton, avatarImage, leftImage, rightImage, countView, nameText, titleText, descriptionText, actionText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns id into its package:type/entry
        // name. For example, if every check but the last passes, the tv_action entry is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
