/*
 * Wraps a layout root with no bound children: bind accepts any view, and getRoot hands that same
 * view back.
 */
package com.velneto.game.mining.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewMiningGameFirstRechargeBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Private so that bind is the only way to obtain an instance; no child lookups happen.
     */
    private ViewMiningGameFirstRechargeBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewMiningGameFirstRechargeBinding bind(@NonNull View rootView) {
        return new ViewMiningGameFirstRechargeBinding(rootView);
    }
}
