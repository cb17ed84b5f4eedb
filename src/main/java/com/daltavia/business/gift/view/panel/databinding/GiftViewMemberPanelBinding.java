/*
 * Wraps the inflated member-panel layout so that its RelativeLayout root and seven child views can
 * be reached as typed fields. inflate builds the view tree from GiftLayoutRes.memberPanel and
 * hands it to bind. bind finds each child by id under the root, then either builds the binding or
 * throws an exception that names the first id it could not find. The constructor sets every field
 * once and nothing reassigns them afterwards.
 */
package com.daltavia.business.gift.view.panel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fenraria.GiftLayoutRes;
import fenraria.ViewIds;
public final class GiftViewMemberPanelBinding implements ViewBinding {
    @NonNull public final RelativeLayout rootView;

    /**
     * Filled from the child whose id is ViewIds.deleteMoment, not from an id that matches this
     * field's name.
     */
    @NonNull public final ImageView imageView;

    @NonNull public final TextView titleText;

    @NonNull public final TextView subtitleText;

    @NonNull public final LinearLayout contentLayout;

    @NonNull public final TextView priceText;

    @NonNull public final TextView countText;

    @NonNull public final TextView badgeText;

    /**
     * Arguments are positional, and four of them are TextViews, so swapping titleText and
     * subtitleText still compiles; bind passes them in constructor order, not in the order it
     * looks them up.
     */
    public GiftViewMemberPanelBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull LinearLayout contentLayout, @NonNull TextView priceText, @NonNull TextView countText, @NonNull TextView badgeText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.priceText = priceText;
        this.countText = countText;
        this.badgeText = badgeText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftViewMemberPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attachToRoot false gives the new view layout params from
        // parent while still returning the layout's own root. With attachToRoot true the inflater
        // would return parent instead, and bind would search the wrong view.
        View root = inflater.inflate(GiftLayoutRes.memberPanel, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftViewMemberPanelBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        // After a break, id still holds the last id tried, which is the missing child's id. For
        // example, if subtitleText and titleText are both absent, only the subtitleText id is
        // reported, because it is checked first.
        missingId: {
            id = ViewIds.deleteMoment;
            ImageView iViewImpl = ViewBindings.findChildViewById(rootView, id);
            if (iViewImpl == null) {
                break missingId;
            }

            id = ViewIds.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.priceText;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = ViewIds.countText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = ViewIds.badgeText;
            TextView badgeText = ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout here, so a root of another class throws
            // ClassCastException only after all seven children were found.
            return new GiftViewMemberPanelBinding((RelativeLayout) rootView, iViewImpl, titleText, subtitleText, contentLayout, priceText, countText, badgeText);
        }
        // getResourceName turns the numeric id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
