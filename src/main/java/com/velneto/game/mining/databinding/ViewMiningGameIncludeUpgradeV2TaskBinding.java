/*
 * Wraps the root view of an upgrade task layout that exposes no children; bind stores the view and
 * getRoot returns it.
 */
package com.velneto.game.mining.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewMiningGameIncludeUpgradeV2TaskBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Private, leaving bind as the single factory; no inflate method is provided for this layout.
     */
    private ViewMiningGameIncludeUpgradeV2TaskBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewMiningGameIncludeUpgradeV2TaskBinding bind(@NonNull View rootView) {
        return new ViewMiningGameIncludeUpgradeV2TaskBinding(rootView);
    }
}
