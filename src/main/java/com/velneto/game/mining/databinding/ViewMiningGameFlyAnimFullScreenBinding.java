/*
 * Binds a merged full-screen layout with no named children, keeping only the parent it was merged
 * into as its root. inflate attaches the layout's views to parent and binds that parent, and bind
 * rejects a null root with an exception named rootView.
 */
package com.velneto.game.mining.databinding;

import app.resources4.LayoutIds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewMiningGameFlyAnimFullScreenBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public ViewMiningGameFlyAnimFullScreenBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewMiningGameFlyAnimFullScreenBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The null check throws NullPointerException with the parameter name instead of letting
        // the inflater fail later.
        if (parent != null) {
            inflater.inflate(LayoutIds.viewMiningGameFlyAnimFullScreen, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    @NonNull
    public static ViewMiningGameFlyAnimFullScreenBinding bind(@NonNull View rootView) {
        // Unlike the other root-only bindings, a null rootView is refused here, so getRoot never
        // hands back null.
        if (rootView != null) {
            return new ViewMiningGameFlyAnimFullScreenBinding(rootView);
        }
        throw new NullPointerException("rootView");
    }
}
