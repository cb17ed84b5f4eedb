/*
 * Binds a FrameLayout-rooted layout to four child views held in public final fields: two
 * ImageViews, an SVGA image view and a plain View. inflate expands the layout without attaching
 * through the inflater, adds the root to the parent only when asked, then calls bind. bind finds
 * each child by id in a fixed order and throws on the first one missing.
 */
package com.velneto.game.mining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltavia.core.uikit.view.UiKitSVGARecycledImageView;

/** View binding of layout view_mining_game_item_cp_lock (the views its code uses). */
public final class ViewMiningGameItemCpLockBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView clickImage;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final UiKitSVGARecycledImageView svgaView;

    @NonNull
    public final View scaleView;

    private ViewMiningGameItemCpLockBinding(@NonNull FrameLayout rootView, @NonNull ImageView clickImage, @NonNull ImageView avatarImage, @NonNull UiKitSVGARecycledImageView svgaView, @NonNull View scaleView) {
        this.rootView = rootView;
        this.clickImage = clickImage;
        this.avatarImage = avatarImage;
        this.svgaView = svgaView;
        this.scaleView = scaleView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMiningGameItemCpLockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMiningGameItemCpLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the root take layout params from it. addView then
        // attaches only when asked, and it needs a non-null parent.
        View root = inflater.inflate(com.fennevik.R.layout.view_mining_game_item_cp_lock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMiningGameItemCpLockBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order is clickImage, avatarImage, svgaView, scaleView, and id always holds
        // the one being searched. For example, a missing svgaView is reported even if scaleView is
        // also missing.
        missingId: {
            id = com.fennevik.R.id.clickImage;
            ImageView clickImage = ViewBindings.findChildViewById(rootView, id);
            if (clickImage == null) {
                break missingId;
            }
            id = com.fennevik.R.id.avatarImage;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = com.fennevik.R.id.svgaView;
            UiKitSVGARecycledImageView svgaView = ViewBindings.findChildViewById(rootView, id);
            if (svgaView == null) {
                break missingId;
            }
            id = com.fennevik.R.id.scaleView;
            View scaleView = ViewBindings.findChildViewById(rootView, id);
            if (scaleView == null) {
                break missingId;
            }
            // This line runs only when all four lookups returned views. The cast fails with
            // ClassCastException if the root is not a FrameLayout.
            return new ViewMiningGameItemCpLockBinding((FrameLayout) rootView, clickImage, avatarImage, svgaView, scaleView);
        }
        // Resolves the id to its resource name so the exception text says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
