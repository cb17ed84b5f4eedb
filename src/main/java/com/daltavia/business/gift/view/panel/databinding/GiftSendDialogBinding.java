/*
 * Connects the layout GiftLayoutRes.gift_send_dialog, rooted at a ConstraintLayout, to typed
 * fields for its fourteen child views, among them a CheckBox and two StateTextView actions. Two
 * inflate overloads create the layout and then call bind. bind looks up each child in a fixed
 * order and throws, naming the first missing one. Callers keep the returned object, work with the
 * views through its public fields, and take the top-level view from getRoot.
 */
package com.daltavia.business.gift.view.panel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateTextView;

import fenraria.GiftLayoutRes;
import fenraria.ViewIds;
public final class GiftSendDialogBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout amountLayout;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final ImageView giftIcon;

    @NonNull
    public final StateTextView sendActionText;

    @NonNull
    public final StateTextView cancelActionText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final LinearLayout sendAmountLayout;

    @NonNull
    public final LinearLayout sendFooterLayout;

    /**
     * Performs no checks, so building an instance directly skips the presence guarantees that bind
     * provides.
     */
    public GiftSendDialogBinding(
        @NonNull ConstraintLayout root, @NonNull LinearLayout amountLayout,
        @NonNull CheckBox checkBox, @NonNull LinearLayout headerLayout,
        @NonNull TextView titleText, @NonNull TextView priceText, @NonNull TextView countText,
        @NonNull ImageView giftIcon, @NonNull StateTextView sendActionText,
        @NonNull StateTextView cancelActionText, @NonNull TextView nameText,
        @NonNull TextView valueText,
        @NonNull ImageView closeIcon, @NonNull LinearLayout sendAmountLayout,
        @NonNull LinearLayout sendFooterLayout
    ) {
        this.root = root;
        this.amountLayout = amountLayout;
        this.checkBox = checkBox;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.priceText = priceText;
        this.countText = countText;
        this.giftIcon = giftIcon;
        this.sendActionText = sendActionText;
        this.cancelActionText = cancelActionText;
        this.nameText = nameText;
        this.valueText = valueText;
        this.closeIcon = closeIcon;
        this.sendAmountLayout = sendAmountLayout;
        this.sendFooterLayout = sendFooterLayout;
    }

    @NonNull
    public static GiftSendDialogBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress so the failure path after the block can name it.
        int id;
        missingId: {
            // Lookups run in this order. With the check box absent, for example, id is
            // ViewIds.send_dialog_check_box at the break and the remaining twelve lookups are
            // skipped.
            id = ViewIds.send_dialog_amount_layout;
            LinearLayout amountLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (amountLayout == null) {
                break missingId;
            }

            id = ViewIds.send_dialog_check_box;
            // A view under this ID that is not a CheckBox makes the cast throw ClassCastException
            // instead of the missing-view error.
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = ViewIds.send_dialog_header_layout;
            LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = ViewIds.send_dialog_title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.send_dialog_price_text;
            TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = ViewIds.send_dialog_count_text;
            TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = ViewIds.send_dialog_gift_icon;
            ImageView giftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (giftIcon == null) {
                break missingId;
            }

            id = ViewIds.send_dialog_send_action_text;
            StateTextView sendActionText = (StateTextView) ViewBindings.findChildViewById(rootView, id);
            if (sendActionText == null) {
                break missingId;
            }

            id = ViewIds.send_dialog_cancel_action_text;
            StateTextView cancelActionText = (StateTextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelActionText == null) {
                break missingId;
            }

            id = ViewIds.send_dialog_name_text;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ViewIds.send_dialog_value_text;
            TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = ViewIds.send_dialog_close_icon;
            ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = ViewIds.send_dialog_send_amount_layout;
            LinearLayout sendAmountLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (sendAmountLayout == null) {
                break missingId;
            }

            id = ViewIds.send_dialog_send_footer_layout;
            LinearLayout sendFooterLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (sendFooterLayout == null) {
                break missingId;
            }

            // Runs only after all fourteen lookups succeed. The root must be a ConstraintLayout or
            // this cast throws, and the arguments must follow the constructor's order because many
            // share a type.
            return new GiftSendDialogBinding((ConstraintLayout) rootView,
                amountLayout, checkBox, headerLayout, titleText, priceText, countText,
                giftIcon, sendActionText, cancelActionText, nameText, valueText, closeIcon,
                sendAmountLayout, sendFooterLayout);
        }
        // The message uses the resource name of the first absent view; an ID unknown to the
        // resources makes getResourceName throw Resources.NotFoundException instead.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent, so the view is not attached and LayoutInflater ignores the root's
     * layout_ attributes.
     */
    @NonNull
    public static GiftSendDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftSendDialogBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean isAttach
    ) {
        // Passes false for attachment so inflate returns the layout's own root rather than the
        // parent; when the parent is non-null it still supplies layout params.
        View rootView = inflater.inflate(GiftLayoutRes.gift_send_dialog, parent, false);
        // Attaching is done by hand here instead; with isAttach true the parent must be non-null,
        // or addView throws NullPointerException.
        if (isAttach) {
            parent.addView(rootView);
        }
        // bind resolves the children of the newly inflated root.
        return bind(rootView);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
