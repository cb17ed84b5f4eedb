/*
 * Binds a layout that is merged straight into a caller-supplied parent, giving typed access to
 * three images, a linear container, a constraint layout and an ArtisticNumberView. inflate adds
 * the layout's views to the parent and then hands that parent to bind, so the parent becomes the
 * binding's root. bind looks up the required views one after another and throws on the first one
 * missing, while the dollarIcon view is fetched without that check.
 */
package com.velneto.game.mining.databinding;

import app.resources4.LayoutIds;
import app.resources4.ViewIds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velneto.game.mining.widget.artinum.ArtisticNumberView;

public final class ViewMiningGameAnimFlyRedPackageBinding implements ViewBinding {
    @NonNull
    public final ImageView dollarIcon;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ImageView imageBottom;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final ArtisticNumberView numberView;
    @NonNull
    public final View rootView;

    /**
     * Parameter order differs from field declaration order, with image before container and
     * dollarIcon last, so any caller outside bind must pass views in this order.
     */
    public ViewMiningGameAnimFlyRedPackageBinding(@NonNull View rootView, @NonNull ImageView image, @NonNull LinearLayout container, @NonNull ConstraintLayout layout, @NonNull ArtisticNumberView numberView, @NonNull ImageView imageBottom, @NonNull ImageView dollarIcon) {
        this.dollarIcon = dollarIcon;
        this.rootView = rootView;
        this.image = image;
        this.container = container;
        this.layout = layout;
        this.numberView = numberView;
        this.imageBottom = imageBottom;
    }

    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewMiningGameAnimFlyRedPackageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent throws NullPointerException with the message "parent" before any inflation
        // is attempted.
        if (parent != null) {
            inflater.inflate(LayoutIds.animFlyRedPackage, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    @NonNull
    public static ViewMiningGameAnimFlyRedPackageBinding bind(@NonNull View rootView) {
        // id is reassigned before each checked lookup so that, when a lookup returns null, the
        // exception at the end names that first missing view; for example, if the container is
        // absent, the message carries the container's resource name.
        int id = ViewIds.callShowOperationDialog;
        ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = ViewIds.container;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                id = ViewIds.layout;
                ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (layout != null) {
                    id = ViewIds.numberView;
                    ArtisticNumberView numberView = (ArtisticNumberView) ViewBindings.findChildViewById(rootView, id);
                    if (numberView != null) {
                        id = ViewIds.imageBottom;
                        ImageView imageBottom = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (imageBottom != null) {
                            // This id comes from another R class and the result is not tested, so
                            // the binding is built whether or not the view exists, and dollarIcon
                            // is then null.
                            ImageView dollarIcon = (ImageView) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.dollarIcon);
                            return new ViewMiningGameAnimFlyRedPackageBinding(rootView, image, container, layout, numberView, imageBottom, dollarIcon);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
