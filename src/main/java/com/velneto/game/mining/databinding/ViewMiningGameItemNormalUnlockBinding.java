/*
 * Binds a FrameLayout-rooted layout to two Lottie animation views and a plain View, exposed as
 * public final fields. inflate expands the layout, attaches the root only on request, and calls
 * bind. bind finds the three children by id in a fixed order and builds the binding only when all
 * are present; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.velneto.game.mining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;

/** View binding of layout view_mining_game_item_normal_unlock (the views its code uses). */
public final class ViewMiningGameItemNormalUnlockBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LottieAnimationView lightView;

    @NonNull
    public final LottieAnimationView animationViewFlower;

    @NonNull
    public final View redPacketView;

    private ViewMiningGameItemNormalUnlockBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView lightView, @NonNull LottieAnimationView animationViewFlower, @NonNull View redPacketView) {
        this.rootView = rootView;
        this.lightView = lightView;
        this.animationViewFlower = animationViewFlower;
        this.redPacketView = redPacketView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMiningGameItemNormalUnlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMiningGameItemNormalUnlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only for the root's layout params. Attaching happens
        // through addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(com.fennevik.R.layout.view_mining_game_item_normal_unlock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMiningGameItemNormalUnlockBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each search, so leaving the block early keeps the failing id. For
        // example, if lightView and animationViewFlower are found but redPacketView is not,
        // redPacketView's name goes into the message.
        missingId: {
            id = com.fennevik.R.id.lightView;
            LottieAnimationView lightView = ViewBindings.findChildViewById(rootView, id);
            if (lightView == null) {
                break missingId;
            }
            id = com.fennevik.R.id.animationViewFlower;
            LottieAnimationView animationViewFlower = ViewBindings.findChildViewById(rootView, id);
            if (animationViewFlower == null) {
                break missingId;
            }
            id = com.fennevik.R.id.redPacketView;
            View redPacketView = ViewBindings.findChildViewById(rootView, id);
            if (redPacketView == null) {
                break missingId;
            }
            // The root must be a FrameLayout or this cast throws ClassCastException.
            return new ViewMiningGameItemNormalUnlockBinding((FrameLayout) rootView, lightView, animationViewFlower, redPacketView);
        }
        // getResourceName gives the id's full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
