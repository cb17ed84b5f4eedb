/*
 * Binds a FrameLayout-rooted layout to typed fields: inflate expands the layout resource and
 * passes the root to bind, which looks up the five child views by id and builds the binding only
 * if every one is found. The root and children are kept in final fields, with getRoot returning
 * the root and the children read directly by callers. A missing child stops binding with a
 * NullPointerException that names the missing id.
 */
package com.velneto.game.mining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltavia.core.uikit.view.UiKitSVGARecycledImageView;

/** View binding of layout view_mining_game_include_upgrade_v3 (the views its code uses). */
public final class ViewMiningGameIncludeUpgradeV3Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView upgradeTvCost;

    @NonNull
    public final TextView upgradeTvTotal;

    @NonNull
    public final TextView upgradeTvRedPacket;

    @NonNull
    public final View tips;

    @NonNull
    public final UiKitSVGARecycledImageView lottieUpgrade;

    private ViewMiningGameIncludeUpgradeV3Binding(@NonNull FrameLayout rootView, @NonNull TextView upgradeTvCost, @NonNull TextView upgradeTvTotal, @NonNull TextView upgradeTvRedPacket, @NonNull View tips, @NonNull UiKitSVGARecycledImageView lottieUpgrade) {
        this.rootView = rootView;
        this.upgradeTvCost = upgradeTvCost;
        this.upgradeTvTotal = upgradeTvTotal;
        this.upgradeTvRedPacket = upgradeTvRedPacket;
        this.tips = tips;
        this.lottieUpgrade = lottieUpgrade;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMiningGameIncludeUpgradeV3Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMiningGameIncludeUpgradeV3Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflate(inflater, parent, true);
    }

    @NonNull
    public static ViewMiningGameIncludeUpgradeV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout params are generated from it. Attaching
        // is done below by addView, never by the inflater, so with attachToParent true the parent
        // must be non-null or addView throws.
        View root = inflater.inflate(com.fennevik.R.layout.view_mining_game_include_upgrade_v3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMiningGameIncludeUpgradeV3Binding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id on the first view not
        // found. For example, if upgradeTvCost is found but upgradeTvTotal is not, the message
        // names upgradeTvTotal's resource and the later views are never searched.
        missingId: {
            id = com.fennevik.R.id.upgradeTvCost;
            TextView upgradeTvCost = ViewBindings.findChildViewById(rootView, id);
            if (upgradeTvCost == null) {
                break missingId;
            }
            id = com.fennevik.R.id.upgradeTvTotal;
            TextView upgradeTvTotal = ViewBindings.findChildViewById(rootView, id);
            if (upgradeTvTotal == null) {
                break missingId;
            }
            id = com.fennevik.R.id.upgradeTvRedPacket;
            TextView upgradeTvRedPacket = ViewBindings.findChildViewById(rootView, id);
            if (upgradeTvRedPacket == null) {
                break missingId;
            }
            id = com.fennevik.R.id.tips;
            View tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }
            id = com.fennevik.R.id.lottieUpgrade;
            UiKitSVGARecycledImageView lottieUpgrade = ViewBindings.findChildViewById(rootView, id);
            if (lottieUpgrade == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a FrameLayout; any other root type throws
            // ClassCastException here.
            return new ViewMiningGameIncludeUpgradeV3Binding((FrameLayout) rootView, upgradeTvCost, upgradeTvTotal, upgradeTvRedPacket, tips, lottieUpgrade);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
