/*
 * Plain view binding, without data binding, for a shared edit row. bind looks up four required
 * children under a given root, and the constructor stores them with the root, which getRoot
 * returns. Binding fails at once with an exception naming the first child that could not be found.
 */
package com.cydanix.member.edit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding.WidgetIds;

public final class ItemEditCommonBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final View divider;

    public ItemEditCommonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
            @NonNull TextView titleText, @NonNull TextView contentText, @NonNull View divider) {
        this.rootView = rootView;
        this.icon = icon;
        this.titleText = titleText;
        this.contentText = contentText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEditCommonBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path, and id is set
        // before each lookup so that after a break it still holds the missing ID. For example, if
        // the icon is found but no child has widgetSeekBar, id stays widgetSeekBar and the message
        // names that resource.
        missingId: {
            id = WidgetIds.widgetIcon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = WidgetIds.widgetSeekBar;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = WidgetIds.widgetCheckBox;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = WidgetIds.widgetSpinner;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that is not a ConstraintLayout throws
            // ClassCastException here instead of reaching the missing-ID path.
            return new ItemEditCommonBinding((ConstraintLayout) rootView, icon, titleText,
                    contentText, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
