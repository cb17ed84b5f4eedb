/*
 * Binds a dialog layout rooted at a StateConstraintLayout. It holds two state-aware text views, a
 * nested StateConstraintLayout, a divider, a LinearLayout of buttons and three plain text views.
 * inflate creates the layout detached, optionally adds it to the parent, and passes the root to
 * bind. bind resolves the eight children one at a time and returns the holder only when every
 * lookup succeeds, so every public field is non-null once construction returns.
 */
package com.cydanix.feature.member.member_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

import app.resources5.LayoutResourceIds;
import app.resources5.ResourceIds;

public final class DialogGuideToZfbAuthBinding implements ViewBinding {
    @NonNull
    public final StateConstraintLayout rootLayout;
    @NonNull
    public final StateTextView firstStateText;
    @NonNull
    public final StateTextView secondStateText;
    @NonNull
    public final StateConstraintLayout contentLayout;
    @NonNull
    public final View dividerView;
    @NonNull
    public final LinearLayout buttonContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView actionText;

    public DialogGuideToZfbAuthBinding(@NonNull StateConstraintLayout rootLayout,
                                       @NonNull StateTextView firstStateText,
                                       @NonNull StateTextView secondStateText,
                                       @NonNull StateConstraintLayout contentLayout,
                                       @NonNull View dividerView,
                                       @NonNull LinearLayout buttonContainer,
                                       @NonNull TextView titleText,
                                       @NonNull TextView descriptionText,
                                       @NonNull TextView actionText) {
        this.rootLayout = rootLayout;
        this.firstStateText = firstStateText;
        this.secondStateText = secondStateText;
        this.contentLayout = contentLayout;
        this.dividerView = dividerView;
        this.buttonContainer = buttonContainer;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public StateConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogGuideToZfbAuthBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in a fixed order and stop at the first miss; because id is set before
        // each search, it still names the missing view when control leaves the block. For example,
        // if the layout lacked the divider, the first three lookups succeed, the fourth breaks out
        // with id equal to dividerViewId, and the exception names that resource.
        missingId: {
            id = ResourceIds.firstStateTextId;
            StateTextView firstStateText = (StateTextView) ViewBindings.findChildViewById(rootView, id);
            if (firstStateText == null) {
                break missingId;
            }

            id = ResourceIds.secondStateTextId;
            StateTextView secondStateText = (StateTextView) ViewBindings.findChildViewById(rootView, id);
            if (secondStateText == null) {
                break missingId;
            }

            id = ResourceIds.contentLayoutId;
            StateConstraintLayout contentLayout = (StateConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ResourceIds.dividerViewId;
            // No cast is applied because the divider is kept as a plain View, so any view type
            // carrying this id is accepted.
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = ResourceIds.buttonContainerId;
            LinearLayout buttonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            id = ResourceIds.titleTextId;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.descriptionTextId;
            TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            // lastTextId is shared with the other dialog bindings in this package; in this layout
            // that view is held as actionText.
            id = ResourceIds.lastTextId;
            TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            return new DialogGuideToZfbAuthBinding((StateConstraintLayout) rootView, firstStateText,
                    secondStateText, contentLayout, dividerView, buttonContainer, titleText, descriptionText,
                    actionText);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the failure
        // message shows which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogGuideToZfbAuthBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for its layout params; attaching happens on the next line,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutResourceIds.dialogGuideToZfbAuth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
