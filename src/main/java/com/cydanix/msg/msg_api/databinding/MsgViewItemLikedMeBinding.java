/*
 * Wraps a card-rooted list item layout so callers get typed references to its avatar, age, lock,
 * say-hello and online-state views without repeated lookups. The static bind method finds nine
 * child views by ID in a fixed order, stops at the first one that is absent and throws with that
 * view's resource name. Only when all nine are present does it cast the root to CardView and build
 * the binding. Three of the located views are checked but not kept.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cydanix.msg.msg_api.R;

public final class MsgViewItemLikedMeBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView avatar;
    @NonNull
    public final TextView age;
    @NonNull
    public final AppCompatImageView lock;
    @NonNull
    public final LinearLayoutCompat onlineStateLayout;
    @NonNull
    public final TextView onlineStateText;
    @NonNull
    public final AppCompatImageView sayHello;
    @NonNull
    public final CardView rootView;

    /**
     * Stores seven of the ten views passed in; bgVocer, onlineState and state are accepted only so
     * bind can prove they exist, and are dropped here.
     */
    public MsgViewItemLikedMeBinding(@NonNull CardView rootView, @NonNull AppCompatImageView avatar, @NonNull AppCompatImageView bgVocer, @NonNull AppCompatImageView lock, @NonNull AppCompatImageView onlineState, @NonNull AppCompatImageView sayHello, @NonNull LinearLayoutCompat onlineStateLayout, @NonNull ConstraintLayout state, @NonNull TextView age, @NonNull TextView onlineStateText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.lock = lock;
        this.sayHello = sayHello;
        this.onlineStateLayout = onlineStateLayout;
        this.age = age;
        this.onlineStateText = onlineStateText;
    }

    /**
     * Returns the same CardView that bind received, so it is the layout's outermost view rather
     * than a child.
     */
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MsgViewItemLikedMeBinding bind(@NonNull View rootView) {
        // coverId holds the ID of the lookup in progress, so whichever lookup fails leaves its own
        // ID in coverId for the error message below.
        int coverId = R.id.iv_avatar;
        AppCompatImageView avatar = (AppCompatImageView) rootView.findViewById(coverId);
        if (avatar != null) {
            coverId = R.id.iv_bg_vocer;
            AppCompatImageView bgVocer = (AppCompatImageView) rootView.findViewById(coverId);
            if (bgVocer != null) {
                coverId = R.id.iv_lock;
                AppCompatImageView lock = (AppCompatImageView) rootView.findViewById(coverId);
                if (lock != null) {
                    coverId = R.id.iv_online_state;
                    AppCompatImageView onlineState = (AppCompatImageView) rootView.findViewById(coverId);
                    if (onlineState != null) {
                        coverId = R.id.iv_say_hello;
                        AppCompatImageView sayHello = (AppCompatImageView) rootView.findViewById(coverId);
                        if (sayHello != null) {
                            coverId = R.id.layout_online_state;
                            LinearLayoutCompat onlineStateLayout = (LinearLayoutCompat) rootView.findViewById(coverId);
                            if (onlineStateLayout != null) {
                                coverId = R.id.msg_item_state;
                                ConstraintLayout state = (ConstraintLayout) rootView.findViewById(coverId);
                                if (state != null) {
                                    coverId = R.id.tv_age;
                                    TextView age = (TextView) rootView.findViewById(coverId);
                                    if (age != null) {
                                        coverId = R.id.tv_online_state;
                                        TextView onlineStateText = (TextView) rootView.findViewById(coverId);
                                        if (onlineStateText != null) {
                                            // The root is cast to CardView only after every lookup
                                            // succeeds; a root of another type passes all nine
                                            // checks and then fails here with ClassCastException.
                                            return new MsgViewItemLikedMeBinding((CardView) rootView, avatar, bgVocer, lock, onlineState, sayHello, onlineStateLayout, state, age, onlineStateText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if iv_avatar and iv_bg_vocer
        // are found but iv_lock is not, coverId is R.id.iv_lock and the message ends with its full
        // resource name in package:type/entry form.
        String resourceName = rootView.getResources().getResourceName(coverId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
