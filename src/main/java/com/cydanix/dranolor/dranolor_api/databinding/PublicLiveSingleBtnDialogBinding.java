/*
 * Binds a dialog layout with an icon, a title, body text and one confirm button to typed fields.
 * inflate builds the view tree, optionally adds it to a parent and hands the root to bind. bind
 * looks up the four children by id in a fixed order and throws a NullPointerException naming the
 * first id it cannot find. The root must be a StateConstraintLayout for the cast in bind to
 * succeed.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateButton;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;

public final class PublicLiveSingleBtnDialogBinding implements ViewBinding {

    @NonNull
    public final StateButton confirmButton;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final StateConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    /**
     * The arguments run icon, button, title, content, which differs from the field declaration
     * order. Callers passing them by position must follow this order.
     */
    public PublicLiveSingleBtnDialogBinding(@NonNull StateConstraintLayout rootView, @NonNull ImageView iconImage, @NonNull StateButton confirmButton, @NonNull TextView titleText, @NonNull TextView contentText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.contentText = contentText;
    }

    @NonNull
    public static PublicLiveSingleBtnDialogBinding bind(@NonNull View rootView) {
        // The lookup order is icon, confirm button, title, content. i tracks the current id so
        // that a failed check reports the right one.
        int i = DranoLorApiConstants.singleBtnDialogIcon;
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (iconImage != null) {
            i = DranoLorApiConstants.singleBtnDialogConfirm;
            StateButton confirmButton = (StateButton) ViewBindings.findChildViewById(rootView, i);
            if (confirmButton != null) {
                i = DranoLorApiConstants.singleBtnDialogTitle;
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (titleText != null) {
                    i = DranoLorApiConstants.singleBtnDialogContent;
                    TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (contentText != null) {
                        return new PublicLiveSingleBtnDialogBinding((StateConstraintLayout) rootView, iconImage, confirmButton, titleText, contentText);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message carries the resource name of the
        // id left in i.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PublicLiveSingleBtnDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent only informs the layout params. The view is
        // added below only when attachToParent is true.
        View root = inflater.inflate(ResourceIds2.publicLiveSingleBtnDialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public StateConstraintLayout getRoot() {
        return this.rootView;
    }
}
