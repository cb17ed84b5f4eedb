/*
 * Binds a small merged header block with a title and a subtitle TextView. inflate attaches the
 * layout's views to the parent and binds against that parent, so getRoot returns the parent. bind
 * requires both text views and reports the first missing one by resource name.
 */
package com.velneto.game.mining.databinding;

import app.resources4.LayoutIds;
import app.resources4.ViewIds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewMiningGameIncludeTopRightBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;

    public ViewMiningGameIncludeTopRightBinding(@NonNull View rootView, @NonNull TextView titleView, @NonNull TextView subtitleView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * A null parent throws NullPointerException with the message "parent" rather than inflating.
     */
    @NonNull
    public static ViewMiningGameIncludeTopRightBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent != null) {
            inflater.inflate(LayoutIds.viewMiningGameIncludeTopRight, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    @NonNull
    public static ViewMiningGameIncludeTopRightBinding bind(@NonNull View rootView) {
        // titleView is checked before subtitleView, so with both absent the exception names
        // titleView; id always holds the last attempted lookup for that message.
        int id = ViewIds.titleView;
        TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleView != null) {
            id = ViewIds.subtitleView;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView != null) {
                return new ViewMiningGameIncludeTopRightBinding(rootView, titleView, subtitleView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
