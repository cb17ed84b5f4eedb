/*
 * Holds typed references to the buy-mount dialog layout's root LinearLayout and its four required
 * children. inflate reads the layout without attaching it, adds it to the parent when asked, then
 * passes it to bind. bind looks up each child by id in a fixed order and either builds the binding
 * or throws for the first id it cannot find.
 */
package com.cydanix.dress_up_mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennevik.R;

/**
 * The buy-mount dialog (BuyMountDialog, route /mount/dialog/buy): the mount's picture, the buy
 * button with the price, a close button and "don't remind me".
 */
public final class DialogBugMountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivMount;
    @NonNull
    public final TextView tvBuy;
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final TextView btnIgnore;

    private DialogBugMountBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMount,
            @NonNull TextView tvBuy, @NonNull ImageView btnClose, @NonNull TextView btnIgnore) {
        this.rootView = rootView;
        this.ivMount = ivMount;
        this.tvBuy = tvBuy;
        this.btnClose = btnClose;
        this.btnIgnore = btnIgnore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBugMountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attach false so that the root itself goes to bind; with attachToParent
        // true a parent must be given, because addView is called on it.
        View root = inflater.inflate(R.layout.dialog_bug_mount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBugMountBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves the block with id still holding the missing view's id, skips the
        // return and reaches the throw.
        missingId: {
            id = R.id.ivMount;
            ImageView ivMount = ViewBindings.findChildViewById(rootView, id);
            if (ivMount == null) {
                break missingId;
            }
            id = R.id.tvBuy;
            TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
            if (tvBuy == null) {
                break missingId;
            }
            id = R.id.btnClose;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }
            id = R.id.btnIgnore;
            TextView btnIgnore = ViewBindings.findChildViewById(rootView, id);
            if (btnIgnore == null) {
                break missingId;
            }
            // The root must be a LinearLayout; a root of any other type fails this cast.
            return new DialogBugMountBinding((LinearLayout) rootView, ivMount, tvBuy, btnClose, btnIgnore);
        }
        // getResourceName gives the full name of the missing id for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
