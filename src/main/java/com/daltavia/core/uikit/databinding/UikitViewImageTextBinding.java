/*
 * Binds the image-and-text layout: a LinearLayout root holding an icon and a label. inflate
 * creates the views detached, adds them to the parent when asked, then calls bind. bind finds the
 * icon and then the label by id, and the first one missing ends in a NullPointerException that
 * names it. containerLayout and rootView hold the same LinearLayout.
 */
package com.daltavia.core.uikit.databinding;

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

import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

public final class UikitViewImageTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final TextView labelView;

    public UikitViewImageTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
            @NonNull LinearLayout containerLayout, @NonNull TextView labelView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.containerLayout = containerLayout;
        this.labelView = labelView;
    }

    @NonNull
    public static UikitViewImageTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, because addView is called on it directly
        // below.
        View root = inflater.inflate(LayoutIds.uikit_view_image_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UikitViewImageTextBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        // The icon is searched before the label, and id always holds the id last searched. So if
        // the icon is missing, the label is never looked up and the message names the icon.
        missingId: {
            id = ViewIds.imageTextIconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            // The root doubles as containerLayout. It must be a LinearLayout, or this cast throws.
            LinearLayout containerLayout = (LinearLayout) rootView;

            id = ViewIds.imageTextLabelView;
            TextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            return new UikitViewImageTextBinding((LinearLayout) rootView, iconView, containerLayout,
                    labelView);
        }
        // Builds the message from the resource name of whatever id was left in id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
