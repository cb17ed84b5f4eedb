/*
 * Binds the dialog_public_live_fleet_invition_letter layout, whose root is a ConstraintLayout
 * holding a TextView and two ImageViews. inflate inflates the layout and hands its root to bind.
 * bind finds title, icon1 and icon2 in that order and builds the binding only when all three
 * exist; otherwise it throws with the resource name of the first one missing.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class DialogPublicLiveFleetInvitionLetterBinding implements ViewBinding {
    @NonNull
    public final ImageView icon1;
    @NonNull
    public final ImageView icon2;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView title;

    /**
     * Takes title before the two icons, unlike the field order; bind passes its locals in this
     * order.
     */
    public DialogPublicLiveFleetInvitionLetterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull ImageView imageView2) {
        this.rootView = rootView;
        this.title = textView;
        this.icon1 = imageView;
        this.icon2 = imageView2;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * attachToRoot is false so the inflater returns the inflated root for bind, while parent still
     * supplies its layout params. addView attaches the root only when requested.
     */
    @NonNull
    public static DialogPublicLiveFleetInvitionLetterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.dialog_public_live_fleet_invition_letter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPublicLiveFleetInvitionLetterBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so if title exists but fleet_letter_icon_2 does not,
        // the exception below names fleet_letter_icon_2. rootView must be a ConstraintLayout for
        // the final cast to succeed.
        int id = DranoLorApiConstants.fleet_letter_title;
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = DranoLorApiConstants.fleet_letter_icon_1;
            ImageView icon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon1 != null) {
                id = DranoLorApiConstants.fleet_letter_icon_2;
                ImageView icon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (icon2 != null) {
                    return new DialogPublicLiveFleetInvitionLetterBinding((ConstraintLayout) rootView, title, icon1, icon2);
                }
            }
        }
        // Reached only when a lookup returned null, because the success path returns inside the
        // nested checks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
