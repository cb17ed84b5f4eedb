/*
 * Keeps only the root view of an anchor layout that has no bound children; bind wraps the given
 * view without any lookups.
 */
package com.velneto.game.mining.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewMiningGameIncludeAnimAnchorStartBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Private, so bind is the only entry point and no inflate method exists for this layout.
     */
    private ViewMiningGameIncludeAnimAnchorStartBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewMiningGameIncludeAnimAnchorStartBinding bind(@NonNull View rootView) {
        return new ViewMiningGameIncludeAnimAnchorStartBinding(rootView);
    }
}
