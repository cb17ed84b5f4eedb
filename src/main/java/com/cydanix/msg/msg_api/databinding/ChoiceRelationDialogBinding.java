/*
 * Gives typed access to a LinearLayout root and its two ImageView children. inflate builds the
 * view tree without attaching it, adds it to parent only when asked, then hands it to bind, which
 * finds each child by id and throws on the first one absent.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.liveroom.ids.LayoutIds;
import app.liveroom.ids.ResourceIds;

/**
 * Bindings for the {@code choice_relation_dialog} layout.
 */
public final class ChoiceRelationDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    public ChoiceRelationDialogBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView firstIcon, @NonNull ImageView secondIcon) {
        this.rootView = rootView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChoiceRelationDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps root as the inflated view itself rather than parent;
        // with attachToParent true, a null parent throws at addView.
        View root = inflater.inflate(LayoutIds.choice_relation_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChoiceRelationDialogBinding bind(@NonNull View rootView) {
        // id holds the last id tried, so after a break the message below names the child that was
        // missing, e.g. second_icon when only first_icon is found.
        int id;
        missingId: {
            id = ResourceIds.first_icon;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = ResourceIds.second_icon;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            // The root is cast without a check; a root that is not a LinearLayout throws
            // ClassCastException.
            return new ChoiceRelationDialogBinding((LinearLayout) rootView, firstIcon, secondIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
