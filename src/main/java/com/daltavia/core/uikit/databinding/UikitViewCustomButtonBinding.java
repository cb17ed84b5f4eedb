/*
 * Keeps typed references to the custom button layout: its StateLinearLayout root, an icon, a label
 * and an accent view. inflate creates the tree detached, optionally adds it to the parent, and
 * passes it to bind. bind finds the three children by id and fails on the first one that is
 * missing. containerLayout is the root itself, so both fields refer to one view.
 */
package com.daltavia.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

public final class UikitViewCustomButtonBinding implements ViewBinding {
    @NonNull
    public final StateLinearLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final StateLinearLayout containerLayout;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final View accentView;

    public UikitViewCustomButtonBinding(@NonNull StateLinearLayout rootView,
            @NonNull ImageView iconView, @NonNull StateLinearLayout containerLayout,
            @NonNull TextView labelView, @NonNull View accentView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.containerLayout = containerLayout;
        this.labelView = labelView;
        this.accentView = accentView;
    }

    @NonNull
    public static UikitViewCustomButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here the parent, if given, only supplies layout params and attaching happens below. With
        // attachToParent true, a null parent makes addView throw.
        View root = inflater.inflate(LayoutIds.uikit_view_custom_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UikitViewCustomButtonBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        // id is updated before each search, so a break leaves it set to the first missing child's
        // id. The order is icon, then label, then accent.
        missingId: {
            id = ViewIds.buttonIconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            // containerLayout comes from casting the root. A root that is not a StateLinearLayout
            // throws ClassCastException instead of reaching the missing-view error.
            StateLinearLayout containerLayout = (StateLinearLayout) rootView;

            id = ViewIds.buttonLabelView;
            TextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            id = ViewIds.buttonAccentView;
            View accentView = ViewBindings.findChildViewById(rootView, id);
            if (accentView == null) {
                break missingId;
            }

            return new UikitViewCustomButtonBinding((StateLinearLayout) rootView, iconView,
                    containerLayout, labelView, accentView);
        }
        // Error path: reports the missing view by its resource name, and no binding is returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @Override
  @NonNull
  public StateLinearLayout getRoot() {
    return rootView;
  }
}
