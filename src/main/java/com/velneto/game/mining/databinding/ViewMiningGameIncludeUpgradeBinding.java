/*
 * Wraps the root of an upgrade layout that has no bound children; bind simply stores the view it
 * is given.
 */
package com.velneto.game.mining.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewMiningGameIncludeUpgradeBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Private constructor: bind is the only way to build an instance, and nothing is inflated
     * here.
     */
    private ViewMiningGameIncludeUpgradeBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewMiningGameIncludeUpgradeBinding bind(@NonNull View rootView) {
        return new ViewMiningGameIncludeUpgradeBinding(rootView);
    }
}
