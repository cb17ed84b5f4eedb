/*
 * Binds the page for binding an Alipay account. inflate builds the tree, and bind resolves eight
 * child views by id, casts the root to ConstraintLayout and passes them to the constructor. The
 * tip and agreement fields come from ids with a bind prefix, so bind alone holds the mapping
 * between ids and fields. Any missing id ends bind with a NullPointerException that names it, so
 * the layout must define all eight ids.
 */
package com.cydanix.feature.member.member_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitTitleBar;
import com.daltavia.core.uikit.view.stateview.StateTextView;

import app.resources5.LayoutResourceIds;
import app.resources5.ResourceIds;

/**
 * 绑定支付宝页 ViewBinding。
 *
 * <p>所有控件通过根布局中的 id 读取。</p>
 */
public final class MemberWalletFragmentBindAlipayBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View separator;

    @NonNull
    public final EditText accountInput;

    @NonNull
    public final ImageView clearImage;

    /**
     * A second ConstraintLayout found by its own id, separate from root, which bind takes from
     * rootView directly.
     */
    @NonNull
    public final ConstraintLayout inputLayout;

    @NonNull
    public final UiKitTitleBar titleBar;

    /**
     * Read from the bindTipText id.
     */
    @NonNull
    public final TextView tipText;

    @NonNull
    public final StateTextView bindButton;

    /**
     * Read from the bindAgreementText id.
     */
    @NonNull
    public final TextView agreementText;

    /**
     * Stores the views as given; a caller using it directly bypasses the null checks in bind.
     */
    public MemberWalletFragmentBindAlipayBinding(@NonNull ConstraintLayout root, @NonNull View separator, @NonNull EditText accountInput, @NonNull ImageView clearImage, @NonNull ConstraintLayout inputLayout, @NonNull UiKitTitleBar titleBar, @NonNull TextView tipText, @NonNull StateTextView bindButton, @NonNull TextView agreementText) {
        this.root = root;
        this.separator = separator;
        this.accountInput = accountInput;
        this.clearImage = clearImage;
        this.inputLayout = inputLayout;
        this.titleBar = titleBar;
        this.tipText = tipText;
        this.bindButton = bindButton;
        this.agreementText = agreementText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Passes parent to the inflater only for layout params, then adds the root by hand when
     * attachToParent is true, which needs a non-null parent.
     */
    @NonNull
    public static MemberWalletFragmentBindAlipayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutResourceIds.memberWalletFragmentBindAlipay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MemberWalletFragmentBindAlipayBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first and breaks on null. When separator is absent, bind reports it
        // and checks none of the later views.
        missingId: {
            id = ResourceIds.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = ResourceIds.accountInput;
            EditText accountInput = ViewBindings.findChildViewById(rootView, id);
            if (accountInput == null) {
                break missingId;
            }

            id = ResourceIds.clearImage;
            ImageView clearImage = ViewBindings.findChildViewById(rootView, id);
            if (clearImage == null) {
                break missingId;
            }

            id = ResourceIds.inputLayout;
            ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = ResourceIds.titleBar;
            UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = ResourceIds.bindTipText;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            id = ResourceIds.bindButton;
            StateTextView bindButton = ViewBindings.findChildViewById(rootView, id);
            if (bindButton == null) {
                break missingId;
            }

            id = ResourceIds.bindAgreementText;
            TextView agreementText = ViewBindings.findChildViewById(rootView, id);
            if (agreementText == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed; the root cast fails with
            // ClassCastException if the layout's root is not a ConstraintLayout.
            return new MemberWalletFragmentBindAlipayBinding((ConstraintLayout) rootView, separator, accountInput, clearImage, inputLayout, titleBar, tipText, bindButton, agreementText);
        }
        // The resource name of the failing id forms the message; an id with no name makes
        // getResourceName throw instead.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
