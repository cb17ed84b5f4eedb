/*
 * Binds a layout whose views are inflated straight into a caller's parent. inflate adds them to
 * parent, and bind then searches parent for an icon ImageView, a LottieAnimationView and a message
 * TextView. The parent itself becomes the binding's root, so getRoot returns the container rather
 * than a view created from the layout.
 */
package com.velneto.game.mining.databinding;

import app.resources4.LayoutIds;
import app.resources4.ViewIds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class ViewMiningGameNotifyForHomeBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final TextView messageText;

    public ViewMiningGameNotifyForHomeBinding(@NonNull View view, @NonNull ImageView imageView,
            @NonNull LottieAnimationView lottieAnimationView, @NonNull TextView textView) {
        this.rootView = view;
        this.iconImage = imageView;
        this.animationView = lottieAnimationView;
        this.messageText = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewMiningGameNotifyForHomeBinding inflate(@NonNull LayoutInflater layoutInflater,
            @NonNull ViewGroup parent) {
        // This explicit check throws a NullPointerException with the message "parent" even when a
        // caller ignores the annotation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
        // parent, which is why bind is then given parent.
        layoutInflater.inflate(LayoutIds.view_mining_game_notify_for_home, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewMiningGameNotifyForHomeBinding bind(@NonNull View rootView) {
        // callShowDeleteConfirm keeps the last ID searched, so the thrown message names the first
        // absent view. All three views must exist, and the field animationView comes from the
        // lottie_animation ID.
        int callShowDeleteConfirm = ViewIds.icon_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
        if (imageView != null) {
            callShowDeleteConfirm = ViewIds.lottie_animation;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
            if (lottieAnimationView != null) {
                callShowDeleteConfirm = ViewIds.message_text;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, callShowDeleteConfirm);
                if (textView != null) {
                    return new ViewMiningGameNotifyForHomeBinding(rootView, imageView, lottieAnimationView, textView);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(callShowDeleteConfirm);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
