/*
 * Inflates and binds a system permission setting row whose root is a ConstraintLayout. inflate
 * always inflates detached and adds the view to the parent itself only when asked. It then hands
 * the row root to bind, which looks up five required children in order and throws, naming the
 * first one it cannot find.
 */
package com.cydanix.member.setting.databinding;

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

import support.LayoutIds;
import res.ViewIds;

public final class ItemSystemPermissionSettingBinding implements ViewBinding {
    @NonNull
    public final View dividerView;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;

    public ItemSystemPermissionSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView valueText, @NonNull View dividerView) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.dividerView = dividerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemSystemPermissionSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes inflate return the row's own root rather than
        // the parent, which is what bind needs; attaching is done by hand below.
        View root = inflater.inflate(LayoutIds.itemSystemPermissionSetting, parent, false);
        // When attachToParent is true, parent must be non-null or the addView call throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSystemPermissionSettingBinding bind(@NonNull View rootView) {
        // viewId is set before each lookup, so after a failed search it still names that view; for
        // example, if valueText is absent, the exception reports valueTextId's resource name.
        int viewId = ViewIds.permissionIconId;
        View view;
        view = rootView;
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (iconImage != null) {
            viewId = ViewIds.titleTextId;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, viewId);
            if (titleText != null) {
                viewId = ViewIds.subtitleTextId;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, viewId);
                if (subtitleText != null) {
                    viewId = ViewIds.valueTextId;
                    TextView valueText = (TextView) ViewBindings.findChildViewById(view, viewId);
                    if (valueText != null) {
                        viewId = ViewIds.dividerId;
                        View dividerView = ViewBindings.findChildViewById(view, viewId);
                        if (dividerView != null) {
                            // The cast requires the root to be a ConstraintLayout; a different
                            // root type throws ClassCastException here.
                            return new ItemSystemPermissionSettingBinding((ConstraintLayout) rootView, iconImage, titleText, subtitleText, valueText, dividerView);
                        }
                    }
                }
            }
        }
        // getResourceName itself throws Resources.NotFoundException if the id is not a known
        // resource.
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
