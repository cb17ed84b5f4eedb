/*
 * Binds a FrameLayout-rooted layout that holds two ViewStubs. inflate expands the layout and hands
 * the root to bind, which requires both stubs to be found by id. The stubs are returned as they
 * are, since nothing here inflates them, and getRoot returns the root.
 */
package com.velneto.game.mining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of layout view_mining_game_item (the views its code uses). */
public final class ViewMiningGameItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * A ViewStub inflates only once: afterwards it has left the hierarchy and a second inflate
     * throws. This field keeps pointing at the detached stub, not at the view it produced.
     */
    @NonNull
    public final ViewStub lockStub;

    @NonNull
    public final ViewStub unlockStub;

    private ViewMiningGameItemBinding(@NonNull FrameLayout rootView, @NonNull ViewStub lockStub, @NonNull ViewStub unlockStub) {
        this.rootView = rootView;
        this.lockStub = lockStub;
        this.unlockStub = unlockStub;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMiningGameItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMiningGameItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflate(inflater, parent, true);
    }

    @NonNull
    public static ViewMiningGameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.fennevik.R.layout.view_mining_game_item, parent, false);
        // With attachToParent true the parent must be non-null. The inflater itself never
        // attaches; it only reads layout params from the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMiningGameItemBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so a break leaves it on the missing stub. lockStub is
        // checked first, so if both stubs are missing only lockStub is named.
        missingId: {
            id = com.fennevik.R.id.lockStub;
            ViewStub lockStub = ViewBindings.findChildViewById(rootView, id);
            if (lockStub == null) {
                break missingId;
            }
            id = com.fennevik.R.id.unlockStub;
            ViewStub unlockStub = ViewBindings.findChildViewById(rootView, id);
            if (unlockStub == null) {
                break missingId;
            }
            return new ViewMiningGameItemBinding((FrameLayout) rootView, lockStub, unlockStub);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
