/*
 * Binds a tip dialog layout rooted at a StateConstraintLayout with three state-aware text views, a
 * divider, a LinearLayout of buttons and two plain text views. inflate creates the layout detached
 * from its parent, adds it when asked, and hands the root to bind. bind resolves the seven
 * children in a fixed order and constructs the holder only after all are found. The first absent
 * id aborts the whole bind with an exception naming it.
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

public final class DialogWithdrawServiceFeeTipBinding implements ViewBinding {
    @NonNull
    public final StateConstraintLayout rootLayout;
    @NonNull
    public final StateTextView titleStateText;
    @NonNull
    public final StateTextView iconStateText;
    @NonNull
    public final StateTextView contentStateText;
    @NonNull
    public final View dividerView;
    @NonNull
    public final LinearLayout buttonContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descriptionText;

    public DialogWithdrawServiceFeeTipBinding(@NonNull StateConstraintLayout rootLayout,
                                              @NonNull StateTextView titleStateText,
                                              @NonNull StateTextView iconStateText,
                                              @NonNull StateTextView contentStateText,
                                              @NonNull View dividerView,
                                              @NonNull LinearLayout buttonContainer,
                                              @NonNull TextView titleText,
                                              @NonNull TextView descriptionText) {
        this.rootLayout = rootLayout;
        this.titleStateText = titleStateText;
        this.iconStateText = iconStateText;
        this.contentStateText = contentStateText;
        this.dividerView = dividerView;
        this.buttonContainer = buttonContainer;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @Override
    @NonNull
    public StateConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogWithdrawServiceFeeTipBinding bind(@NonNull View rootView) {
        int id;
        // Each id is recorded before its lookup, so a break from this block leaves id on the
        // failing view. If, say, buttonContainerId were absent, the first four lookups pass, the
        // fifth breaks out, and the message after the block names that id.
        missingId: {
            // firstStateTextId is the same id DialogGuideToZfbAuthBinding reads as firstStateText;
            // this layout stores it as titleStateText.
            id = ResourceIds.firstStateTextId;
            StateTextView titleStateText = (StateTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleStateText == null) {
                break missingId;
            }

            id = ResourceIds.stateTextId;
            StateTextView iconStateText = (StateTextView) ViewBindings.findChildViewById(rootView, id);
            if (iconStateText == null) {
                break missingId;
            }

            id = ResourceIds.contentStateTextId;
            StateTextView contentStateText = (StateTextView) ViewBindings.findChildViewById(rootView, id);
            if (contentStateText == null) {
                break missingId;
            }

            id = ResourceIds.dividerViewId;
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

            // lastTextId, shared with the other bindings in this package, is held here as
            // descriptionText, while titleText comes from titleTextId.
            id = ResourceIds.lastTextId;
            TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            return new DialogWithdrawServiceFeeTipBinding((StateConstraintLayout) rootView, titleStateText,
                    iconStateText, contentStateText, dividerView, buttonContainer, titleText, descriptionText);
        }
        // Runs only after a break; getResourceName itself throws Resources.NotFoundException if
        // the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogWithdrawServiceFeeTipBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends its layout params during inflation, and addView is called on it
        // afterwards, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutResourceIds.dialogWithdrawServiceFeeTip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
