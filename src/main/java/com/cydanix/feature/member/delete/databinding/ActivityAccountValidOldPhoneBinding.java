/*
 * Wraps the views of the activity_account_valid_old_phone layout in one object, so callers reach
 * them as typed fields instead of searching by ID each time. A caller either calls inflate, which
 * builds the layout and hands its root to bind, or calls bind directly on a root it already has.
 * bind looks up fifteen child views by resource ID in a fixed order. It then either returns a
 * binding holding all of them plus the root, or throws naming the first ID it could not find. All
 * fields are final and set once in the constructor.
 */
package com.cydanix.feature.member.delete.databinding;

import res.LayoutIds;
import res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding lets generic code accept this binding and reach its root view through
 * getRoot without knowing the concrete class.
 */
public final class ActivityAccountValidOldPhoneBinding implements ViewBinding {
    /**
     * Root of the layout; bind casts whatever view it receives to LinearLayout, so the layout's
     * top element has to be one.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Filled from the view with ID confirm_button; field names in this class do not match the IDs
     * they come from, so check the lookups in bind before renaming either side.
     */
    @NonNull
    public final Button verifyButton;

    @NonNull
    public final EditText oldPhoneEdit;

    @NonNull
    public final EditText newPhoneEdit;

    /**
     * Filled from back_image, while clearNewButton below comes from clear_image.
     */
    @NonNull
    public final ImageView clearOldButton;

    @NonNull
    public final ImageView clearNewButton;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final RelativeLayout oldPhoneLayout;

    @NonNull
    public final RelativeLayout newPhoneLayout;

    /**
     * Filled from title_bar_layout.
     */
    @NonNull
    public final RelativeLayout codeLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView getCodeText;

    /**
     * Filled from title_bar_text.
     */
    @NonNull
    public final TextView helpText;

    @NonNull
    public final TextView nextStepText;

    /**
     * Stores the views exactly as given with no checks; bind is the path that ensures none of them
     * is null.
     */
    public ActivityAccountValidOldPhoneBinding(@NonNull LinearLayout rootLayout, @NonNull Button verifyButton,
                                                @NonNull EditText oldPhoneEdit, @NonNull EditText newPhoneEdit,
                                                @NonNull ImageView clearOldButton, @NonNull ImageView clearNewButton,
                                                @NonNull View divider1, @NonNull View divider2,
                                                @NonNull RelativeLayout oldPhoneLayout, @NonNull RelativeLayout newPhoneLayout,
                                                @NonNull RelativeLayout codeLayout, @NonNull TextView titleText,
                                                @NonNull TextView subtitleText, @NonNull TextView getCodeText,
                                                @NonNull TextView helpText, @NonNull TextView nextStepText) {
        this.rootLayout = rootLayout;
        this.verifyButton = verifyButton;
        this.oldPhoneEdit = oldPhoneEdit;
        this.newPhoneEdit = newPhoneEdit;
        this.clearOldButton = clearOldButton;
        this.clearNewButton = clearNewButton;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.oldPhoneLayout = oldPhoneLayout;
        this.newPhoneLayout = newPhoneLayout;
        this.codeLayout = codeLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.getCodeText = getCodeText;
        this.helpText = helpText;
        this.nextStepText = nextStepText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Narrows the ViewBinding return type to LinearLayout, so callers can use the root as one
        // without a cast.
        return rootLayout;
    }

    @NonNull
    public static ActivityAccountValidOldPhoneBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false here: with false, inflate returns the layout's own root rather than
        // the parent, which is the view bind must cast and search; passing the parent still gives
        // the root layout parameters suited to it.
        View root = inflater.inflate(LayoutIds.activity_account_valid_old_phone, parent, false);
        // When attachToParent is true the parent must be non-null, since the root is attached with
        // parent.addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing view throws with the root already added to the
        // parent.
        return bind(root);
    }

    @NonNull
    public static ActivityAccountValidOldPhoneBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so at any failure it holds the ID that was just
        // missed, and the exception after the block names that view.
        int id = ViewIds.confirm_button;
        // A failed lookup breaks out of this labeled block and skips the return inside it; only
        // when all fifteen lookups succeed is the binding built.
        missingId:
        {
            // findChildViewById returns null when no descendant has the ID; a view that has the ID
            // but another type fails the cast with ClassCastException instead of the missing-view
            // error.
            Button verifyButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (verifyButton == null) {
                break missingId;
            }

            id = ViewIds.old_phone_edit;
            EditText oldPhoneEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (oldPhoneEdit == null) {
                break missingId;
            }

            id = ViewIds.input_edit;
            EditText newPhoneEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (newPhoneEdit == null) {
                break missingId;
            }

            id = ViewIds.back_image;
            ImageView clearOldButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (clearOldButton == null) {
                break missingId;
            }

            id = ViewIds.clear_image;
            ImageView clearNewButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (clearNewButton == null) {
                break missingId;
            }

            id = ViewIds.top_divider;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = ViewIds.bottom_divider;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = ViewIds.old_phone_layout;
            RelativeLayout oldPhoneLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (oldPhoneLayout == null) {
                break missingId;
            }

            id = ViewIds.input_layout;
            RelativeLayout newPhoneLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (newPhoneLayout == null) {
                break missingId;
            }

            id = ViewIds.title_bar_layout;
            RelativeLayout codeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (codeLayout == null) {
                break missingId;
            }

            id = ViewIds.title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.subtitle_text;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.action_text;
            TextView getCodeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (getCodeText == null) {
                break missingId;
            }

            id = ViewIds.title_bar_text;
            TextView helpText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (helpText == null) {
                break missingId;
            }

            id = ViewIds.next_step_text;
            TextView nextStepText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nextStepText == null) {
                break missingId;
            }

            // Casting rootView to LinearLayout throws ClassCastException if bind is handed a root
            // of another type.
            return new ActivityAccountValidOldPhoneBinding((LinearLayout) rootView, verifyButton, oldPhoneEdit, newPhoneEdit,
                    clearOldButton, clearNewButton, divider1, divider2, oldPhoneLayout, newPhoneLayout, codeLayout,
                    titleText, subtitleText, getCodeText, helpText, nextStepText);
        }
        // Example: if the layout lacks old_phone_edit, the break happens with id set to that ID,
        // and the message is the prefix followed by the full name getResourceName returns for it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
