/*
 * Binds the withdraw sign-agreement dialog layout to typed fields. inflate builds the view tree
 * from the dialog layout and hands it to bind. bind looks up twelve child views by id, casts the
 * root to StateConstraintLayout and passes them all to the constructor. Every field is final and
 * set once, so a binding always reflects the tree it was built from; a new inflation needs a new
 * binding. bind stops at the first id it cannot find and throws a NullPointerException that names
 * that id, so the layout must contain every id listed there.
 */
package com.cydanix.feature.member.member_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

/**
 * 提现签署协议弹窗 ViewBinding。
 *
 * <p>所有控件通过根布局中的 id 读取。</p>
 */
public final class DialogWithdrawSignAgreementBinding implements ViewBinding {
    /**
     * Taken from the inflated root by a cast in bind, so the layout's top element must be a
     * StateConstraintLayout or bind throws ClassCastException.
     */
    @NonNull
    public final StateConstraintLayout root;

    /**
     * The three check boxes are looked up under separate ids; the binding keeps no checked state
     * of its own and links none of them together.
     */
    @NonNull
    public final CheckBox agreeCheckBox;

    @NonNull
    public final CheckBox readCheckBox;

    @NonNull
    public final CheckBox signCheckBox;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView agreementText;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final StateTextView submitButton;

    @NonNull
    public final TextView tipText;

    /**
     * Assigns the given views without any check; only bind guarantees that each one is non-null
     * and comes from the same inflated tree.
     */
    public DialogWithdrawSignAgreementBinding(@NonNull StateConstraintLayout root, @NonNull CheckBox agreeCheckBox, @NonNull CheckBox readCheckBox, @NonNull CheckBox signCheckBox, @NonNull View divider, @NonNull LinearLayout contentLayout, @NonNull LinearLayout buttonLayout, @NonNull TextView titleText, @NonNull TextView agreementText, @NonNull TextView contentText, @NonNull TextView subtitleText, @NonNull StateTextView submitButton, @NonNull TextView tipText) {
        this.root = root;
        this.agreeCheckBox = agreeCheckBox;
        this.readCheckBox = readCheckBox;
        this.signCheckBox = signCheckBox;
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.buttonLayout = buttonLayout;
        this.titleText = titleText;
        this.agreementText = agreementText;
        this.contentText = contentText;
        this.subtitleText = subtitleText;
        this.submitButton = submitButton;
        this.tipText = tipText;
    }

    /**
     * Narrows the ViewBinding return type from View to StateConstraintLayout through a covariant
     * override, so callers get the concrete root without casting.
     */
    @Override
    @NonNull
    public StateConstraintLayout getRoot() {
        return root;
    }

    /**
     * Always inflates with attachToRoot false, so the parent only supplies layout params, then
     * adds the root itself when attachToParent is true. In that case parent must be non-null or
     * addView throws a NullPointerException. For example, inflate(inflater, container, false)
     * returns a detached view that uses container's params.
     */
    @NonNull
    public static DialogWithdrawSignAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutResourceIds.dialogWithdrawSignAgreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWithdrawSignAgreementBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break the exception can name exactly
        // the view that was missing.
        int id;
        // Each step sets id, searches rootView's children for it and breaks out on null. The order
        // only decides which id is reported when several are absent: if readCheckBox and tipText
        // are both missing, only readCheckBox is named.
        missingId: {
            id = ResourceIds.agreeCheckBox;
            CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (agreeCheckBox == null) {
                break missingId;
            }

            id = ResourceIds.readCheckBox;
            CheckBox readCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (readCheckBox == null) {
                break missingId;
            }

            id = ResourceIds.signCheckBox;
            CheckBox signCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (signCheckBox == null) {
                break missingId;
            }

            id = ResourceIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIds.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ResourceIds.buttonLayout;
            LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = ResourceIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.agreementText;
            TextView agreementText = ViewBindings.findChildViewById(rootView, id);
            if (agreementText == null) {
                break missingId;
            }

            id = ResourceIds.contentText;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = ResourceIds.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.submitButton;
            StateTextView submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = ResourceIds.tipText;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeed; the cast of rootView is not checked
            // against the layout and fails if the root has another type.
            return new DialogWithdrawSignAgreementBinding((StateConstraintLayout) rootView, agreeCheckBox, readCheckBox, signCheckBox, divider, contentLayout, buttonLayout, titleText, agreementText, contentText, subtitleText, submitButton, tipText);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message,
        // and it throws Resources.NotFoundException itself if the id has no name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
