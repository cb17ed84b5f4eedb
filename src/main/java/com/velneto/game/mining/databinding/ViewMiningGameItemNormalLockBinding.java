/*
 * Binds a FrameLayout-rooted layout to a TextView, an SVGA image view and a plain View held in
 * public final fields. inflate expands the layout, adds the root to the parent only when
 * attachToParent is true, and passes it to bind. bind requires all three children; the first one
 * not found stops binding with a NullPointerException naming its resource.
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

/** View binding of layout view_mining_game_item_normal_lock (the views its code uses). */
public final class ViewMiningGameItemNormalLockBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView lockText;

    @NonNull
    public final UiKitSVGARecycledImageView lockSvga;

    @NonNull
    public final View lockClickView;

    private ViewMiningGameItemNormalLockBinding(@NonNull FrameLayout rootView, @NonNull TextView lockText, @NonNull UiKitSVGARecycledImageView lockSvga, @NonNull View lockClickView) {
        this.rootView = rootView;
        this.lockText = lockText;
        this.lockSvga = lockSvga;
        this.lockClickView = lockClickView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMiningGameItemNormalLockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMiningGameItemNormalLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false gives the root the parent's layout params without adding it.
        // addView below does the attaching, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(com.fennevik.R.layout.view_mining_game_item_normal_lock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMiningGameItemNormalLockBinding bind(@NonNull View rootView) {
        int id;
        // The order lockText, lockSvga, lockClickView decides which id is reported. With lockText
        // present and both others missing, id is left on lockSvga when the block is left.
        missingId: {
            id = com.fennevik.R.id.lockText;
            TextView lockText = ViewBindings.findChildViewById(rootView, id);
            if (lockText == null) {
                break missingId;
            }
            id = com.fennevik.R.id.lockSvga;
            UiKitSVGARecycledImageView lockSvga = ViewBindings.findChildViewById(rootView, id);
            if (lockSvga == null) {
                break missingId;
            }
            id = com.fennevik.R.id.lockClickView;
            View lockClickView = ViewBindings.findChildViewById(rootView, id);
            if (lockClickView == null) {
                break missingId;
            }
            // Every child was found by this point. A root that is not a FrameLayout throws
            // ClassCastException at this cast.
            return new ViewMiningGameItemNormalLockBinding((FrameLayout) rootView, lockText, lockSvga, lockClickView);
        }
        // Converts the stored id into its resource name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
