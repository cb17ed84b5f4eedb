/*
 * Holds the root of a second upgrade layout without any child views, so getRoot returns exactly
 * the view passed to bind.
 */
package com.velneto.game.mining.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewMiningGameIncludeUpgradeV2Binding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Private, so instances exist only through bind, which performs no lookups or null checks.
     */
    private ViewMiningGameIncludeUpgradeV2Binding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewMiningGameIncludeUpgradeV2Binding bind(@NonNull View rootView) {
        return new ViewMiningGameIncludeUpgradeV2Binding(rootView);
    }
}
