/*
 * Gathers twenty views of the exchange coin detail fragment layout into final fields. inflate
 * creates the layout detached, attaches it on request and calls bind. bind works in two phases:
 * eleven children are looked up through nested null checks against ResourceIds. Only if all of
 * those are found are nine more fetched one by one through requireChild, using ids from
 * com.fennevik.R. A missing child in either phase ends in the same NullPointerException message
 * carrying its resource name, and the constructor receives the views positionally in the order
 * bind finds them.
 */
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
 * Binding for the exchange coin detail fragment; twenty required children, each checked before the
 * binding is built.
 */
public final class MemberWalletFragmentExchangeCoinDetailBinding implements ViewBinding {
    /**
     * This field and the eight declared after it are filled by the requireChild phase of bind,
     * from com.fennevik.R ids.
     */
    @NonNull
    public final EditText amountInput;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final StateTextView resetButton;
    @NonNull
    public final StateTextView exportButton;
    @NonNull
    public final StateTextView confirmButton;
    @NonNull
    public final StateTextView copyButton;
    @NonNull
    public final StateTextView cancelButton;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final UiKitTitleBar titleBar;
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * This field and the ten after it come from the nested lookups against ResourceIds.
     */
    @NonNull
    public final EditText etExchangeAmount;

    @NonNull
    public final ImageView ivExchangeBg;

    @NonNull
    public final LinearLayout layoutExchangeCoin;

    @NonNull
    public final UiKitTitleBar toolbar;

    /**
     * The view under the ivExchangeAll id must be a TextView or a subclass of it.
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

    /**
     * Filled from the tvSubmit id; see bind.
     */
    @NonNull
    public final StateTextView tvExchangeTotal;

    @NonNull
    public final TextView tvHint;

    /**
     * Parameters after tvHint arrive in the reverse of the field declaration order, from titleBar
     * to amountInput. Five of them are StateTextViews, so swapping two of those arguments still
     * compiles but binds the wrong buttons.
     */
    public MemberWalletFragmentExchangeCoinDetailBinding(@NonNull ConstraintLayout root,
            @NonNull EditText etExchangeAmount, @NonNull ImageView ivExchangeBg,
            @NonNull LinearLayout layoutExchangeCoin, @NonNull UiKitTitleBar toolbar,
            @NonNull TextView ivExchangeAll, @NonNull StateTextView tvExchangeCoin,
            @NonNull StateTextView tvExchangePay, @NonNull StateTextView tvExchangeGift,
            @NonNull StateTextView tvExchangedCoin, @NonNull StateTextView tvExchangeTotal,
            @NonNull TextView tvHint, @NonNull UiKitTitleBar titleBar, @NonNull TextView labelText, @NonNull StateTextView cancelButton, @NonNull StateTextView copyButton, @NonNull StateTextView confirmButton, @NonNull StateTextView exportButton, @NonNull StateTextView resetButton, @NonNull ImageView iconView, @NonNull EditText amountInput) {
        this.amountInput = amountInput;
        this.iconView = iconView;
        this.resetButton = resetButton;
        this.exportButton = exportButton;
        this.confirmButton = confirmButton;
        this.copyButton = copyButton;
        this.cancelButton = cancelButton;
        this.labelText = labelText;
        this.titleBar = titleBar;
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
     * The nesting fixes the check order from etExchangeAmount to tvHint; a failed lookup skips all
     * later ones, including the whole requireChild phase.
     */
    @NonNull
    public static MemberWalletFragmentExchangeCoinDetailBinding bind(@NonNull View view) {
        // id is updated before each nested lookup so the failure path below can name the missing
        // view; the requireChild calls do not touch it.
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
                                            // tvExchangeTotal is looked up under
                                            // ResourceIds.tvSubmit, so the layout must carry that
                                            // id on a StateTextView.
                                            id = ResourceIds.tvSubmit;
                                            StateTextView tvExchangeTotal = ViewBindings.findChildViewById(view, id);
                                            if (tvExchangeTotal != null) {
                                                id = ResourceIds.tvHint;
                                                TextView tvHint = ViewBindings.findChildViewById(view, id);
                                                if (tvHint != null) {
                                                    // Runs only after all eleven nested lookups
                                                    // succeeded. Each requireChild call throws on its
                                                    // own when its view is missing; for example, a
                                                    // missing labelText aborts binding after titleBar
                                                    // was found and before any of the buttons are looked
                                                    // up. The explicit casts fail with a
                                                    // ClassCastException if a view exists but has
                                                    // another type.
                                                    UiKitTitleBar titleBar = (UiKitTitleBar) requireChild(view, com.fennevik.R.id.titleBar);
                                                    TextView labelText = (TextView) requireChild(view, com.fennevik.R.id.labelText);
                                                    StateTextView cancelButton = (StateTextView) requireChild(view, com.fennevik.R.id.cancelButton);
                                                    StateTextView copyButton = (StateTextView) requireChild(view, com.fennevik.R.id.copyButton);
                                                    StateTextView confirmButton = (StateTextView) requireChild(view, com.fennevik.R.id.confirmButton);
                                                    StateTextView exportButton = (StateTextView) requireChild(view, com.fennevik.R.id.exportButton);
                                                    StateTextView resetButton = (StateTextView) requireChild(view, com.fennevik.R.id.resetButton);
                                                    ImageView iconView = (ImageView) requireChild(view, com.fennevik.R.id.iconView);
                                                    EditText amountInput = (EditText) requireChild(view, com.fennevik.R.id.amountInput);
                                                    // Arguments follow the constructor's parameter
                                                    // order, not the field order; both lists must be
                                                    // changed together when a view is added or removed.
                                                    return new MemberWalletFragmentExchangeCoinDetailBinding(
                                                            (ConstraintLayout) view, etExchangeAmount, ivExchangeBg,
                                                            layoutExchangeCoin, toolbar, ivExchangeAll, tvExchangeCoin,
                                                            tvExchangePay, tvExchangeGift, tvExchangedCoin,
                                                            tvExchangeTotal, tvHint, titleBar, labelText, cancelButton, copyButton, confirmButton, exportButton, resetButton, iconView, amountInput);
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
        // Reached only from the eleven nested checks; failures in the requireChild phase have
        // already thrown inside requireChild, with the same message format.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the child that findChildViewById finds for id, or throws a NullPointerException
     * whose message ends with the resource name of id; callers cast the result themselves.
     */
    @NonNull
    private static View requireChild(@NonNull View view, int id) {
        View child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return child;
    }

    @NonNull
    public static MemberWalletFragmentExchangeCoinDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters here. The root is added to it
        // below if attachToParent is true, which then requires a non-null parent. bind runs
        // afterwards, so a missing child throws with the root already attached.
        View root = inflater.inflate(LayoutResourceIds.member_wallet_fragment_exchange_coin_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
