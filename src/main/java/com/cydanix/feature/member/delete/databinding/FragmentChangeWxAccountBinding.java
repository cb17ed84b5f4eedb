/*
 * Wraps the views of the fragment_change_wx_account layout so callers reach them as typed fields.
 * inflate builds the layout and passes its root to bind; bind can also be called on a root created
 * elsewhere. bind looks up ten child views in a fixed order. It returns a binding holding them
 * with the root, or throws naming the first ID it could not find.
 */
package com.cydanix.feature.member.delete.databinding;

import res.LayoutIds;
import res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateRelativeLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class FragmentChangeWxAccountBinding implements ViewBinding {
    /**
     * Root of the layout; bind casts its argument to LinearLayout, so the top element has to be
     * one.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Filled from confirm_button and cast to StateTextView; ActivityAccountValidOldPhoneBinding
     * casts a view with the same ID to Button, so each layout must declare it with the type its
     * binding expects.
     */
    @NonNull
    public final StateTextView saveText;

    @NonNull
    public final EditText accountEdit;

    /**
     * Filled from back_image.
     */
    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final View divider;

    /**
     * Filled from input_layout and cast to StateRelativeLayout, while tipLayout comes from
     * title_bar_layout.
     */
    @NonNull
    public final StateRelativeLayout containerLayout;

    @NonNull
    public final RelativeLayout tipLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final StateTextView actionText;

    /**
     * Filled from title_bar_text.
     */
    @NonNull
    public final TextView footerText;

    public FragmentChangeWxAccountBinding(@NonNull LinearLayout rootLayout, @NonNull StateTextView saveText,
                                           @NonNull EditText accountEdit, @NonNull ImageView avatarImage,
                                           @NonNull View divider, @NonNull StateRelativeLayout containerLayout,
                                           @NonNull RelativeLayout tipLayout, @NonNull TextView titleText,
                                           @NonNull TextView hintText, @NonNull StateTextView actionText,
                                           @NonNull TextView footerText) {
        this.rootLayout = rootLayout;
        this.saveText = saveText;
        this.accountEdit = accountEdit;
        this.avatarImage = avatarImage;
        this.divider = divider;
        this.containerLayout = containerLayout;
        this.tipLayout = tipLayout;
        this.titleText = titleText;
        this.hintText = hintText;
        this.actionText = actionText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentChangeWxAccountBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so inflate returns the layout root instead of the parent, which bind needs;
        // the parent still supplies layout parameters.
        View root = inflater.inflate(LayoutIds.fragment_change_wx_account, parent, false);
        // A true attachToParent needs a non-null parent, because the root is attached with
        // parent.addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChangeWxAccountBinding bind(@NonNull View rootView) {
        // id is updated before every lookup, so after a failed one it still holds that view's ID
        // for the exception message.
        int id = ViewIds.confirm_button;
        missingId:
        {
            // A missing view breaks out of the labeled block; a view with the ID but another type
            // fails this cast with ClassCastException instead.
            StateTextView saveText = (StateTextView) ViewBindings.findChildViewById(rootView, id);
            if (saveText == null) {
                break missingId;
            }

            id = ViewIds.input_edit;
            EditText accountEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (accountEdit == null) {
                break missingId;
            }

            id = ViewIds.back_image;
            ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = ViewIds.bottom_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.input_layout;
            // This cast needs the input_layout view to be a StateRelativeLayout, not just any
            // RelativeLayout.
            StateRelativeLayout containerLayout = (StateRelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = ViewIds.title_bar_layout;
            RelativeLayout tipLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (tipLayout == null) {
                break missingId;
            }

            id = ViewIds.title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.subtitle_text;
            TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = ViewIds.action_text;
            StateTextView actionText = (StateTextView) ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = ViewIds.title_bar_text;
            TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // Only reached when all ten lookups return a view; a root that is not a LinearLayout
            // fails the cast here.
            return new FragmentChangeWxAccountBinding((LinearLayout) rootView, saveText, accountEdit, avatarImage,
                    divider, containerLayout, tipLayout, titleText, hintText, actionText, footerText);
        }
        // Example: if subtitle_text is absent, the break leaves id at that ID, and the message
        // joins the prefix with its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
