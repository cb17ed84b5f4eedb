/*
 * Keeps only the root of an upgrade section layout with no bound children; bind wraps any view it
 * receives and getRoot returns it unchanged.
 */
package com.velneto.game.mining.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewMiningGameIncludeUpgradeV2UpgradeBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Private, so bind is the only way to create an instance, and it neither inflates nor searches
     * for child views.
     */
    private ViewMiningGameIncludeUpgradeV2UpgradeBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewMiningGameIncludeUpgradeV2UpgradeBinding bind(@NonNull View rootView) {
        return new ViewMiningGameIncludeUpgradeV2UpgradeBinding(rootView);
    }
}
