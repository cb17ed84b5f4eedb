/*
 * Gathers the six required children of the certified anchor sign fragment layout into final
 * fields. inflate creates the layout detached, attaches it to the parent only on request and then
 * calls bind. bind looks up checkbox, the agreement link, toolbar, both description texts and the
 * submit button in that order. If any is absent, bind throws with the resource name of the first
 * missing id; otherwise getRoot returns the root view that bind was given.
 */
package com.cydanix.feature.member.member_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitHrefTextView;
import com.daltavia.core.uikit.view.UiKitTitleBar;
import com.daltavia.core.uikit.view.stateview.StateTextView;

import app.resources5.LayoutResourceIds;
import app.resources5.ResourceIds;

public final class MemberWalletFragmentCertifiedAnchorSignBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final UiKitHrefTextView linkViewAgreement;

    @NonNull
    public final UiKitTitleBar toolbar;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvSubDesc;

    @NonNull
    public final StateTextView tvSubmit;

    public MemberWalletFragmentCertifiedAnchorSignBinding(@NonNull ConstraintLayout root,
            @NonNull CheckBox checkbox, @NonNull UiKitHrefTextView linkViewAgreement,
            @NonNull UiKitTitleBar toolbar, @NonNull TextView tvDesc, @NonNull TextView tvSubDesc,
            @NonNull StateTextView tvSubmit) {
        this.rootView = root;
        this.checkbox = checkbox;
        this.linkViewAgreement = linkViewAgreement;
        this.toolbar = toolbar;
        this.tvDesc = tvDesc;
        this.tvSubDesc = tvSubDesc;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses the same nested lookup as the other bindings: one failed lookup skips every later one,
     * and id keeps naming the view that failed.
     */
    @NonNull
    public static MemberWalletFragmentCertifiedAnchorSignBinding bind(@NonNull View view) {
        int id = ResourceIds.checkbox;
        CheckBox checkbox = ViewBindings.findChildViewById(view, id);
        if (checkbox != null) {
            id = ResourceIds.linkViewAgreement;
            UiKitHrefTextView linkViewAgreement = ViewBindings.findChildViewById(view, id);
            if (linkViewAgreement != null) {
                id = ResourceIds.toolbar;
                UiKitTitleBar toolbar = ViewBindings.findChildViewById(view, id);
                if (toolbar != null) {
                    id = ResourceIds.tvDesc;
                    TextView tvDesc = ViewBindings.findChildViewById(view, id);
                    if (tvDesc != null) {
                        id = ResourceIds.tvSubDesc;
                        TextView tvSubDesc = ViewBindings.findChildViewById(view, id);
                        if (tvSubDesc != null) {
                            // The tvSubmit field is filled from the tvSignSubmit id, not from an
                            // id named tvSubmit, so the layout must define tvSignSubmit on a
                            // StateTextView for binding to succeed.
                            id = ResourceIds.tvSignSubmit;
                            StateTextView tvSubmit = ViewBindings.findChildViewById(view, id);
                            if (tvSubmit != null) {
                                // The root view itself is cast to ConstraintLayout, so the
                                // layout's top element must be one.
                                return new MemberWalletFragmentCertifiedAnchorSignBinding(
                                        (ConstraintLayout) view, checkbox, linkViewAgreement, toolbar, tvDesc, tvSubDesc,
                                        tvSubmit);
                            }
                        }
                    }
                }
            }
        }
        // For example, if checkbox and linkViewAgreement are found but toolbar is not, id equals
        // ResourceIds.toolbar here and its name ends the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MemberWalletFragmentCertifiedAnchorSignBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters; the root is attached below when
        // attachToParent is true, which then requires parent to be non-null.
        View root = inflater.inflate(LayoutResourceIds.member_wallet_fragment_certified_anchor_sign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
