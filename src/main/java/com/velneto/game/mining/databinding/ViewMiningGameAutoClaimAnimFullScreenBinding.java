/*
 * Holds only the root of a layout that exposes no child views, so bind wraps whatever view it
 * receives and getRoot returns it unchanged.
 */
package com.velneto.game.mining.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewMiningGameAutoClaimAnimFullScreenBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Private, so instances come only from bind, which does no lookups and no check on rootView.
     */
    private ViewMiningGameAutoClaimAnimFullScreenBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewMiningGameAutoClaimAnimFullScreenBinding bind(@NonNull View rootView) {
        return new ViewMiningGameAutoClaimAnimFullScreenBinding(rootView);
    }
}
