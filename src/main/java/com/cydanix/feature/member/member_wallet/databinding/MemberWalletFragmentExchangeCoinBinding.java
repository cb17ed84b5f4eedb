/*
 * Gathers the toolbar, centre title, currency button and hint text of the exchange coin fragment
 * layout into final fields. inflate creates the layout detached, attaches it to the parent on
 * request and passes it to bind. bind checks the four children in order and throws with the
 * resource name of the first missing id, so a returned binding never holds a null view.
 */
package com.cydanix.feature.member.member_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class MemberWalletFragmentExchangeCoinBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final UiKitTitleBar toolbar;

    @NonNull
    public final TextView centerTitle;

    /**
     * Filled from the tvSubmit id rather than an id matching the field name; see bind.
     */
    @NonNull
    public final StateTextView currencyButton;

    @NonNull
    public final TextView tvHint;

    public MemberWalletFragmentExchangeCoinBinding(@NonNull ConstraintLayout root,
            @NonNull UiKitTitleBar toolbar, @NonNull TextView centerTitle,
            @NonNull StateTextView currencyButton, @NonNull TextView tvHint) {
        this.rootView = root;
        this.toolbar = toolbar;
        this.centerTitle = centerTitle;
        this.currencyButton = currencyButton;
        this.tvHint = tvHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MemberWalletFragmentExchangeCoinBinding bind(@NonNull View view) {
        int id = ResourceIds.toolbar;
        UiKitTitleBar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = ResourceIds.centerTitle;
            TextView centerTitle = ViewBindings.findChildViewById(view, id);
            if (centerTitle != null) {
                // currencyButton comes from ResourceIds.tvSubmit, so renaming that id in the
                // layout breaks this lookup even though no field here is called tvSubmit.
                id = ResourceIds.tvSubmit;
                StateTextView currencyButton = ViewBindings.findChildViewById(view, id);
                if (currencyButton != null) {
                    id = ResourceIds.tvHint;
                    TextView tvHint = ViewBindings.findChildViewById(view, id);
                    if (tvHint != null) {
                        // The root must be a ConstraintLayout for this cast to succeed.
                        return new MemberWalletFragmentExchangeCoinBinding((ConstraintLayout) view,
                                toolbar, centerTitle, currencyButton, tvHint);
                    }
                }
            }
        }
        // id holds the last id tried, for example ResourceIds.tvHint when only the hint text is
        // absent.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MemberWalletFragmentExchangeCoinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutResourceIds.member_wallet_fragment_exchange_coin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
