package com.cydanix.feature.member.member_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Binding for the exchange coin detail fragment; eleven required children, each checked before the
 * binding is built.
 */
public final class MemberWalletFragmentExchangeCoinDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText etExchangeAmount;

    @NonNull
    public final ImageView ivExchangeBg;

    @NonNull
    public final LinearLayout layoutExchangeCoin;

    @NonNull
    public final UiKitTitleBar toolbar;

    /**
     * Declared as TextView despite the iv prefix; the layout element must be a TextView or a
     * subclass.
     */
    @NonNull
    public final TextView ivExchangeAll;

    @NonNull
    public final StateTextView tvExchangeCoin;

    @NonNull
    public final StateTextView tvExchangePay;

    @NonNull
    public final StateTextView tvExchangeGift;

    @NonNull
    public final StateTextView tvExchangedCoin;

    @NonNull
    public final StateTextView tvExchangeTotal;

    @NonNull
    public final TextView tvHint;

    public MemberWalletFragmentExchangeCoinDetailBinding(@NonNull ConstraintLayout root,
            @NonNull EditText etExchangeAmount, @NonNull ImageView ivExchangeBg,
            @NonNull LinearLayout layoutExchangeCoin, @NonNull UiKitTitleBar toolbar,
            @NonNull TextView ivExchangeAll, @NonNull StateTextView tvExchangeCoin,
            @NonNull StateTextView tvExchangePay, @NonNull StateTextView tvExchangeGift,
            @NonNull StateTextView tvExchangedCoin, @NonNull StateTextView tvExchangeTotal,
            @NonNull TextView tvHint) {
        this.rootView = root;
        this.etExchangeAmount = etExchangeAmount;
        this.ivExchangeBg = ivExchangeBg;
        this.layoutExchangeCoin = layoutExchangeCoin;
        this.toolbar = toolbar;
        this.ivExchangeAll = ivExchangeAll;
        this.tvExchangeCoin = tvExchangeCoin;
        this.tvExchangePay = tvExchangePay;
        this.tvExchangeGift = tvExchangeGift;
        this.tvExchangedCoin = tvExchangedCoin;
        this.tvExchangeTotal = tvExchangeTotal;
        this.tvHint = tvHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup narrows to the declared type; a view of the wrong class under a matching ID
     * fails with ClassCastException, not the missing-view message.
     */
    @NonNull
    public static MemberWalletFragmentExchangeCoinDetailBinding bind(@NonNull View view) {
        int id = ResourceIds.etExchangeAmount;
        EditText etExchangeAmount = ViewBindings.findChildViewById(view, id);
        if (etExchangeAmount != null) {
            id = ResourceIds.ivExchangeBg;
            ImageView ivExchangeBg = ViewBindings.findChildViewById(view, id);
            if (ivExchangeBg != null) {
                id = ResourceIds.layoutExchangeCoin;
                LinearLayout layoutExchangeCoin = ViewBindings.findChildViewById(view, id);
                if (layoutExchangeCoin != null) {
                    id = ResourceIds.toolbar;
                    UiKitTitleBar toolbar = ViewBindings.findChildViewById(view, id);
                    if (toolbar != null) {
                        id = ResourceIds.ivExchangeAll;
                        TextView ivExchangeAll = ViewBindings.findChildViewById(view, id);
                        if (ivExchangeAll != null) {
                            id = ResourceIds.tvExchangeCoin;
                            StateTextView tvExchangeCoin = ViewBindings.findChildViewById(view, id);
                            if (tvExchangeCoin != null) {
                                id = ResourceIds.tvExchangePay;
                                StateTextView tvExchangePay = ViewBindings.findChildViewById(view, id);
                                if (tvExchangePay != null) {
                                    id = ResourceIds.tvExchangeGift;
                                    StateTextView tvExchangeGift = ViewBindings.findChildViewById(view, id);
                                    if (tvExchangeGift != null) {
                                        id = ResourceIds.tvExchangedCoin;
                                        StateTextView tvExchangedCoin = ViewBindings.findChildViewById(view, id);
                                        if (tvExchangedCoin != null) {
                                            // tvExchangeTotal comes from the tvSubmit ID, the same
                                            // ID the exchange coin layout uses for currencyButton;
                                            // changing it affects both bindings.
                                            id = ResourceIds.tvSubmit;
                                            StateTextView tvExchangeTotal = ViewBindings.findChildViewById(view, id);
                                            if (tvExchangeTotal != null) {
                                                id = ResourceIds.tvHint;
                                                TextView tvHint = ViewBindings.findChildViewById(view, id);
                                                if (tvHint != null) {
                                                    // Argument order must match the constructor's
                                                    // parameter order; several neighbours share the
                                                    // StateTextView type, so a swap would still compile.
                                                    return new MemberWalletFragmentExchangeCoinDetailBinding(
                                                            (ConstraintLayout) view, etExchangeAmount, ivExchangeBg,
                                                            layoutExchangeCoin, toolbar, ivExchangeAll, tvExchangeCoin,
                                                            tvExchangePay, tvExchangeGift, tvExchangedCoin,
                                                            tvExchangeTotal, tvHint);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds whichever of the eleven lookups failed first.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MemberWalletFragmentExchangeCoinDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached with parent for layout params, then optionally attached before bind.
        View root = inflater.inflate(LayoutResourceIds.member_wallet_fragment_exchange_coin_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
